/*
 * Loads the user's orders that are waiting for payment into PayListActivity page by page, keeps
 * its payment countdown, sums the payable fees and runs the payment flow. Paging state (isRefresh,
 * pageIndex) is shared between loadListData and netRequestSuccess, and the stored orderListRequest
 * and payRequest handles tell the two kinds of response apart in both listener callbacks. Payment
 * is two steps: createPayOrder gathers the category 11 order ids, creates a user order, fetches
 * the balance and asks for a password. pay then sends those same ids, so it only does anything
 * after createPayOrder has filled carOrderIds.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.BalanceOfAccount;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.bean.PayOrderBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.PayListActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PayListVM extends AbstractViewModel<PayListActivity> implements OnYDNetEventListener {

    /**
     * Chooses between replacing the list (true) and appending the next page (false); the view sets
     * it before each loadListData.
     */
    private boolean isRefresh = true;
    /**
     * Page to request next: reset to 1 on refresh, set to 2 after a refreshed first page arrives,
     * and incremented after each appended page.
     */
    private int pageIndex = 1;
    /**
     * Ids of the category 11 orders collected by createPayOrder and sent again by pay.
     */
    private List<Long> carOrderIds = new ArrayList<>();
    private List<String> orderNumbers = new ArrayList<>();

    private NetRequest payRequest;
    private NetRequest orderListRequest;

    @Override
    public void onBindView(@NonNull PayListActivity payListActivity) {
        super.onBindView(payListActivity);
    }

    public void setIsRefresh(boolean isrefresh){
        this.isRefresh = isrefresh;
    }

    /**
     * Both branches issue the same wait-pay query for pageIndex; only a refresh first resets
     * pageIndex to 1. The reply arrives in netRequestSuccess, matched by orderListRequest.
     */
    public void loadListData() {
        List<PayOrderBean> beens=new ArrayList<PayOrderBean>();
        for (int i=0;i<3;i++){
            PayOrderBean bean= new PayOrderBean();
            beens.add(bean);
        }

        if(isRefresh){
            pageIndex = 1;
            orderListRequest = Net.get().queryCarOrderList(C.CorderStatus.ORDER_LIST_WAIT_PAY,pageIndex).showProgress(getView()).execute(this);
        }else{
            orderListRequest = Net.get().queryCarOrderList(C.CorderStatus.ORDER_LIST_WAIT_PAY, pageIndex).showProgress(getView()).execute(this);
        }


    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(payRequest)){
            ToastUtils.showCustomMessage(R.string.pay_success);
            if (getView() != null) {
                getView().showPaySuccess();
            }
        }else if (event.whatEqual(orderListRequest)) {
            OrderListBean res = (OrderListBean) event.getNetResult();
            // The result is cached before the empty check so that both paths can read the pay time
            // limit and server time from DataCache.
            DataCache.getInstance().mOrderListBean = res;
            final List<OrderInfo> orderList = res.getCarOrderVoList();
            // An empty page, or a view that is already gone, takes this early path. Without a view
            // nothing is shown; with one the list is cleared on refresh, the timer is reset, and
            // the empty view appears only for page 1.
            if (orderList == null || orderList.size() == 0 || getView()==null) {
                if (getView() != null) {
                    if(isRefresh){
                        getView().clear();
                    }
                    // The limit is in minutes and setTime takes milliseconds; for example a limit
                    // of 30 becomes 30 * 60 * 1000 = 1,800,000.
                    getView().setTime(DataCache.getInstance().mOrderListBean.getPayTimeLimit() * 60* 1000, false);
                }

                if (pageIndex == 1) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }

                if (getView() != null) {
                    getView().endLoading(isRefresh);
                    getView().listViewAddFoot();
                }

                return;
            }
            if(isRefresh){
                pageIndex = 2;
                getView().setDataView();
                getView().refreshData(orderList);
            }else{
                pageIndex++;
                getView().moreData(orderList);
            }

            getView().listViewAddFoot();

            if(getView()!=null){
                getView().setTime(DataCache.getInstance().mOrderListBean.getPayTimeLimit() * 60* 1000, false);
            }

            if(isRefresh){

                // the countdown follows the last order in the list that is waiting for payment
                for (int i = orderList.size(); i > 0; i--) {
                    if (orderList.get(i - 1).getCategory() == 11) {
                        // Remaining ms = limit + (order update time − server time). With a 30
                        // minute limit and an update 5 minutes before server time, this gives
                        // 1,800,000 − 300,000 = 1,500,000. If the date fails to parse, the plain
                        // full-limit setTime made above stays in effect.
                        long currentTime = 0;
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = sdf.parse(orderList.get(i - 1).getUpdateTime());
                            currentTime = DataCache.getInstance().mOrderListBean.getPayTimeLimit() * 60 * 1000
                                    + (date.getTime() - DataCache.getInstance().mOrderListBean.getSeverTime());
                            if(getView()!=null){
                                getView().setTime(currentTime, true);
                            }

                        }
                        catch (Exception e){

                        }
                        break;
                    }
                }


            }





        }

    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (event.whatEqual(orderListRequest) && getView() != null) {
            getView().showErrorView();

            getView().endLoading(isRefresh);

            getView().clear();

        }
        else if(event.whatEqual(payRequest)){
            ToastUtils.showCustomMessage(R.string.pay_fail);
        }
            return false;
    }

    /**
     * Sums only category 10 and 11 orders.
     */
    public void setTotalFee(){
        // For example, items of 100 (category 11), 50 (category 10) and 30 (any other category)
        // give a total of 150.
        float total = 0f;
        if (getView() != null && getView().mAdapter != null) {
            int count = getView().mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                total += getView().mAdapter.getItem(i).getCategory() == 11 || getView().mAdapter.getItem(i).getCategory() == 10 ? getView().mAdapter.getItem(i).getTotalMoney() : 0;
            }
        }
        if (getView() != null) {
            getView().setTotalFee(total);
        }
    }

    public void createPayOrder() {
        // Cleared first so that ids from an earlier attempt are not sent again.
        carOrderIds.clear();
        if (getView() != null && getView().mAdapter!=null) {

            int count = getView().mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (getView().mAdapter.getItem(i).getCategory() == 11) {
                    carOrderIds.add(getView().mAdapter.getItem(i).getCarOrderId());
                }
                else if (getView().mAdapter.getItem(i).getCategory() == 10){
                    ToastUtils.showCustomMessage(R.string.pay_no_reason);
                    return;
                }
            }
            if (carOrderIds.size() > 0){
                // The ids are sent as a JSON array string, such as [12,15].
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < carOrderIds.size(); i++) {
                    jsonArray.put(carOrderIds.get(i));
                }
                Net.get().createUserOrder(jsonArray.toString()).showProgress(getView()).execute(new OnYDNetEventListener() {
                    @Override
                    public void netRequestSuccess(YDNetEvent event) {
                        if (getView() != null){
                            // The balance is fetched only after the user order exists, and the
                            // password prompt shows it formatted by Tools.getBigStr.
                            Net.get().getBalance().showProgress(getView()).execute(new OnYDNetEventListener() {
                                @Override
                                public void netRequestSuccess(YDNetEvent event) {
                                    if (getView() != null) {
                                        BalanceOfAccount res = (BalanceOfAccount) event.getNetResult();
                                        getView().showInputPassWord(Tools.getBigStr(res.getBalance()));
                                    }

                                }

                                @Override
                                public boolean netRequestFail(YDNetEvent event) {
                                    return false;
                                }
                            });

                        }

                    }

                    @Override
                    public boolean netRequestFail(YDNetEvent event) {
                        return false;
                    }
                });
            }

        }
    }




    /**
     * Nothing is sent while carOrderIds is empty. The result returns to netRequestSuccess or
     * netRequestFail through payRequest.
     */
    public void pay(String password) {
        if (carOrderIds.size() > 0){
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < carOrderIds.size(); i++) {
                jsonArray.put(carOrderIds.get(i));
            }
            payRequest = Net.get().payUserOrder(jsonArray.toString(),password).showProgress(getView()).execute(this);
        }
    }
}
