/*
 * Runs the evaluation screen for an order. Binding sets up the title and rating bar, then asks for
 * the order's evaluation state and lets the view lay itself out from the returned
 * EvaluateListBean. carCustomerReply checks the score and text locally and only then submits the
 * reply. A success answer with arg1 0 shows a toast and closes the screen.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.EvaluateListBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.MatcherUtil;
import com.obtavex.rentcarqiye.view.activity.CToDriverEvaluateActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class CToDriverEvaluateVM extends AbstractViewModel<CToDriverEvaluateActivity> {
    @Override
    public void onBindView(@NonNull CToDriverEvaluateActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            getView().initTitle();
            getView().loadRatingBar();
            checkState();
        }
    }

    /**
     * 提交评价，未评分或内容以标点开头时只做提示
     */
    public void carCustomerReply(int carReplyId, int customerId, String carLicense, String carName, String replyContent,
                                 int evaluateCarId, String userName, int score, int evaluateType) {
        // A score of 0 means nothing was rated. Text that MatcherUtil.isPunctuation flags is also
        // refused, and in neither case is a request sent.
        if (score == 0) {
            ToastUtils.showCustomMessage("请评分");
        } else if (MatcherUtil.isPunctuation(replyContent)) {
            ToastUtils.showCustomMessage("不能以标点符号开头");
        } else {
            Net.get().carCustomerReply( carReplyId,  customerId,  carLicense,carName,  replyContent,
                     evaluateCarId,  userName,  score,  evaluateType).execute(new OnYDNetEventListener() {
                @Override
                public void netRequestSuccess(YDNetEvent event) {
                    // A success answer with any other arg1 value changes nothing visible.
                    if (0 == event.arg1) {
                        ToastUtils.showCustomMessage("评价成功");
                        if (getView() != null) {
                            getView().finish();
                        }
                    }
                }

                @Override
                public boolean netRequestFail(YDNetEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Returns false only for a level of 0.
     */
    public boolean checkData(int level, String content) {
        boolean result = true;
        if (level == 0) {
            result = false;
        }
        return result;
    }
    public void checkState() {
        DataCache.getInstance();
        // The order id is read from the static DataCache.mOrderInfo and sent as text, so a null
        // mOrderInfo throws here.
        String carOrderId = ""+ DataCache.mOrderInfo.getCarOrderId();
        Net.get().queryMyCarOrder(carOrderId,0).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                EvaluateListBean bean = (EvaluateListBean) event.getNetResult();
                // The bean reaches setLayout only while the view is still attached.
                if (getView() != null) {
                    getView().setLayout(bean);
                }
            }
            @Override
            public boolean netRequestFail(YDNetEvent event) {
                return false;
            }
        });
    }
}
