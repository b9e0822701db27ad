/*
 * Shows the account balance, the frozen balance and a pull-to-refresh list of cost records. A
 * pull-down or pull-up only tells the view model whether the next load is a refresh or a
 * load-more, through setIsRefresh. The public methods refreshView, setData, moreData and
 * endRefresh are the entry points through which results come back. setData replaces the list and
 * moreData appends to it, and each then ends the matching refresh or load-more state on the
 * layout.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.BalanceOfAccount;
import com.obtavex.rentcarqiye.bean.CostRecords;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.BalanceOfAccountAdapter;
import com.obtavex.rentcarqiye.viewmodel.BalanceOfAccountVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.List;

public class BalanceOfAccountActivity extends BaseActivity<BalanceOfAccountActivity,BalanceOfAccountVM> implements IView{

    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)
    ListView mListview;

    /**
     * Created in initView, so setData and moreData must not run before initView has.
     */
    private BalanceOfAccountAdapter adapter;


    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_freezeBalance)
    TextView tvFreezeBalance;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_balanceofaccount;
    }

    @Override
    public Class<BalanceOfAccountVM> getViewModelClass() {
        return BalanceOfAccountVM.class;
    };
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The title comes from a string resource, so it follows the device language.
        setTitle(getResources().getString(R.string.account_balance));
        adapter = new BalanceOfAccountAdapter(this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mListview.setAdapter(adapter);
        // The refresh header style comes from a shared helper, so it matches the other refreshable
        // screens.
        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {
                // A pull-down marks the next load as a refresh, and its result is expected to
                // arrive through setData.
                getViewModel().setIsRefresh(true);
            }
            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {
                // A pull-up marks the next load as a load-more, and its result is expected to
                // arrive through moreData.
                getViewModel().setIsRefresh(false);
                return false;
            }
        });
        // Both amounts show 0.00元 until refreshView gets real data.
        tvFreezeBalance.setText("0.00元");
        tvBalance.setText("0.00元");

    }

    @Override
    protected View getStatusTargetView() {
        // The list is the view handed to the base class as the target for status display.
        return mListview;
    }

    /**
     * 刷新余额
     * @param data
     */
    public void refreshView(BalanceOfAccount data) {
        // A null result leaves both texts as they were, which is the 0.00元 defaults on first load.
        if (data != null) {
            // A balance of exactly zero is shown as the fixed 0.00元. Any other value is formatted
            // through Tools.getBigStr and then suffixed with 元.
            if((data.getBalance() == 0)){
                tvBalance.setText("0.00元");
            }else{
                tvBalance.setText(Tools.getBigStr(data.getBalance()) + "元");
            }
            // The frozen balance comes as a string. A null or empty string falls back to 0.00元,
            // and any other string is shown as is with 元 appended.
            if( Tools.isNullString(data.getFreezeBalance()))
            {
                tvFreezeBalance.setText("0.00元");
            }else{
                tvFreezeBalance.setText(data.getFreezeBalance() + "元");
            }
        }
    }
    /**
     * 刷新数据
     * @param   data
     */
    public void setData(List<CostRecords> data) {
        adapter.setDatas(data);
        // Ending the refresh here stops the pull-down spinner once the new page has replaced the
        // old data.
        mRefreshLayout.endRefreshing();
    }
    /**
     * 加载更多数据
     * @param data
     */
    public void moreData(List<CostRecords> data){
        adapter.addMoreDatas(data);
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Ends both states at once, so it suits a failed load when it isn't known which kind of load
     * was running.
     */
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

}
