/*
 * Binds home-page car rows from CarListModel. Each row shows the price, the name with a gearbox
 * icon, the address, the distance, the order and favourite counts, an optional level badge and the
 * cover image. The holiday map is held by the adapter and replaced wholesale through
 * setHolidayMap.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarListModel;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页适配器
 */
public class IndexCarAdapter extends AdapterViewAdapter<CarListModel> {



    private Map<String,String> holidayMap = new HashMap<String,String>();
    private Calendar calendar = Calendar.getInstance();
    /**
     * dayOfWeek and today are computed once, when the adapter is built, and do not change
     * afterwards.
     */
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    private String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    public IndexCarAdapter(Context context) {
        super(context, R.layout.item_carinfo);
    }

    public void setHolidayMap(Map<String, String> holidayMap) {
        this.holidayMap = holidayMap;
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, CarListModel model) {
        // Only the part before the first dot of the average price is shown, so "128.50" becomes
        // "￥128元/". A price without a dot is shown whole.
        helper.setText(R.id.tv_price, "￥"+model.getAvgDayPrice().split("\\.")[0]+"元/");
        helper.setText(R.id.tv_dayPrice, "日均");
        // The model name is appended after a space only when it is present; otherwise the brand
        // name stands alone.
        if (!TextUtils.isEmpty(model.getGenreName())) {
            helper.setText(R.id.tv_carName, model.getBrandName()+" "+model.getGenreName());
        }else{
            helper.setText(R.id.tv_carName, model.getBrandName());
        }
        // gearbox 0 puts the manual icon to the right of the name, and 1 puts the automatic icon
        // there. Any other value makes no drawable call.
        if (model.gearbox == 0) {
            ((TextView)helper.getView(R.id.tv_carName)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sel_list_handdriv, 0);//手动
        }else if (model.gearbox == 1){
            ((TextView)helper.getView(R.id.tv_carName)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_list_auto, 0);//自动
        }
        helper.setText(R.id.tv_address, model.getAddress());
        helper.setText(R.id.tv_distance, model.getDistance()+"KM");
        helper.setText(R.id.tv_percent,"接单数"+model.getOrdersCount());
        helper.setText(R.id.tv_collectCount, "收藏 "+model.getCollectionsCount());
        // The level badge is hidden when level is null or empty, since TextUtils.isEmpty treats
        // both alike.
        if (!TextUtils.isEmpty(model.level)) {
            helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_level, model.level);
        }else{
            helper.getView(R.id.tv_level).setVisibility(View.GONE);
        }
        // sel_car_photo and sel_siftings_photo are passed to Net.imageLoader as the two fallback
        // images for the cover.
        Net.imageLoader(model.getCarImgFace(), helper.getIamgeView(R.id.iv_carIcon), R.mipmap.sel_car_photo, R.mipmap.sel_siftings_photo);
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
