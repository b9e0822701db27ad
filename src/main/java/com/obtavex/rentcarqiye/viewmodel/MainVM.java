/*
 * On binding, asks for whichever runtime permissions are still missing and has MainActivity build
 * its tab bar. getPermission checks coarse location, external storage and phone state in that
 * order and requests only those not yet granted. The tab bar is filled by loadCommonTabLayout from
 * a string array of names paired with three pairs of selected and unselected icons. mIsFirstLoc is
 * a public flag that starts true and is not changed in this class.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;

import com.obtavex.commontablayout.CommonTabLayout;
import com.obtavex.commontablayout.CustomTabEntity;
import com.obtavex.commontablayout.TabEntity;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsManager;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面中心
 */
public class MainVM extends AbstractViewModel<MainActivity> {

    //是否首次定位
    public boolean mIsFirstLoc = true;

    /**
     * View与ViewModel绑定
     *
     * @param mainActivity MainActivity
     */
    @Override
    public void onBindView(@NonNull MainActivity mainActivity) {
        super.onBindView(mainActivity);

        //判断View不为空
        if (getView() != null) {
            // Permissions are requested before the tabs are built, and both steps need a bound
            // view.
            getPermission();
            getView().loadCommonTabLayout();
        }
    }

    /**
     * 获取运行时权限
     */
    public void getPermission() {
        // The view is read once into a local, so the anonymous callback below keeps the same
        // activity reference.
        MainActivity mainActivity = getView();

        //判断view不为null
        if (mainActivity != null) {


            //存放检测后的权限
            List<String> checkedPermissions = new ArrayList<>();

            //判断定位权限
            if (!PermissionsManager.getInstance().hasPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                checkedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            //判断存储权限
            if (!PermissionsManager.getInstance().hasPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //判断查询手机状态权限
            if (!PermissionsManager.getInstance().hasPermission(mainActivity, Manifest.permission.READ_PHONE_STATE)) {
                checkedPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            //添加权限
            if (checkedPermissions.size() > 0) {
                // The presized toArray yields exactly the missing permissions; for example, only
                // READ_PHONE_STATE is requested when the other two are held.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mainActivity,
                        checkedPermissions.toArray(new String[checkedPermissions.size()]),
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {

                            }

                            // getPermission checks all three again, so only permissions still
                            // missing are asked for. Each denial brings the prompt back, unless the
                            // user denied for good (don't ask again).
                            @Override
                            public void onDenied(String permission) {
                                //当用户拒绝权限，重新给他弹框
                                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)) {
                                    getPermission();
                                }
                            }
                        });
            }
        }
    }

    public void loadCommonTabLayout(com.obtavex.commontablayout.CommonTabLayout tabLayout_main, FragmentManager supportFragmentManager) {

        // getView is used here without a null check, so this must only run while the activity is
        // bound.
        String tabNames[] = getView().getResources().getStringArray(R.array.tabList);
        int[] iconSelected = {R.mipmap.tool_findcar_sel, R.mipmap.tool_darmarch_sel, R.mipmap.tool_my_sel};
        int[] iconUnselected = {R.mipmap.tool_findcar, R.mipmap.tool_darmarch, R.mipmap.tool_my};
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        // The loop length comes from the string array, and index i pairs name i with the i-th
        // selected and unselected icon, so index 1 gets tool_darmarch_sel and tool_darmarch. The
        // string array must hold at most three names to stay within the icon arrays.
        for (int i = 0; i < tabNames.length; i++) {
            TabEntity tabEntity = new TabEntity(tabNames[i], iconSelected[i], iconUnselected[i]);
            tabList.add(tabEntity);
        }
        // The entries reach the widget in the same order as the names in the string array.
        tabLayout_main.setTabData(tabList);

    }

}
