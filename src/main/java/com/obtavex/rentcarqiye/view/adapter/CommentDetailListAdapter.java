/*
 * Fills each comment row with the user's name, star rating, time, reply text, avatar and numeric
 * score.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.BCarUserConmmentInfo;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

public class CommentDetailListAdapter extends AdapterViewAdapter<BCarUserConmmentInfo> {
    public CommentDetailListAdapter(Context context) {
        super(context, R.layout.item_comment_detail);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int lastIndex, BCarUserConmmentInfo bCarUserConmmentInfo) {
        helper.setText(R.id.nameTv, bCarUserConmmentInfo.getUserName());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar);
        // getInterstellar() feeds both the RatingBar and the score text further down.
        ratingBar.setRating(bCarUserConmmentInfo.getInterstellar());
        helper.setText(R.id.timeTv, bCarUserConmmentInfo.getCreateTime());
        // 没有评论内容时显示默认文字
        if(!TextUtils.isEmpty(bCarUserConmmentInfo.getReplyContent())){
            helper.setText(R.id.contentTv, bCarUserConmmentInfo.getReplyContent());
        }else {
            helper.setText(R.id.contentTv, "租车很懒，只评星不说话");
        }
        // icon_photo is given as both fallback drawables to Net.imageLoader.
        Net.imageLoader(bCarUserConmmentInfo.getHeadImg(), helper.getIamgeView(R.id.headIv), R.mipmap.icon_photo, R.mipmap.icon_photo);
        // Appending an empty string turns the score into text before it is set.
        helper.setText(R.id.scorTv, bCarUserConmmentInfo.getInterstellar() + "");

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
