/*
 * Shows the details of a canceled order, taken from the OrderInfo cached in DataCache. The views
 * are bound in onCreateView and released in onDestroyView. setInfo fills in the car image, car
 * name, masked plate, use-time window and a cancel text chosen by category. setInfo reads the
 * bound views, so it relies on initView running after ButterKnife.bind. Clicking the car row opens
 * car details with values from the same cached order, and the find-car button opens the find-car
 * screen.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.CAccurateFindCarActivity;
import com.obtavex.rentcarqiye.view.activity.CarDetailsActivity;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.viewmodel.OrderDetailsCancleVM;

import java.text.SimpleDateFormat;

/**
 * 订单申请已取消状态的 详情页面
 */
public class OrderDetailsCancleFragment extends BaseFragment<OrderDetailsCancleFragment, OrderDetailsCancleVM> implements View.OnClickListener{

    /**
     * These views are set by ButterKnife in onCreateView and nulled in onDestroyView, so they are
     * only usable between those two calls.
     */
    @Bind(R.id.im_card)
    ImageView imCard;
    @Bind(R.id.tx_cardnumber)
    TextView txCardnumber;
    @Bind(R.id.imageButton)
    ImageView imageButton;
    @Bind(R.id.tx_content)
    TextView txContent;
    @Bind(R.id.bt_findCar)
    Button btFindCar;
    @Bind(R.id.tx_ues_time)
    TextView txUesTime;
    @Bind(R.id.tx_car_name)
    TextView txCarName;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_orderdetailscancle;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setInfo();

    }
    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }
    @Override
    protected void onUserVisible() {

    }
    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<OrderDetailsCancleVM> getViewModelClass() {
        return OrderDetailsCancleVM.class;
    }
    @Override
    public void reLoadData() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Does nothing when no order is cached, so the layout keeps its default contents.
     */
    public void setInfo(){
        OrderInfo mOrderInfo = DataCache.getInstance().mOrderInfo;
        if (mOrderInfo != null) {
            Net.imageLoader(mOrderInfo.getCarCoverImg(),imCard,R.mipmap.sel_car_photo,R.mipmap.sel_siftings_photo);
            // The genre name is appended straight after the brand with no separator; an empty
            // genre adds nothing.
            txCarName.setText(mOrderInfo.getBrandName() + (TextUtils.isEmpty(mOrderInfo.getGenreName()) ? "" : mOrderInfo.getGenreName()));

            // 车牌号中间部分打码显示
            String licen = mOrderInfo.getLicensePlate();
            // Plates longer than 3 characters keep the first two and the last three with "**"
            // between, e.g. "ABC1234" becomes "AB**234"; shorter plates are shown unchanged.
            if (licen.length() > 3)
                licen = licen.substring(0, 2) + "**" + licen.substring(licen.length() - 3, licen.length());
            txCardnumber.setText(licen);
            try {
                // Both estimated times are parsed from "yyyy-MM-dd HH:mm" and shown as "MM/dd
                // HH:mm" joined by "~" inside the use_car_time2 string; if either time fails to
                // parse, the time text is left as it was.
                SimpleDateFormat inDt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat outDt = new SimpleDateFormat("MM/dd HH:mm");
                txUesTime.setText(String.format(getString(R.string.use_car_time2),
                        outDt.format(inDt.parse(mOrderInfo.getEstimateTakeCarTime())) +
                                "~" + outDt.format(inDt.parse(mOrderInfo.getEstimateStillCarTime()))));
            } catch (Exception ignored) {
            }

            // Categories 12 and 13 share one text, while 17 and 18 each have their own; any other
            // category leaves txContent unchanged.
            switch (mOrderInfo.getCategory()) {
                case 12:
                case 13:
                    txContent.setText(R.string.order_cancle_des2);
                    break;
                case 17:
                    txContent.setText(R.string.order_cancle_des1);
                    break;
                case 18:
                    txContent.setText(R.string.order_cancle_des3);
                    break;
            }


        }

    }

    @Override
    @OnClick({R.id.ll_go_car_details, R.id.bt_findCar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_car_details:
                // The detail screen is opened only when an order is cached; otherwise the click
                // does nothing.
                if(DataCache.getInstance().mOrderInfo!=null){
                    OrderInfo mOrderInfo = DataCache.getInstance().mOrderInfo;
                    Bundle bundle= new Bundle();
                    // The car id is passed as a string, and BRANDNAME is built the same way as the
                    // name shown in txCarName.
                    bundle.putString("CARID",mOrderInfo.getCarId()+"");
                    if(!TextUtils.isEmpty(mOrderInfo.getGenreName())) {
                        bundle.putString("BRANDNAME", mOrderInfo.getBrandName() + mOrderInfo.getGenreName());
                    }else{
                        bundle.putString("BRANDNAME", mOrderInfo.getBrandName() );
                    }
                    bundle.putString("TAKECAR",mOrderInfo.getEstimateTakeCarTime());
                    bundle.putString("RETURNCAR",mOrderInfo.getEstimateStillCarTime());
                    readyGo(CarDetailsActivity.class,bundle);
                }
                break;
            case R.id.bt_findCar://帮您寻车
                readyGo(CAccurateFindCarActivity.class);
                break;
        }

    }
}
