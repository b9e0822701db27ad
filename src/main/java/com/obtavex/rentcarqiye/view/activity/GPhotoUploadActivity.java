/*
 * Lets the user pick a photo for each row of a list and then upload the set through
 * GPhotoUploadVM. The rows arrive through initListView. Tapping a row's upload image opens the
 * picker popup and records the row position. onActivityResult then writes the compressed image
 * path into the view model's list at that position, redraws the list and enables the 保存 toolbar
 * button. Saving calls uploadPhotos(0), and leaving after a photo has been picked first asks
 * whether to upload or leave.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ayundi.photocut.YDImagePicker;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.GPhotoUploadAdapter;
import com.obtavex.rentcarqiye.viewmodel.GPhotoUploadVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

import java.util.List;

public class GPhotoUploadActivity extends BaseActivity<GPhotoUploadActivity, GPhotoUploadVM> implements View.OnClickListener, IView {
    /**
     * The picker is created in initView and used by the popup, the result handling and onDestroy,
     * so all of those depend on initView having run.
     */
    YDImagePicker imagePicker;
    public static final String PHOTO_PATH = "phto_path";
    public static final String DATA_LIST = "data_list";
    @Bind(R.id.lv_listview)
    ListView mListview;
    @Bind(R.id.id_toolbar)
    RelativeLayout idToolbar;
    @Bind(R.id.rultTv)
    TextView rultTv;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    private GPhotoUploadAdapter photoAdapter;
    private GPhotoUploadBean currentBean;
    /**
     * Row index of the last upload tap. onActivityResult writes the picked image into the view
     * model's list at this index.
     */
    private int currentPosition;
    /**
     * Becomes true once an image lands in a row. It turns the save button on and makes the back
     * button ask before leaving.
     */
    private boolean hasPhotoSelected = false;

    /**
     * Shows the right toolbar button with the label 保存 and no icons, enabled or not.
     */
    private void showSaveButton(boolean isEnable) {
        setRightRes("保存", 0, 0);
        // The enabled state is set on the tv_menu view inside the toolbar, after setRightRes has
        // shown it.
        idToolbar.findViewById(R.id.tv_menu).setEnabled(isEnable);
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_photoupload;
    }

    @Override
    public Class<GPhotoUploadVM> getViewModelClass() {
        return GPhotoUploadVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The screen starts with saving disabled until a photo has been picked.
        showSaveButton(false);
        idToolbar.findViewById(R.id.tv_menu).setEnabled(false);
        imagePicker = new YDImagePicker(this);
    }

    @Override
    public void setTitle(String msg) {
        setTitleRes(msg, 0, 0);
    }

    /**
     * 初始化ListView
     *
     * @param photoBeans
     */
    public void initListView(final List<GPhotoUploadBean> photoBeans) {
        photoAdapter = new GPhotoUploadAdapter(this);
        photoAdapter.setDatas(photoBeans);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the upload image act. The row is recorded together with showing the
                // picker so that the later result can be placed in it.
                if (childView.getId() == R.id.uploadPhotoIv) {
                    showImagePicker();
                    currentBean = photoBeans.get(position);
                    currentPosition = position;
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mListview.setAdapter(photoAdapter);
    }

    /**
     * 更新ListView
     *
     * @param imgPath
     */
    public void updateListView(List<GPhotoUploadBean> imgPath) {

    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @OnClick({R.id.rultTv})
    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void showImagePicker() {
        // The popup is anchored to the ll_parent view and centred with no offset.
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    @Override
    public void leftBtnClick() {
        // When no photo has been picked, the screen closes through ActivityManager with no prompt.
        if (hasPhotoSelected) {
            showSelectDialog("照片还未上传，你确定要离开吗？", "确认上传", "确认离开", new TipDialog.Dialogcallback() {
                @Override
                public boolean cancel() {
                    // Choosing leave closes the screen. Confirm instead starts the upload and
                    // keeps the screen open.
                    finish();
                    return false;
                }

                @Override
                public void btnConfirm() {
                    getViewModel().uploadPhotos(0);
                }


            });
        } else {
            ActivityManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void rightClick() {
        getViewModel().uploadPhotos(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three picker request codes are handled. Code 10001 may arrive without an
        // Intent, while 10002 or 10003 with no data shows the 图片有误 toast.
        if (10002 == requestCode
                || 10001 == requestCode
                || 10003 == requestCode) {
            if (data == null && 10001 != requestCode) {
                ToastUtils.showCustomMessage("图片有误");
            } else {
                // A null path means no usable image came back, and the rows stay as they were.
                String image = imagePicker.getCompressPath(requestCode, resultCode, data);
                if (image != null) {
                    try {
                        // The path goes into the view model's list, and the adapter is reloaded
                        // from that list. An index outside the list throws here and the exception
                        // is only printed, so hasPhotoSelected and the button stay unchanged.
                        getViewModel().photoUploadBeens.get(currentPosition).setPath(image);
                        photoAdapter.setDatas(getViewModel().photoUploadBeens);
                        photoAdapter.notifyDataSetChanged();
                        mListview.setAdapter(photoAdapter);
                        hasPhotoSelected = true;
                        refreshRightButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The picker popup is dismissed after every result, including results for other request
        // codes.
        imagePicker.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picker's cache when the screen is destroyed.
        imagePicker.clearCache();
    }

    private void refreshRightButton() {
        if (hasPhotoSelected) {
            showSaveButton(true);
        } else {
            showSaveButton(false);
        }
    }
}
