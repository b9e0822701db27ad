/*
 * Adapter for String items in the item_likecar layout. fillData and setItemChildListener bind
 * nothing, so each row appears as inflated.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;

import com.obtavex.rentcarqiye.R;
import com.obtavex.yundilibrary.utils.adapter.core.AdapterViewAdapter;
import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 猜你喜欢的车
 */

public class LikeCarAdapter extends AdapterViewAdapter<String>{

    private Map<String,String> holidayMap = new HashMap<String,String>();

    public LikeCarAdapter(Context context) {
        super(context, R.layout.item_likecar);
    }
    private Calendar calendar;
    private String date;
    int position;


    /**
     * Replaces the held map reference with the caller's map rather than copying its entries.
     */
    public void setHolidayMap(Map<String, String> holidayMap) {
        this.holidayMap = holidayMap;
    }



    @Override
    protected void fillData(ViewHolderHelper helper, int i, String s) {

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
