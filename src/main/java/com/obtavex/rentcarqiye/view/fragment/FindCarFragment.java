/*
 * Find-car home screen built on a pull-to-zoom scroll view with a head, a zoom view and a content
 * view. The content view holds four trip-type entries, a find-car button and a banner pager with
 * dot indicators. initPullToZoomScrollView inflates the three parts, looks up the content's
 * children, sizes the header at 16:9 of the screen width, attaches listeners and asks the view
 * model to load data. loadBanner takes the view model's ImgAdapter and image list and rebuilds one
 * dot per page. Scroll callbacks drive MainActivity's title background and fade a user-name label.
 * Clicks open CAccurateFindCarActivity, with a FIND_CAR_TYPE string for the four entries.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.DensityUtil;
import com.obtavex.rentcarqiye.view.activity.CAccurateFindCarActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.rentcarqiye.view.adapter.LikeCarAdapter;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.viewmodel.FindCarVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.pulltozoomview.PullToZoomScrollViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准找车
 */
public class FindCarFragment extends BaseFragment<FindCarFragment, FindCarVM> implements View.OnClickListener {

    /**
     * 自驾类型
     */
    private RelativeLayout selfDriveLayout;
    /**
     * 商务类型
     */
    private RelativeLayout businessLayout;
    /**
     * 个性租车类型
     */
    private RelativeLayout personalityCarLayout;
    /**
     * 机场接送类型
     */
    private RelativeLayout airportLayout;

    private LinearLayout recommendLayout;
    private ViewPager viewPager;
    private ViewPager bannerViewPager;
    private LinearLayout dotLayout;
    /**
     * This is the only field filled by ButterKnife. The other views live in layouts inflated
     * separately in initPullToZoomScrollView, so they are looked up by hand.
     */
    @Bind(R.id.scroll_view)
    PullToZoomScrollViewEx scrollView;

    private Button findCarButton;

    /**
     * loadBanner replaces this list with the caller's list. onPageSelected indexes it by page
     * position, so it needs an entry for every adapter page.
     */
    private List<ImageView> bannerImages = new ArrayList<>();
    /**
     * Holds one dot per banner page, in page order. addDots rebuilds it, and onPageSelected
     * restyles it.
     */
    private List<View> dotViews = new ArrayList<>();
    private LikeCarAdapter likeCarAdapter;


    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_findcar;
    }

    @Override
    protected void initView(Bundle saveInstanceSate) {
    }

    /**
     * This needs the bound scrollView and the base class's context and activity. The three views
     * are inflated with no parent, so their layout params are set explicitly below.
     */
    public void initPullToZoomScrollView() {
        View headView = LayoutInflater.from(context).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(context).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.profile_content_view, null, false);
        // The entries, pager and button are looked up in the content view, which the scroll view
        // shows below the header.
        bindHeaderViews(contentView);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setParallax(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // The header height is 9/16 of the screen width. For example, a width of 1080 gives 1080 /
        // 16.0 = 67.5, then 67.5 × 9 = 607.5, truncated to 607 pixels.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (9.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(headerParams);

        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        likeCarAdapter = new LikeCarAdapter(this.context);
        initListeners();

        // The adapter and all listeners exist before the load is requested.
        getViewModel().loadData();
        likeCarAdapter.notifyDataSetChanged();

    }

    /**
     * The argument is the content view passed from initPullToZoomScrollView. Each of the five
     * clickable views must exist there, since a null lookup fails at setOnClickListener.
     */
    private void bindHeaderViews(View headView) {
        selfDriveLayout = headView.findViewById(R.id.rl_selfdrive);
        businessLayout = headView.findViewById(R.id.rl_business);
        personalityCarLayout = headView.findViewById(R.id.rl_personalitycar);
        airportLayout = headView.findViewById(R.id.rl_airport);

        selfDriveLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        personalityCarLayout.setOnClickListener(this);
        airportLayout.setOnClickListener(this);

        recommendLayout = headView.findViewById(R.id.ll_recommend);
        viewPager = headView.findViewById(R.id.viewpager);
        bannerViewPager = headView.findViewById(R.id.bannerVp);
        dotLayout = headView.findViewById(R.id.ll_dot);
        findCarButton= headView.findViewById(R.id.btn_findcar);
        findCarButton.setOnClickListener(this);

    }

    private void initListeners() {
        //事件监听
        likeCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View child, int position) {
            }
        });


        /**
         * 当拉出的距离控件或加载到其他状态的时候回调相应的路由
         */
        scrollView.setOnViewScrollChanged(new PullToZoomScrollViewEx.OnViewScrollChanged() {
            @Override
            public void top() {
                Log.d("zheng", "到达顶部了");
                ((MainActivity) context).getMainTitleManager().setTitleBg(0, getResources().getColor(R.color.c15_2));

            }

            @Override
            public void bottom() {
                Log.d("zheng", "到达底部了");
            }

            /**
             * 根据scrollView滑动的距离，设置标题栏目透明度
             * @param l  X 轴 当前位置
             * @param t  Y 轴 当前位置
             * @param oldl 上一次 x 移动的距离
             * @param oldt 上一次 y 移动的距离
             */
            @Override
            public void scrollDownAndUp(int l, int t, int oldl, int oldt) {
                // The first argument follows the vertical offset and is capped at 242. For
                // example, t = 100 passes 100, and t = 400 passes 242.
                if (t < 242) {
                    ((MainActivity) context).getMainTitleManager().setTitleBg(t, getResources().getColor(R.color.c15_2));
                }else {
                    ((MainActivity) context).getMainTitleManager().setTitleBg(242, getResources().getColor(R.color.c15_2));
                }
                // The label's alpha is 255 - t, so t = 0 gives opaque white and t = 200 gives
                // alpha 55. At t of 255 or more the label is not updated, so it keeps its last
                // color.
                if (t<255) {
                    ((TextView) scrollView.getPullRootView().findViewById(R.id.tv_user_name)).setTextColor(Color.argb(255-t,255,255,255));
                }
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift this sets the scroll view's public istouch flag. Returning false
                // leaves the event to the scroll view's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.istouch = true;
                }
                return false;
            }
        });
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Each selection sets a new listener on that page's image, replacing any earlier
                // one. The listener logs the captured position.
                bannerImages.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("zheng", "position=" + position);
                    }
                });
                // With zero or one dot there is nothing to toggle, so the method returns after
                // setting the listener.
                if (dotViews == null || dotViews.size() <= 1)
                    return;
                // Exactly one dot is focused, the one whose index equals the selected page. All
                // others are set to normal.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position) {
                        dotViews.get(i).setBackgroundResource(R.mipmap.dot_focus);
                    } else {
                        dotViews.get(i).setBackgroundResource(R.mipmap.dot_normal);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<FindCarVM> getViewModelClass() {
        return FindCarVM.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public Context getMyContext() {
        return this.context;
    }

    public Activity getMyActivity() {
        return this.activity;
    }

    @Override
    public void onClick(View v) {
        // The four trip entries pass FIND_CAR_TYPE as "0", "1", "2" or "3". The find-car button
        // opens the same activity with no bundle.
        switch (v.getId()) {
            case R.id.rl_selfdrive:
                Bundle bundle_0 = new Bundle();
                bundle_0.putString("FIND_CAR_TYPE", "0");
                readyGo(CAccurateFindCarActivity.class, bundle_0);
                break;
            case R.id.rl_business:
                Bundle bundle_1 = new Bundle();
                bundle_1.putString("FIND_CAR_TYPE", "1");
                readyGo(CAccurateFindCarActivity.class, bundle_1);
                break;
            case R.id.rl_personalitycar:
                Bundle bundle_2 = new Bundle();
                bundle_2.putString("FIND_CAR_TYPE", "2");
                readyGo(CAccurateFindCarActivity.class, bundle_2);
                break;
            case R.id.rl_airport:
                Bundle bundle_3 = new Bundle();
                bundle_3.putString("FIND_CAR_TYPE", "3");
                readyGo(CAccurateFindCarActivity.class, bundle_3);
                break;
            case R.id.btn_findcar:
                readyGo(CAccurateFindCarActivity.class);
                break;

        }

    }


    public void setFragmentData() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void reLoadData() {
        // Reloading asks the view model for initArea, not the loadData call made in
        // initPullToZoomScrollView.
        getViewModel().initArea();
    }

    public void loadBanner(FindCarVM.ImgAdapter bannerImgAdapter, List<ImageView> images) {
        // The list reference is stored as given, so later changes by the caller are seen by
        // onPageSelected.
        bannerImages = images;
        bannerViewPager.setAdapter(bannerImgAdapter);
        // Page 0 is shown, matching addDots, which focuses dot 0.
        bannerViewPager.setCurrentItem(0);
        addDots(bannerImgAdapter.getCount());
    }

    private void addDots(int count) {
        // Old dots are removed from both the layout and the list, so repeated loads don't
        // accumulate them. A count of 0 leaves the layout empty.
        dotLayout.removeAllViews();
        dotViews.clear();
        //添加小圆点
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            if (i == 0) {
                view.setBackgroundResource(R.mipmap.dot_focus);
            } else {
                view.setBackgroundResource(R.mipmap.dot_normal);
            }
            // Each dot is a square of dip2px(8) with dip2px(3) on both sides. The gap between
            // neighbouring dots is therefore twice that margin.
            int dotSize = DensityUtil.dip2px(context, 8);
            int dotMargin = DensityUtil.dip2px(context, 3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dotLayout.addView(view, params);
            dotViews.add(view);
        }
    }


}
