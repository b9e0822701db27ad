/*
 * Binds photo-upload rows, each showing a title and a thumbnail that comes from a local file path,
 * from a remote photo name, or from neither. A non-empty local path wins over the remote name. The
 * tag marker is visible only when both are empty. Taps on the thumbnail go through the base
 * adapter's item-child click mechanism.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class GPhotoUploadAdapter extends AdapterViewAdapter<GPhotoUploadBean> {

    public GPhotoUploadAdapter(Context context) {
        super(context, R.layout.item_b_photo_upload);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, GPhotoUploadBean model) {
        helper.setText(R.id.nameTv, model.getTitleName());
        if (Tools.isNullString(model.getPath())&&Tools.isNullString(model.getPhtoName())){
            helper.getView(R.id.tagIv).setVisibility(View.VISIBLE);
            helper.setImageDrawable(R.id.uploadPhotoIv, null);
        }else if(Tools.isNullString(model.getPath())){//网络
            helper.getView(R.id.tagIv).setVisibility(View.GONE);
            String httpPhotoUnl = "http://photos.example/" + model.getPhtoName();
            Net.imageLoader(httpPhotoUnl, helper.getIamgeView(R.id.uploadPhotoIv), R.mipmap.jmui_picture_not_found, R.mipmap.jmui_picture_not_found);
        }else{//本地
            helper.getView(R.id.tagIv).setVisibility(View.GONE);
            // decodeFile reads the whole file at full resolution, with no sampling options.
            Bitmap b = BitmapFactory.decodeFile(model.getPath());
            helper.setImageDrawable(R.id.uploadPhotoIv, new BitmapDrawable(b));
        }
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.uploadPhotoIv);
    }
}
