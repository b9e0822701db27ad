/*
 * Shows a three-page swipeable intro built from guide images and leaves it for the next screen
 * when the last page is tapped. initView first fills imageViews, then setupViewPager attaches a
 * GuidePagerAdapter that reads that same list, so list order is page order. Reaching the third
 * page attaches a click listener to its image. A tap picks the main screen, the login screen or a
 * company-state query from DataCache's login and tenant flags, then calls ActivityManager's
 * finishActivity.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.jazzyviewpager.JazzyViewPager;
import com.obtavex.rentcarqiye.view.widget.jazzyviewpager.OutlineContainer;
import com.obtavex.rentcarqiye.viewmodel.GuideVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<GuideActivity, GuideVM> implements IView {


    @Bind(R.id.jazzy_pager)
    JazzyViewPager mJazzy;
    /**
     * Page views in display order, shared by loadGuildImage, the adapter and the page listener.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    @Override
    public Class<GuideVM> getViewModelClass() {
        return GuideVM.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * Builds one page image for each guide picture.
     */
    private void loadGuildImage() {
        // Three resources give pages at indices 0 to 2. Adding one here moves the last page past
        // index 2, which the page listener checks by number.
        for (int resId : new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3}) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(resId);
            imageViews.add(imageView);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the adapter is attached, so getCount already reports 3 when the pager
        // first asks.
        loadGuildImage();
        setupViewPager(JazzyViewPager.TransitionEffect.Standard);
    }

    private void setupViewPager(JazzyViewPager.TransitionEffect effect) {
        mJazzy = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        mJazzy.setTransitionEffect(effect);
        mJazzy.setAdapter(new GuidePagerAdapter());
        mJazzy.setSlideCallBack(new JazzyViewPager.SlideCallback() {
            @Override
            public void callBack(int pos, float value) {
            }
        });
        mJazzy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last image (guide_3). The listener is set only once the
                // user swipes there, so earlier pages ignore taps. Each later visit just sets the
                // listener again.
                if (position == 2) {
                    imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logged-in users with the tenant flag go to MainActivity, and other
                            // logged-in users trigger the view model's company-state check. Anyone
                            // not logged in goes to GLoginActivity.
                            if (DataCache.getInstance().getLoginState()) {
                                if (DataCache.getInstance().getCompanyTenantState())
                                    readyGo(MainActivity.class);
                                else
                                    getViewModel().getCompanyState();
                            } else {
                                readyGo(GLoginActivity.class);
                            }
                            // Runs in every branch, including the one that only starts the
                            // company-state check.
                            ActivityManager.getAppManager().finishActivity();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class GuidePagerAdapter extends PagerAdapter {

        /**
         * Adds the page image to the container and registers it with mJazzy under its position.
         * The image itself is returned as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 数据创建方法
            container.addView(imageViews.get(position));
            mJazzy.setObjectForPosition(imageViews.get(position), position);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view mJazzy has on record for the position rather than the object passed
            // in.
            container.removeView(mJazzy.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page may sit inside an OutlineContainer. Its first child, the image, is then what
            // matches the key returned by instantiateItem.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

    }


}
