/*
 * Rates and replies to the current order, using the order held in DataCache's mOrderInfo. initView
 * reads the evaluation type from the intent, then wires the content watcher and the confirm
 * button. initTitle fills the header and the car details, and loadRatingBar resets the input stars
 * and records each new rating. setLayout chooses between showing an existing evaluation and
 * showing the entry form. The confirm button's enabled state is recomputed by setBtnEnable after
 * each text change, each rating and each resume, and the view model's checkData decides it from
 * the rating and the content.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.EvaluateListBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.MyRatingBar;
import com.obtavex.rentcarqiye.viewmodel.CToDriverEvaluateVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

public class CToDriverEvaluateActivity extends BaseActivity<CToDriverEvaluateActivity, CToDriverEvaluateVM> implements IView {

    /**
     * Intent extra key; the value is expected to be EVALUATE_CAROWER (1) or EVALUATE_TENANT (2).
     */
    public static final String EVALUATE_TYPE = "type";          //评价的类型
    public static final int EVALUATE_CAROWER = 1;
    public static final int EVALUATE_TENANT =2;
    @Bind(R.id.im_car)
    ImageView imCar;
    @Bind(R.id.tx_car_name)
    TextView txCarName;
    @Bind(R.id.tx_car_rent_time)
    TextView txCarRentTime;
    @Bind(R.id.tx_time)
    TextView txTime;
    @Bind(R.id.rb_ratingbar_yes)
    MyRatingBar rbRatingbarYes;
    @Bind(R.id.tx_evaluate)
    TextView txEvaluate;
    @Bind(R.id.ll_yes_evaluate)
    LinearLayout llYesEvaluate;
    @Bind(R.id.rb_ratingbar)
    MyRatingBar rbRatingbar;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_feedback_question)
    EditText etFeedbackQuestion;
    @Bind(R.id.ll_no_evaluate)
    LinearLayout llNoEvaluate;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tx_word_num)
    TextView txWordNum;
    /**
     * Last star count reported by rbRatingbar. It starts at 0 and is both checked by setBtnEnable
     * and sent with the reply.
     */
    private int rating;
    /**
     * Set once in initView and read by the confirm click handler and by initTitle.
     */
    private int evaluateType;           //显示评价的类型

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    public Class<CToDriverEvaluateVM> getViewModelClass() {
        return CToDriverEvaluateVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first gains focus, even though the screen
        // has text fields.
        Tools.setSoftInputMode(activity,  WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A missing extra falls back to EVALUATE_CAROWER.
        evaluateType = getIntent().getIntExtra(EVALUATE_TYPE, EVALUATE_CAROWER);
        getContextSimpleName();
    }

    /**
     * Attaches listeners to etContent and tvConfirm. It is called only from initView; calling it
     * again would add a second text watcher.
     */
    private void getContextSimpleName() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show "12/300". The counter only displays the
                // length and does not limit input.
                txWordNum.setText(s.length() + "/300");
                setBtnEnable();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the EVALUATE_TENANT type submits a reply from this button.
                if (evaluateType == CToDriverEvaluateActivity.EVALUATE_TENANT) {
                    // Sends the order's car id, user id, order id as a string, and car user name,
                    // then the typed content, the signed-in user's id parsed to int, the nickname,
                    // the current rating and 0. A non-numeric user id makes parseInt throw.
                    getViewModel().carCustomerReply(DataCache.getInstance().mOrderInfo.getCarId(),
                            DataCache.getInstance().mOrderInfo.getUserId(),
                            DataCache.getInstance().mOrderInfo.getCarOrderId() + "",
                            DataCache.getInstance().mOrderInfo.getCarUserName(),
                            etContent.getText().toString(),
                            Integer.parseInt(DataCache.getInstance().getUser().getUserId()),
                            DataCache.getInstance().getUser().getNickName(),
                            rating, 0);
                }
            }
        });
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    public void initTitle() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        if (evaluateType == CToDriverEvaluateActivity.EVALUATE_CAROWER) {
            setTitleRes(getResources().getString(R.string.evaluate_carower), 0, 0);
        } else {
            setTitleRes(getResources().getString(R.string.evaluate_carower), 0, 0);
        }
        // The rent_time_2_time format string receives two arguments: the estimated take-car time
        // and the estimated return time.
        txCarRentTime.setText(String.format(getString(R.string.rent_time_2_time),
                DataCache.getInstance().mOrderInfo.getEstimateTakeCarTime(),
                DataCache.getInstance().mOrderInfo.getEstimateStillCarTime()));
        // String concatenation turns a null name into the text "null" instead of throwing.
        txCarName.setText(DataCache.getInstance().mOrderInfo.getCarUserName() + "");
        Net.imageLoader(DataCache.getInstance().mOrderInfo.getCoverImg(), imCar,
                R.mipmap.sel_car_photo, R.mipmap.sel_siftings_photo);
    }

    /**
     * 评分
     */
    public void loadRatingBar() {
        // Makes the input bar touchable and resets it to zero stars, so rating and the bar agree
        // at 0.
        rbRatingbar.setmClickable(true);
        rbRatingbar.setStar(0);
        rbRatingbar.setOnRatingListener(new MyRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object ratingBar, int stars) {
                // Shows the chosen star count as a short toast.
                Toast.makeText(context, stars + "", Toast.LENGTH_SHORT).show();
                rating = stars;
                // The rating is stored first, so the enable check sees the new value.
                setBtnEnable();
            }
        });
        rbRatingbar.getStar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState,
                         PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ButterKnife.bind(this);
        // Repeats the keyboard setting from initView for this onCreate variant, after binding
        // views with ButterKnife.
        Tools.setSoftInputMode(activity, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_ctodriverevaluate;
    }

    public void setBtnEnable() {
        // The button is enabled exactly when the view model's checkData accepts the current rating
        // and content.
        if (getViewModel().checkData(rating, etContent.getText().toString())) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on resume so the button state matches the current rating and text.
        setBtnEnable();
    }

    /**
     * A null bean, or one whose car id is null or empty, shows the entry form and the confirm
     * button. Otherwise the saved evaluation is shown and the form and button are hidden.
     */
    public void setLayout(EvaluateListBean data) {
        if (data == null) {
            llYesEvaluate.setVisibility(View.GONE);
            llNoEvaluate.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            if (data.getCarId() == null || data.getCarId().equals("")) {
                llYesEvaluate.setVisibility(View.GONE);
                llNoEvaluate.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                llYesEvaluate.setVisibility(View.VISIBLE);
                llNoEvaluate.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                // The star count comes from parsing a string: "4" gives 4 stars, and a non-numeric
                // value throws NumberFormatException.
                rbRatingbarYes.setStar(Integer.parseInt(data.getInterstellar()));
                txTime.setText(data.getCreateTime());
                txEvaluate.setText(data.getReplyContent());
            }
        }
    }
}
