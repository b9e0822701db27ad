/*
 * Uploads the photos on the photo-upload screen one after another and hands the list, now holding
 * server file names, back to the caller. onBindView reads the list and title from the launching
 * intent. uploadPhotos(0) walks the list by index, skipping entries with no local path and moving
 * to the next index after each success. After the last index, finishWithResult returns the list
 * under "data_list" with result code 20. Any failure stops the chain with a toast.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.request.UploadFileManager;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.GPhotoUploadActivity;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.io.Serializable;
import java.util.List;

public class GPhotoUploadVM extends AbstractViewModel<GPhotoUploadActivity> {


    public List<GPhotoUploadBean> photoUploadBeens;

    private int currentIndex;

    @Override
    public void onBindView(@NonNull GPhotoUploadActivity view) {
        super.onBindView(view);
        photoUploadBeens = (List<GPhotoUploadBean>) getView().getIntent().getSerializableExtra("yundi");
        String title  = getView().getIntent().getStringExtra("yundi1");
        if (getView() != null) {
            getView().initListView(photoUploadBeens);

            if(!Tools.isNullString(title)){
                getView().setTitle(title);
            }
        }
    }


    public void uploadPhotos(final int index) {

        if (photoUploadBeens != null) {
            // Only the first call shows the loading view; later indexes are reached while it is
            // still showing.
            if (index == 0) {
                getView().showLoadingView("上传中...");
            }

            GPhotoUploadBean photoUploadBean = photoUploadBeens.get(index);
            // A null entry or one with no path counts as done, so a list made only of such entries
            // goes straight to finishWithResult.
            if (photoUploadBean == null || Tools.isNullString(photoUploadBean.getPath())) {
                if(index>=photoUploadBeens.size()-1){
                    finishWithResult();
                }else {
                    uploadPhotos(index + 1);
                }
                return;
            }
            // The index is sent as a string and comes back as indexStr, which selects the entry to
            // update.
            UploadFileManager.uploadFile(photoUploadBean.getPath(), index + "", new UploadFileManager.UploadFileCallBack() {
                @Override
                public void uploadSucc(String fileName, String indexStr) {
                    Log.e("lin", "fileName-->" + fileName);
                    photoUploadBeens.get(Integer.parseInt(indexStr)).setPhtoName(fileName);
                    // Clearing the path means the check above would skip this entry if uploading
                    // restarted from index 0.
                    photoUploadBeens.get(Integer.parseInt(indexStr)).setPath("");
                    if (index >= photoUploadBeens.size() - 1) {
                        finishWithResult();

                    } else {
                        uploadPhotos(index + 1);
                    }

                }

                @Override
                public void uploadFail(int what, String failMsg) {
                    // The chain stops here: later entries are not attempted and no result is set.
                    if (getView() != null) {
                        getView().dissmissLoadingView();
                    }
                    ToastUtils.showCustomMessage("上传失败");
                }


            });
        }
    }
    private void finishWithResult() {
        if (getView() != null) {
            getView().dissmissLoadingView();
            ToastUtils.showCustomMessage("上传成功");
            //普通跳转返回值
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_list", (Serializable) photoUploadBeens);
            intent.putExtras(bundle);
            getView().setResult(20, intent);
            ActivityManager.getAppManager().finishActivity();
        }
    }
}
