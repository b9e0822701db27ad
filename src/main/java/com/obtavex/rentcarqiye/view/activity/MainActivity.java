/*
 * Hosts the main tabbed screen. FragmentFactory swaps tab fragments through the support
 * FragmentManager, while MainTitleManager shows the matching title and the chosen city. DataCache
 * holds the shared state: the current tab index, the selected area and the isChangeCity flag.
 * initView shows tab 0, loadCommonTabLayout wires tab taps, onActivityResult stores a city picked
 * on another screen, and every onResume restores the saved tab and city through setSelected. Back
 * must be pressed twice within two seconds to exit, which also kills the process.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.commontablayout.CommonTabLayout;
import com.obtavex.commontablayout.OnTabSelectListener;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CselectedAreaModel;
import com.obtavex.rentcarqiye.bean.LeftRightBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.fragment.FragmentFactory;
import com.obtavex.rentcarqiye.view.widget.MainTitleManager;
import com.obtavex.rentcarqiye.viewmodel.MainVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.mvvm.IView;

public class MainActivity extends BaseActivity<MainActivity, MainVM> implements View.OnClickListener, IView {
    /**
     * Set in initView, as is titleManager. setSelected and the tab listener both use these, so
     * neither may run before initView.
     */
    private FragmentManager fragmentManager;
    public static final String INDEX = "INDEX";
    private MainTitleManager titleManager;
    @Bind(R.id.tab_layout)
    CommonTabLayout commonTabLayout;


    @Override
    protected int tellMeLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    @Override
    public Class<MainVM> getViewModelClass() {
        return MainVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getContextSimpleName();
        fragmentManager = getSupportFragmentManager();
        // Tab 0 is shown first and saved, so the following onResume restores the same page.
        FragmentFactory.showFragment(0, fragmentManager);
        DataCache.getInstance().saveFragmentPag(0);
    }

    private void getContextSimpleName() {
        titleManager = new MainTitleManager();
        titleManager.initTitle(activity, context);
        titleManager.setTitle(0);
    }


    private long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With lastBackPressTime 0, a press at 10000 ms shows the toast and records 10000. A
            // press at 11500 ms (1500 apart) exits. A press at 12500 ms (2500 apart) would only
            // show the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityManager.getAppManager().AppExit(context);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Every back key-down is consumed, so the default back handling never sees it.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelected();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentFactory.clearFragmentMap();
        // Clears FragmentFactory's fragment map and DataCache's stored preferences when this
        // screen is destroyed.
        DataCache.getInstance().clearSharedPreferencesData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result, request 1 with result 2, is handled here.
        if (data != null && requestCode == 1 && resultCode == 2) {
            LeftRightBean leftRightBean = (LeftRightBean) data.getSerializableExtra("CITY_CHOOSE");
            // Index into the bean's areaDetails list, or 0 when the extra is missing.
            int adPos = data.getIntExtra("POSITION", 0);
            if (leftRightBean != null && !TextUtils.isEmpty(leftRightBean.getSortName())) {
                titleManager.setCity(leftRightBean.getSortName());
                CselectedAreaModel cselectedAreaModel = new CselectedAreaModel();
                cselectedAreaModel.city = leftRightBean.getSortName();
                // District, coordinates, level and both area ids all come from the same
                // areaDetails entry at adPos. The city comes from the bean's sort name.
                cselectedAreaModel.district = leftRightBean.areaDetailsBean.areaDetails.get(adPos).shortName;
                cselectedAreaModel.latitude = leftRightBean.areaDetailsBean.areaDetails.get(adPos).latitude;
                cselectedAreaModel.longitude = leftRightBean.areaDetailsBean.areaDetails.get(adPos).longitude;
                cselectedAreaModel.level = leftRightBean.areaDetailsBean.areaDetails.get(adPos).level;
                cselectedAreaModel.areaId = leftRightBean.areaDetailsBean.areaDetails.get(adPos).areaId;
                cselectedAreaModel.areaCode = leftRightBean.areaDetailsBean.areaDetails.get(adPos).areaCode;
                cselectedAreaModel.cityCode = leftRightBean.cityCode;
                DataCache.getInstance().saveSelectedAreaModel(cselectedAreaModel);
                Log.d("zheng", "areaCode:" + cselectedAreaModel.areaCode);
                Log.d("zheng", "cityCode:" + cselectedAreaModel.cityCode);
                Log.d("zheng", "latitude:" + cselectedAreaModel.latitude);
                Log.d("zheng", "longitude:" + cselectedAreaModel.longitude);
                // With a known location city A, picking B sets isChangeCity true and picking A
                // sets it false. With no location city the flag stays as it was.
                if (!TextUtils.isEmpty(DataCache.getInstance().getLocationCity())) {
                    if (DataCache.getInstance().getLocationCity().equals(cselectedAreaModel.city)) {
                        DataCache.getInstance().isChangeCity = false;
                    } else {
                        DataCache.getInstance().isChangeCity = true;
                    }
                }

                // Pushes the new area to the first tab's fragment, taken from FragmentFactory's
                // map under key 0.
                FragmentFactory.setFragmentData(0, FragmentFactory.fmHashMap.get(0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    @OnClick({})
    public void onClick(View v) {

    }


    /**
     * Selecting a tab switches the fragment, the saved index and the title together. Reselecting
     * the current tab only saves the index again. The view model then fills the tabs.
     */
    public void loadCommonTabLayout() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                FragmentFactory.showFragment(position, fragmentManager);
                DataCache.getInstance().saveFragmentPag(position);
                titleManager.setTitle(position);
            }

            @Override
            public void onTabReselect(int position) {
                DataCache.getInstance().saveFragmentPag(position);
            }
        });

        getViewModel().loadCommonTabLayout(commonTabLayout, fragmentManager);
    }

    public MainTitleManager getMainTitleManager() {
        return titleManager;
    }

    /**
     * Restores the saved tab, fragment and title. It then returns true and sets isChangeCity when
     * the selected area has a city, latitude and longitude; otherwise it clears the flag and
     * returns false. onResume runs after onActivityResult, so after a city pick the flag written
     * here is the one that stands.
     */
    public boolean setSelected() {
        int fragmentPage = DataCache.getInstance().getFragmentPag();
        FragmentFactory.showFragment(fragmentPage, fragmentManager);
        titleManager.setTitle(fragmentPage);
        commonTabLayout.setCurrentTab(fragmentPage);
        boolean isChange = true;
        // Any one of the three fields being empty counts as no selection.
        if (TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().city) || TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().latitude) || TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().longitude)) {
            DataCache.getInstance().isChangeCity = false;
            isChange = false;
        } else {
            titleManager.setCity(DataCache.getInstance().getSelectedAreaModel().city);
            DataCache.getInstance().isChangeCity = true;
        }
        return isChange;
    }

}
