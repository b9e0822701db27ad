/*
 * Shows the comment list for a car or a car owner, with an average rating, a count line and
 * pull-to-refresh paging. getBundleExtras reads the ids, brand name, star average, total count and
 * user type from the launch bundle and passes the ids and type to the view model. initView then
 * sets the title and wires the list and the refresh layout. The view model loads pages through
 * getData and pushes results back through setData, which fills the adapter and the summary views.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.BCarUserConmmentInfo;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CommentDetailListAdapter;
import com.obtavex.rentcarqiye.viewmodel.BCommentDetailListVM;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BCommentDetailListActivity extends BaseActivity<BCommentDetailListActivity, BCommentDetailListVM> {
    @Bind(R.id.tv_renter_car)
    TextView tv_renter_car;
    @Bind(R.id.lv_listview)
    ListView mListview;
    @Bind(R.id.id_toolbar)
    RelativeLayout idToolbar;
    @Bind(R.id.averageRatingBar)
    RatingBar averageRatingBar;
    @Bind(R.id.averageScore)
    TextView averageScore;
    @Bind(R.id.commentCountTv)
    TextView commentCountTv;
    @Bind(R.id.outLin)
    LinearLayout outLin;
    @Bind(R.id.rl_refresh)
    public YDRefreshLayout mRefreshLayout;

    private List<CarDetailModel.RepliesBean> replies=new ArrayList<>();
    private String carUserId;
    private String carId;
    private String brandName;
    /**
     * Both are filled from TOTALSTAR and TOTALCOUNT in getBundleExtras, and setData shows them
     * only when the loaded list is non-empty.
     */
    private float totalStar=0.0f;
    private int totalCount=0;
    private int userType;
    /**
     * Bundle keys a caller uses to pass the car owner id, car id, brand name, star average and
     * comment count; the user type uses the literal key USER_TYPE.
     */
    public static final String CARUSERID = "CARUSERID";
    public static final String CARID = "CARID";
    public static final String BRANDNAME = "BRANDNAME";
    public static final String TOTALSTAR = "TOTALSTAR";
    public static final String TOTALCOUNT = "TOTALCOUNT";

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_b_commentdetaillist;
    }

    @Override
    public Class<BCommentDetailListVM> getViewModelClass() {
        return BCommentDetailListVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getContextSimpleName();

        // Shows the brandName read from the launch bundle.
        tv_renter_car.setText(brandName);

        commentAdapter = new CommentDetailListAdapter(this);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mListview.setAdapter(commentAdapter);

        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate(){
            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {
                //下拉刷新
                getViewModel().getData(0L);

            }
            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {

                //加载更多
                long id = Long.parseLong(getViewModel().commentInfos.get(getViewModel().commentInfos.size() - 1).getCarReplyId());
                getViewModel().getData(id);
                return getViewModel().haveMore;
            }
        });

    }

    private CommentDetailListAdapter commentAdapter;



    private void getContextSimpleName() {


        // User type 1 gets a fixed title. Any other type builds the title from the brand and genre
        // of DataCache.tagetCarBean, which must already be set.
        if (userType == 1) {
            setRightRes("", 0, 0);
            setTitleRes("查看车主评价", 0, 0);


        } else {
            setRightRes("", 0, 0);
            setTitleRes(DataCache.tagetCarBean.getBrandName() + DataCache.tagetCarBean.getGenreName(), 0, 0);

        }
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle data) {
        // Missing keys fall back to Bundle defaults: 0 for the int and float values and null for
        // the strings.
        userType = data.getInt("USER_TYPE");
        carUserId = data.getString(CARUSERID);
        carId = data.getString(CARID);
        brandName = data.getString(BRANDNAME);
        totalStar = data.getFloat(TOTALSTAR);
        totalCount = data.getInt(TOTALCOUNT);
        getViewModel().setUserType(userType);
        getViewModel().setCarId(carId);
        getViewModel().setCarUserId(carUserId);
    }

    @Override
    protected View getStatusTargetView() {
        return outLin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the adapter, then picks the summary. With comments, it shows the rating bar at
     * totalStar, the score text and the count from totalCount. With none, it hides the bar, shows
     * 无 and a count of 0. Either branch overwrites the count line first set from the list size.
     */
    public void setData(List<BCarUserConmmentInfo> replies1){
        commentCountTv.setText(String.format(getResources().getString(R.string.all_reply),replies1.size()));
        commentAdapter.setDatas(replies1);
        commentAdapter.notifyDataSetChanged();
        if (replies1!=null&& replies1.size()>0){
            averageRatingBar.setVisibility(View.VISIBLE);
            averageRatingBar.setRating( totalStar);
            averageScore.setText(""+ totalStar);
            commentCountTv.setText(String.format(getResources().getString(R.string.all_reply),totalCount));
        }else{
            averageRatingBar.setVisibility(View.GONE);
            averageScore.setText("无");
            commentCountTv.setText(String.format(getResources().getString(R.string.all_reply),0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        // A retry asks the view model again, passing its mCarOrderId to getData.
        getViewModel().getData(getViewModel().mCarOrderId);
    }
}
