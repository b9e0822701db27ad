/*
 * Hosts the order lists in a ViewPager under three radio tabs, for orders under way, completed and
 * canceled. A tab click moves the pager to its page, and a page change updates the checked tab and
 * colors, so the two stay in step whichever one the user touches. The pages are supplied through
 * loadViewPagerFragment. That method uses the child fragment manager captured in initView, so it
 * must run after initView.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.adapter.FragmentAdapter;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.viewmodel.OrderVM;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderFragment, OrderVM> implements View.OnClickListener{

    /**
     * These views are bound in onCreateView and released in onDestroyView.
     */
    @Bind(R.id.ll_journey_yes)
    LinearLayout llJourneyYes;
    @Bind(R.id.rb_underway)
    RadioButton rbUnderway;
    @Bind(R.id.rb_completed)
    RadioButton rbCompleted;
    @Bind(R.id.rb_canceled)
    RadioButton rbCanceled;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private FragmentAdapter pagerAdapter;
    /**
     * The pages are nested inside this fragment, so the adapter has to use the child manager
     * rather than the activity's manager.
     */
    private FragmentManager childFragmentManager;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_order;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        childFragmentManager = getChildFragmentManager();
        // Keeps the tabs in step when the user swipes instead of tapping a tab.
        setupPageListener();//初始化view pager的滑动监听
    }

    private void setupPageListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updateTabSelection(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 更新tab的选中状态和文字颜色
    private void updateTabSelection(int position) {
        // Every tab is reset to unchecked and color c1 first, so only the tab for the position
        // ends up checked in c8; a position outside 0 to 2 leaves all three unchecked.
        rbUnderway.setChecked(false);
        rbCompleted.setChecked(false);
        rbCanceled.setChecked(false);
        rbUnderway.setTextColor(getResources().getColor(R.color.c1));
        rbCompleted.setTextColor(getResources().getColor(R.color.c1));
        rbCanceled.setTextColor(getResources().getColor(R.color.c1));
        switch (position) {
            case 0:
                rbUnderway.setChecked(true);
                rbUnderway.setTextColor(getResources().getColor(R.color.c8));
                break;
            case 1:
                rbCompleted.setChecked(true);
                rbCompleted.setTextColor(getResources().getColor(R.color.c8));
                break;
            case 2:
                rbCanceled.setChecked(true);
                rbCanceled.setTextColor(getResources().getColor(R.color.c8));
                break;
        }
    }
    /**
     * Each call replaces the adapter with one built from the given list and resets to the first
     * page.
     */
    public void loadViewPagerFragment(List<Fragment> fragments) {
        pagerAdapter = new FragmentAdapter(childFragmentManager, fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // The tabs are set directly here rather than through the page listener.
        updateTabSelection(0);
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
    public Class<OrderVM> getViewModelClass() {
        return OrderVM.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        setIsRegistYDEvent(true);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void reLoadData() {

    }


    @Override
    @OnClick({R.id.rb_underway, R.id.rb_completed, R.id.rb_canceled})
    public void onClick(View v) {
        // Tab ids map to pages 0, 1 and 2; the page listener then updates the tab state.
        switch (v.getId()) {
            case R.id.rb_underway:
                viewpager.setCurrentItem(0);

                break;
            case R.id.rb_completed:
                viewpager.setCurrentItem(1);

                break;
            case R.id.rb_canceled:
                viewpager.setCurrentItem(2);

                break;
        }
    }

}
