/*
 * Shows the child accounts in a pull-to-refresh list. Tapping a row opens AddChildAccountActivity
 * in edit mode with that entity. The title bar's add icon opens the same screen to add an account,
 * passing every listed mobile number so a duplicate can be refused. Each reload is requested
 * through the view model's setIsRefresh(true): on resume, on pull-down, and after the add screen
 * returns data. setData, moreData and endRefresh fill the adapter and stop the refresh indicators.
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
import com.obtavex.rentcarqiye.bean.ChildAccountEntity;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.AccountManageAdapter;
import com.obtavex.rentcarqiye.viewmodel.AccountManageVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseActivity<AccountManageActivity, AccountManageVM> implements IView {
    private AccountManageAdapter adapter;

    /**
     * Matched in onActivityResult so that only the add screen's result triggers a reload there.
     */
    public static int REQUEST_ADD_ACCOUNT = 1104;
    public static String REFRESH="isRefresh";
    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)
    ListView mListview;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_accountmanage;
    }

    @Override
    public Class<AccountManageVM> getViewModelClass() {
        return AccountManageVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.child_account_management));
        adapter = new AccountManageAdapter(this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AccountManageActivity.this, AddChildAccountActivity.class);
                // Sends the row's entity under "BEAN" with TYPE 1, which AddChildAccountActivity
                // reads as edit mode. It reads the entity back with getSerializableExtra.
                intent.putExtra("BEAN",adapter.getItem(position));
                intent.putExtra("TYPE",1);
                startActivity(intent);
            }
        });
        mListview.setAdapter(adapter);
        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(this));
        // With the loading-more view hidden, pull-down is the only gesture that normally reaches
        // the delegate.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {
                // Pull-down asks the view model for a fresh load rather than an appended page.
                getViewModel().setIsRefresh(true);
            }

            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {
                getViewModel().setIsRefresh(false);
                return false;
            }
        });
        // The add icon's tap arrives in rightClick.
        setRightRes("",R.mipmap.add,10);
    }
    @Override
    public void rightClick() {
        super.rightClick();
        Bundle bundle=new Bundle();
        // Collects every listed number, for example two rows give two entries. The add screen
        // reads this list under the key "data" and rejects a matching phone number.
        ArrayList<String> mobiles=new ArrayList<>();
        for (int i = 0; i <adapter.getDatas().size() ; i++) {
            mobiles.add(adapter.getItem(i).getMobile());
        }
        bundle.putStringArrayList("data",mobiles);
        readyGoForResult(AddChildAccountActivity.class,REQUEST_ADD_ACCOUNT,bundle);
    }
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return mListview;
    }

    /**
     * Replaces the whole list, then stops only the pull-down indicator.
     */
    public void setData(List<ChildAccountEntity> datas) {
        adapter.setDatas(datas);
        mRefreshLayout.endRefreshing();
    }

    /**
     * Stops both indicators without changing the list contents.
     */
    public void endRefresh() {
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    /**
     * Appends to the current rows and stops only the loading-more indicator.
     */
    public void moreData(List<ChildAccountEntity> datas) {
        adapter.addMoreDatas(datas);
        mRefreshLayout.endLoadingMore();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers coming back from the edit screen, which is opened
        // with startActivity and so never reaches onActivityResult.
        getViewModel().setIsRefresh(true);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_ADD_ACCOUNT){
            // A result without an Intent, such as leaving the add screen without it setting data,
            // triggers no reload here.
            if(data!=null){
                getViewModel().setIsRefresh(true);
            }
        }
    }
}
