/*
 * Binds order rows from OrderInfo: cover image, car name with a masked plate, a status label
 * chosen by category, and the estimated pick-up and return times. Every step after the name sits
 * in one try block. A failure there leaves the rest of that row as it was.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.text.SimpleDateFormat;

public class OrderAdapter extends AdapterViewAdapter<OrderInfo> {

    public OrderAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, OrderInfo model) {
        Net.imageLoader(model.getCarCoverImg(), helper.getIamgeView(R.id.im_card), R.mipmap.signin_local_gallry, R.mipmap.signin_local_gallry);
        String platNumber = model.getLicensePlate();
        // Plates longer than three characters keep the first two and the last three characters, so
        // "AB12345" becomes "AB**345".
        if (platNumber.length() > 3) {
            platNumber = platNumber.substring(0, 2) + "**" + platNumber.substring(platNumber.length() - 3, platNumber.length());
        }
        String cardName = model.getBrandName() + model.getGenreName() + "(" + platNumber + ")";
        helper.setText(R.id.tv_carName, cardName);
        try {
            String[] rentInfo = mContext.getResources().getStringArray(R.array.journeying_info);
            // Category 9 maps to the first entry of journeying_info, 10 to the second, and so on.
            // A category outside the array range throws, and the catch then skips the colours and
            // times.
            helper.setText(R.id.tv_rentInfo, rentInfo[model.getCategory() - 9]);
            // The default colour is set first, then categories 10, 11, 14 and 15 override it.
            helper.setTextColor(R.id.tv_rentInfo, R.color.c5_2);
            switch (model.getCategory()){
                case 10:
                    helper.setTextColor(R.id.tv_rentInfo, R.color.c8_2);
                    break;
                case 11:
                    helper.setTextColor(R.id.tv_rentInfo, R.color.c13);
                    break;
                case 14:
                case 15:
                    helper.setTextColor(R.id.tv_rentInfo, R.color.c15_2);
                    break;
            }
            // Times arrive as "yyyy-MM-dd HH:mm" and are shown as "MM/dd HH:mm", dropping the
            // year. Both are inserted into the time_2_time template.
            SimpleDateFormat convertSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");//转换
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
            String startTime = sdf.format(convertSDF.parse(model.getEstimateTakeCarTime()).getTime());
            String endTime =  sdf.format(convertSDF.parse(model.getEstimateStillCarTime()).getTime());
            helper.setText(R.id.tv_rentTime, String.format(mContext.getString(R.string.time_2_time), startTime, endTime));
        } catch (Exception e) {
        }
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
    }
}
