/*
 * Runs the splash flow. getPermission collects whichever of coarse location, external storage
 * writing and phone state are not yet granted, requests them, and then lets the activity continue
 * through jumpActivity. getCompanyState asks the server for the company's audit state and opens
 * the matching screen: state 2 opens the main screen, states 0 and -1 the certification form, and
 * states 1 and 3 the check-state screen with the state passed as "type". A failed request opens
 * login. Before each navigation, DataCache records whether the company is approved. getPermission
 * does nothing when no view is bound.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.obtavex.rentcarqiye.bean.AuthenticationState;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.rentcarqiye.view.activity.GLoadingActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsManager;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class GLoadingVM extends AbstractViewModel<GLoadingActivity> {

    @Override
    public void onBindView(@NonNull GLoadingActivity view) {
        super.onBindView(view);
    }

    public void  getPermission(){
        // The activity is held in a final local so the permission callbacks can still reach it
        // after this method returns.
        final GLoadingActivity activity = getView();
        if(activity!=null){
            // Each missing permission is added once, so the list holds between zero and three
            // entries.
            List<String> missingPermissions = new ArrayList<>();
            if (!PermissionsManager.getInstance().hasPermission(activity,
                    ACCESS_COARSE_LOCATION)) {
                missingPermissions.add(ACCESS_COARSE_LOCATION);
            }
            if(!PermissionsManager.getInstance().hasPermission(activity,
                    WRITE_EXTERNAL_STORAGE)){
                missingPermissions.add(WRITE_EXTERNAL_STORAGE);
            }
            if(!PermissionsManager.getInstance().hasPermission(activity,
                    READ_PHONE_STATE)){
                missingPermissions.add(READ_PHONE_STATE);
            }
            // An empty list means all three permissions are granted, so the flow continues at once
            // without a request.
            if(missingPermissions.size()>0){
                // toArray fills the presized array; for example, with only storage missing, the
                // result is a one-element array.
                String[] permissionArray = new String[missingPermissions.size()];
                permissionArray = missingPermissions.toArray(permissionArray);
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, permissionArray, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        activity.jumpActivity();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denial starts over and asks again for whatever is still missing; one
                        // denied for good (don't ask again) is not asked for again, the app goes on.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            getPermission();
                        } else {
                            activity.jumpActivity();
                        }
                    }
                });
            }else {
                activity.jumpActivity();
            }
        }
    }
    public void  getCompanyState(){
        Net.get().getAuthenticateStatus().showProgress(getView())
                .execute(new OnYDNetEventListener() {
                    @Override
                    public void netRequestSuccess(YDNetEvent event) {
                        AuthenticationState data = (AuthenticationState) event.getNetResult();
                        // An audit state other than 2, 0, -1, 1 or 3 matches no branch, so no
                        // screen opens and nothing is saved.
                        if(data.getAuditState()==2){//正常
                            if (getView() != null) {
                                    DataCache.getInstance().saveCompanyTenantState(true);
                                    getView().readyGo(MainActivity.class);
                            }
                            //跳转到主页
                        }else if(data.getAuditState()==0||data.getAuditState()==-1){//进行认证
                            if (getView() != null) {
                                DataCache.getInstance().saveCompanyTenantState(false);
                                getView().readyGo(GCompanyAuthenticationActivity.class);
                            }
                        }else if(data.getAuditState()==1||data.getAuditState()==3){//审核中
                            if (getView() != null) {
                                DataCache.getInstance().saveCompanyTenantState(false);

                                Bundle bundle=new Bundle();
                                // The raw state, 1 or 3, is passed on exactly as the server
                                // returned it.
                                bundle.putInt("type",data.getAuditState());
                                getView().readyGo(GCheckStateActivity.class,bundle);
                            }
                        }
                    }

                    @Override
                    public boolean netRequestFail(YDNetEvent event) {
                        // Every failure of the status request opens login, and no message is
                        // shown.
                        if (getView() != null) {
                            getView().readyGo(GLoginActivity.class);
                        }
                        return true;
                    }
                });
    }

}
