/*
 * Shows the prepaid recharge records in a pull-to-refresh list whose data comes from
 * GPrepaidMoneyRecordsVM. Pulling down or loading more tells the view model which of the two is
 * happening. The view model answers through setData, moreData or endRefresh, each of which also
 * stops the matching refresh indicator. The toolbar's query icon opens GQueryRecordActivity, and
 * the date range it returns starts a new getData call with a first argument of 1.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.PrepaidMoneyRecordsBean;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.PrepaidMoneyRecordsAdapter;
import com.obtavex.rentcarqiye.viewmodel.GPrepaidMoneyRecordsVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.List;

public class GPrepaidMoneyRecordsActivity extends BaseActivity<GPrepaidMoneyRecordsActivity, GPrepaidMoneyRecordsVM> implements IView {
    private PrepaidMoneyRecordsAdapter recordsAdapter;
    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)
    ListView mListview;
    /**
     * Request code that ties the query screen's result back to this activity in onActivityResult.
     */
    private final int queryRequestCode = 17;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_prepaidmoneyrecords;
    }

    @Override
    public Class<GPrepaidMoneyRecordsVM> getViewModelClass() {
        return GPrepaidMoneyRecordsVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //设置标题
        setTitle(getResources().getString(R.string.prepaid_phone_records));
        // The right toolbar button shows only the query icon, with an empty label.
        setRightRes("", R.mipmap.query, 0);
        //初始化ListView
        recordsAdapter = new PrepaidMoneyRecordsAdapter(this);
        recordsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListview.setAdapter(recordsAdapter);
        //下拉刷新和上拉加载
        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout rl) {
                // The view model is told false for a load-more request, and true for a pull-down
                // refresh below.
                getViewModel().setRefresh(false);
                return false;
            }

            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout rl) {
                getViewModel().setRefresh(true);
            }
        });
    }

    @Override
    public void rightClick() {
        super.rightClick();
        readyGoForResult(GQueryRecordActivity.class, queryRequestCode);
    }

    @Override
    protected void getBundleExtras(@NonNull android.os.Bundle bundle) {

    }

    @Override
    protected View getStatusTargetView() {
        return mListview;
    }

    public void setData(List<PrepaidMoneyRecordsBean> datas) {
        // Replaces the list contents and stops the pull-down indicator.
        recordsAdapter.setDatas(datas);
        mRefreshLayout.endRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //查询结果
        if (requestCode == queryRequestCode && data != null) {
            String startDate = data.getStringExtra("start_time");
            String endDate = data.getStringExtra("end_time");
            getViewModel().getData(1,startDate,endDate);
        }
    }

    public void moreData(List<PrepaidMoneyRecordsBean> moreDatas) {
        // Appends to the current rows rather than replacing them, then stops the load-more
        // indicator.
        recordsAdapter.addMoreDatas(moreDatas);
        mRefreshLayout.endLoadingMore();
    }

    public void endRefresh() {
        // Stops both indicators without touching the rows.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

}
