/*
 * Screen for searching rental cars: a pull-to-refresh list of cars from `AccurateFindCarVM`, a
 * sliding drawer of filters (price range, car type tags, seat configuration tags, transmission
 * radios), a sort popup, and a take/return time popup driven by wheel pickers. Filter controls
 * write string values into the view model, and fetches are started by the start button, a sort
 * choice, a refresh, a retry or a confirmed time. The view model calls back into `refreshData`,
 * `moreData`, `loadSortList`, the two tag loaders, `initTime` and `setDayCountText`. A brand,
 * series or model picked in `BCarSelectActivity` returns through `DataCache` temp fields, which
 * `onResume` reads and `resetFilter`/`onDestroy` clear.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obtavex.multidirectionslidingdrawer.MultiDirectionSlidingDrawer;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarLevelBean;
import com.obtavex.rentcarqiye.bean.CarListModel;
import com.obtavex.rentcarqiye.bean.LikeCarModel;
import com.obtavex.rentcarqiye.bean.LinerBean;
import com.obtavex.rentcarqiye.bean.YDLatLng;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CarConfigAdapter;
import com.obtavex.rentcarqiye.view.adapter.CarTypeAdapter;
import com.obtavex.rentcarqiye.view.adapter.IndexCarAdapter;
import com.obtavex.rentcarqiye.view.adapter.SortAdapter;
import com.obtavex.rentcarqiye.view.widget.wheelviews.WheelViews;
import com.obtavex.rentcarqiye.view.widget.seekbar.RangeSeekBar;
import com.obtavex.rentcarqiye.viewmodel.AccurateFindCarVM;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.adapter.core.OnItemChildClickListener;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshHolderUtil;
import com.obtavex.yundilibrary.utils.refreshlayout.YDRefreshLayout;
import com.obtavex.yundilibrary.utils.widget.YDPopupWindow;
import com.example.sinmon.flowtaglayout.FlowTagLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CAccurateFindCarActivity extends BaseActivity<CAccurateFindCarActivity, AccurateFindCarVM>
        implements View.OnClickListener, IView, RangeSeekBar.OnRangeSeekBarChangeListener {
    @Bind(R.id.title)
    View idToolbar;

    @Bind(R.id.rg_select_type)
    RadioGroup rgSelectType;
    @Bind(R.id.rb_noLimit)
    RadioButton rbNoLimit;

    @Bind(R.id.tv_takeCarAdress)
    TextView tvTakeCarAdress;
    @Bind(R.id.rl_takeCarAdress)
    LinearLayout rlTakeCarAdress;

    @Bind(R.id.tv_carName)
    TextView tv_carName;
    @Bind(R.id.tv_take_time)
    TextView tvTakeTime;
    @Bind(R.id.tv_return_time)
    TextView tvReturnTime;
    @Bind(R.id.tv_startFindCar)
    TextView tvStartFindCar;
    @Bind(R.id.car_type)
    FlowTagLayout carTypeFlowTag;
    @Bind(R.id.car_config)
    FlowTagLayout carConfigFlowTag;
    @Bind(R.id.rangeSeekBar)
    RangeSeekBar rangeSeekBar;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.rl_refresh)
    YDRefreshLayout mRefreshLayout;
    @Bind(R.id.lv_listview)
    ListView mListview;
    @Bind(R.id.handle)
    ImageView handle;
    @Bind(R.id.takeCarLine)
    View takeCarLine;
    @Bind(R.id.returnCarLine)
    View returnCarLine;
    @Bind(R.id.tv_take_car)
    TextView tv_take_car;
    @Bind(R.id.ll_takeCar)
    LinearLayout ll_takeCar;
    @Bind(R.id.tv_return_car)
    TextView tv_return_car;
    @Bind(R.id.ll_returnCar)
    LinearLayout ll_returnCar;
    @Bind(R.id.rb_auto)
    RadioButton rbAuto;
    @Bind(R.id.rb_hand)
    RadioButton rbHand;
    @Bind(R.id.ll_day)
    LinearLayout ll_day;
    @Bind(R.id.drawer)
    MultiDirectionSlidingDrawer multiDirectionSlidingDrawer;
    @Bind(R.id.masking)
    View masking;
    private LinearLayout takeCarLayout;
    private LinearLayout returnCarLayout;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    private TextView tvFilterMore;
    /**
     * Sent under the key "yundi2" when opening `BCarSelectActivity` from the brand row.
     */
    public static final int LOCATIONMODEL = 1;

    /**
     * Built lazily on the first sort request and reused; `onBackPressed` sets it back to null, so
     * the next request builds a fresh popup.
     */
    private YDPopupWindow sortPopupWindow = null;

    private View sortPopupView;

    /**
     * Tracks whether the sort popup is up, so that the right title button toggles it; the dismiss
     * listener and item clicks reset it to false.
     */
    private boolean sortPopupShowing;
    private SortAdapter sortAdapter;
    private View takeCarTimeView;
    /**
     * Wheel selections not yet committed; the time popup's clear button copies them into
     * `takeCarTime`/`returnCarTime`.
     */
    private String pendingTakeCarTime;
    private String pendingReturnCarTime;
    private LikeCarModel likeCarModel;
    /**
     * Whole days between take and return, set by `setDayCountText` and passed to the detail screen
     * as "DAY".
     */
    private  int  dayCount;

    private IndexCarAdapter indexCarAdapter;
    /**
     * Selects which of the two times the wheel edits, and which tab is highlighted in the activity
     * and in the popup.
     */
    private boolean takeCarSelected;
    private ListView sortListView;
    private YDPopupWindow takeCarTimePopup;
    private View headView;
    @Bind(R.id.rl_brand_carSeries)
    RelativeLayout rl_brand_carSeries;
    private  List<CarListModel> carListModels=new ArrayList<>();
    private String returnCarTime;
    private String takeCarTime;
    private List<String> tagList=new ArrayList<>();
    private View headTakeCarLine;
    private View headReturnCarLine;
    /**
     * Year chosen in the wheel's "a" column; it prefixes dates that are not today's.
     */
    private String currentYear;
    /**
     * The take time plus one day, filled when the committed return is less than a whole day after
     * a newly chosen take time; empty otherwise.
     */
    private String suggestedReturnTime;
    /**
     * A non-empty value makes confirming the time popup show it as a toast and skip the fetch.
     */
    private String timeErrorMessage;
    private YDLatLng location;
    private String pendingSearchKeyword ,pendingSearchText;
    CarConfigAdapter carConfigAdapter;
    private CarTypeAdapter carTypeAdapter;

    public List<CarListModel> getCarListModels() {
        return carListModels;
    }


    public String getReturnCarTime() {
        return returnCarTime;
    }

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public LikeCarModel getLikeCarModel() {
        return likeCarModel;
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_accuratefindcar;
    }

    @Override
    public Class<AccurateFindCarVM> getViewModelClass() {
        return AccurateFindCarVM.class;
    }

    /**
     * Order matters: `initHeadViews` creates `indexCarAdapter`, so it must run before the adapter
     * is set on the list and before `setupListeners` registers on it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle();
        getViewModel().initArea();
        // Inflated without a parent so that `initHeadViews` can look up its take/return tabs,
        // underlines and filter button.
        headView = LayoutInflater.from(context).inflate(R.layout.accuratefindcar_headview, null, false);
            initHeadViews();
        ll_day.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        masking.setVisibility(View.GONE);
        mListview.setAdapter(indexCarAdapter);
        setupListeners();

    }

    /**
     * Wires the list item click, the refresh/load-more delegate and the transmission radio group.
     */
    private void setupListeners() {
        indexCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View view, int position) {
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("zheng", "onItemClick");
                Bundle bundle = new Bundle();
                // `position` indexes the adapter's data list directly to read the car id and
                // names.
                bundle.putString("CARID", indexCarAdapter.getDatas().get(position).getCarId());
                // When a genre name exists, it is appended to the brand name with no separator;
                // otherwise only the brand name is sent.
                if (!TextUtils.isEmpty(indexCarAdapter.getDatas().get(position).getGenreName()))
                bundle.putString("BRANDNAME", indexCarAdapter.getDatas().get(position).getBrandName()+(indexCarAdapter.getDatas().get(position).getGenreName()) );
                else
                bundle.putString("BRANDNAME", indexCarAdapter.getDatas().get(position).getBrandName());

                // The committed times and day count travel with the car id, so the detail screen
                // sees the same rental period.
                bundle.putString("TAKECAR",takeCarTime);
                bundle.putString("RETURNCAR",returnCarTime);
                bundle.putInt("DAY",dayCount);
                readyGo(CarDetailsActivity.class,bundle);
            }
        });

        mRefreshLayout.setRefreshViewHolder(YDRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(new YDRefreshLayout.RefreshLayoutDelegate() {
            @Override
            public boolean onRefreshLayoutBeginLoadingMore(YDRefreshLayout refreshLayout) {
                // Load-more flags a non-refresh request and passes the view model's last item
                // index; pull-down flags a refresh and requests with no index. The results arrive
                // in `moreData` and `refreshData`, which end the matching indicator.
                getViewModel().setIsRefresh(false);
                getViewModel().getPagedCar(getViewModel().getLastItemIndex());
                return true;
            }

            @Override
            public void onRefreshLayoutBeginRefreshing(YDRefreshLayout refreshLayout) {
                getViewModel().setIsRefresh(true);
                getViewModel().getPagedCar();
            }
        });

        // Changing the transmission choice only logs; no filter value is written to the view model
        // here.
        rgSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case  R.id.rb_noLimit:
                        Log.d("zheng", "不限");
                        break;
                    case R.id.rb_auto:
                        Log.d("zheng", "自动");
                        break;
                    case R.id.rb_hand:
                        Log.d("zheng", "手动");
                        break;
                }
            }
        });
    }

    /**
     * Header controls come from `headView`, while `carTypeFlowTag`, `tv_price_day` and
     * `rl_brand_carSeries` are looked up again in the activity layout, overwriting what the binder
     * assigned.
     */
    private void initHeadViews() {
        takeCarLayout = headView.findViewById(R.id.ll_take_car);
        returnCarLayout = headView.findViewById(R.id.ll_return_car);
        tvFilterMore = headView.findViewById(R.id.tv_filter_more);
        headTakeCarLine=headView.findViewById(R.id.takeCarLine);
        headReturnCarLine=headView.findViewById(R.id.returnCarLine);

        carTypeFlowTag = (FlowTagLayout) findViewById( R.id.car_type);
        tv_price_day = (TextView) findViewById( R.id.tv_price_day);
        rl_brand_carSeries = (RelativeLayout)findViewById(R.id.rl_brand_carSeries);

        // The activity's own underline views start hidden, as do the header's underlines below.
        takeCarLine.setVisibility(View.GONE);
        returnCarLine.setVisibility(View.GONE);
        // Header clicks route to this activity's `onClick`, which dispatches on the same ids as
        // the bound views.
        takeCarLayout.setOnClickListener(this);
        returnCarLayout.setOnClickListener(this);
        tvFilterMore.setOnClickListener(this);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);
        rl_brand_carSeries.setOnClickListener(this);

        headTakeCarLine.setVisibility(View.GONE);
        headReturnCarLine.setVisibility(View.GONE);

        // The list adapter is created here, last, because `initView` sets it on the list right
        // after this returns.
        indexCarAdapter = new IndexCarAdapter(this);
    }


    /**
     * `clear` empties the previous list object, then the field is pointed at the list the view
     * model passed in, so later `moreData` calls append to that new list.
     */
    public void refreshData(List<CarListModel> listModels) {
        showDataView();
        carListModels.clear();

        carListModels = listModels;
        indexCarAdapter.setDatas(carListModels);
        mRefreshLayout.endRefreshing();
    }

    /**
     * Inserting at `size()` appends at the end; the adapter receives the same page through
     * `addMoreDatas`, and load-more is then ended.
     */
    public void moreData(List<CarListModel> listModels) {
        carListModels.addAll(carListModels.size(), listModels);
        indexCarAdapter.addMoreDatas(listModels);
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Hands the holiday map to the adapter and redraws the rows so they can show it.
     */
    public void notifyCiarList(Map<String, String> map) {
        indexCarAdapter.setHolidayMap(map);
        indexCarAdapter.notifyDataSetChanged();

    }

    /**
     * Reads "FIND_CAR_TYPE" into the view model; a non-empty search type clears any sort type.
     */
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        if (extras != null) {
            getViewModel().setSearchType(extras.getString("FIND_CAR_TYPE"));
            //set type reset sort
            if (!TextUtils.isEmpty(getViewModel().getSearchType()))
                getViewModel().setSortType("");
        }
    }
    @Override
    protected View getStatusTargetView() {
        return mListview;
    }

    /**
     * Also used to restore the normal title when the drawer closes; the right button shows the
     * filter icon, which `rightClick` turns into a sort-popup toggle while the drawer is shut.
     */
    public void initTitle() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        idToolbar.setBackgroundColor(getResources().getColor(R.color.c15_2));
        setTitleColors(R.color.c1);
        setTitleRes(getResources().getString(R.string.accurate_findcar), 0, 0);
        setRightRes("", R.mipmap.filtrate, 0);
    }

    /**
     * Both the annotation binding and the manual listeners in `initHeadViews` deliver clicks here;
     * ids with no case fall through and do nothing.
     */
    @OnClick({R.id.ll_take_car, R.id.ll_return_car, R.id.tv_startFindCar, R.id.rl_brand_carSeries,
            R.id.tv_filter_more, R.id.rl_takeCarAdress})

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_filter_more:
                setDrawerListeners();
                break;
            // Requests the first page with the current filters, then closes the drawer.
            case R.id.tv_startFindCar:
                getViewModel().setIsRefresh(true);
                getViewModel().getPagedCar();
                multiDirectionSlidingDrawer.animateClose();
                break;
            // The chosen brand, series or model comes back through `DataCache` and is applied in
            // `onResume`.
            case  R.id.rl_brand_carSeries:
                Bundle bundle = new Bundle();
                bundle.putInt("yundi2",LOCATIONMODEL);
                readyGo(BCarSelectActivity.class,bundle);
                break;
            // Both tab cases set which time the wheel edits, recolour the tabs, then open, or
            // build, the time popup.
            case  R.id.ll_take_car:
                takeCarSelected = true;
                updateTabColors();
                showTakeCarTimePopup();
                break;
            case  R.id.ll_return_car:
                takeCarSelected=false;
                updateTabColors();
                showTakeCarTimePopup();
                break;
        }

    }

    /**
     * Highlight colours follow `takeCarSelected`: the selected tab gets the `c7_3` text and
     * `c15_2` background, the other `c5_3` and `c2_2`.
     */
    private void updateTabColors() {
        if (takeCarSelected){
            tv_take_car.setTextColor(getResources().getColor(R.color.c7_3));
            ll_takeCar.setBackgroundColor(getResources().getColor(R.color.c15_2));
            tv_return_car.setTextColor(getResources().getColor(R.color.c5_3));
            ll_returnCar.setBackgroundColor(getResources().getColor(R.color.c2_2));
        }else {
            tv_take_car.setTextColor(getResources().getColor(R.color.c5_3));
            ll_takeCar.setBackgroundColor(getResources().getColor(R.color.c2_2));
            tv_return_car.setTextColor(getResources().getColor(R.color.c7_3));
            ll_returnCar.setBackgroundColor(getResources().getColor(R.color.c15_2));
        }
    }

    /**
     * Back in the title bar closes an open drawer first and leaves the screen only when the drawer
     * is shut.
     */
    @Override
    public void leftBtnClick() {
        if (multiDirectionSlidingDrawer.isOpened()){
            multiDirectionSlidingDrawer.animateClose();
        }else {
            super.leftBtnClick();
        }
    }

    /**
     * While the drawer is open, the right button is labelled as reset (set in `onDrawerOpened`),
     * so it clears the filters; otherwise it toggles the sort popup.
     */
    @Override
    public void rightClick() {
        if (multiDirectionSlidingDrawer.isOpened()){
            resetFilter();
        }else {
            if (sortPopupWindow != null && sortPopupShowing) {
                sortPopupShowing = false;
                sortPopupWindow.dismiss();
            } else {
                sortPopupShowing = true;
                showSortPopup();
            }
        }
    }

    /**
     * Checked tag arrays are cleared before the view model reloads the tag lists, so no tag comes
     * back checked. The `DataCache` temp picks are nulled so that `onResume` does not reapply an
     * old brand. No fetch is made here; the cleared filters apply on the next search.
     */
    private void resetFilter(){
        if (rangeSeekBar != null)
            rangeSeekBar.resetSelectedValues();
        getViewModel().setStartPrice("");
        getViewModel().setEndPrice("");
        carTypeFlowTag.getmCheckedTagArray().clear();
        getViewModel().loadCarTypeFlowTag(getViewModel().getCarLeveList());
        getViewModel().setLevel("");
        getViewModel().setBrandId("");
        getViewModel().setGenreId("");
        carConfigFlowTag.getmCheckedTagArray().clear();
        getViewModel().loadCarConfigFlowTag();
        getViewModel().setArrConfig("");

        DataCache.getInstance().tempCarPlat=null;
        DataCache.getInstance().tempCarSer=null;
        DataCache.getInstance().tempCarModel=null;
        tv_carName.setText("不限");
        tv_price_day.setText("不限/天");
    }


    /**
     * Builds a fresh adapter for the seat options in single-check mode and maps the selected index
     * to a seat count sent to the view model.
     */
    public void loadCarConfigFlowTag(List<LinerBean> seats) {
        carConfigAdapter = new CarConfigAdapter(context);
        carConfigAdapter.setDatas(seats);
        carConfigFlowTag.setAdapter(carConfigAdapter);
        carConfigFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        carConfigAdapter.notifyDataSetChanged();
        carConfigFlowTag.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The loop keeps the last index in the list, and single mode gives at most one.
                // Index 0, 1 or 2 sends "5", "7" or "8"; for example, a selection of [1] sends
                // "7". Any other index leaves the previous value, and an empty selection clears
                // it.
                if (selectedList.size() > 0) {
                    int seats=0;
                    for (Integer i : selectedList) {

                        seats=i;
                    }
                    if (seats==0){
                        getViewModel().setArrConfig("5");
                    }else if (seats==1){
                        getViewModel().setArrConfig("7");
                    }else if (seats==2){
                        getViewModel().setArrConfig("8");
                    }
                    Log.d("zheng", "seats="+seats);
                } else {
                    Log.d("zheng", "配置为空");
                    getViewModel().setArrConfig("");

                }

            }
        });
    }

    /**
     * The first call builds the popup and its handlers; later calls only show the existing
     * instance below the toolbar.
     */
    private void showSortPopup() {
        if (sortPopupWindow == null) {
            sortPopupView = View.inflate(getApplicationContext(), R.layout.popup_sort, null);
            sortListView = sortPopupView.findViewById( R.id.lv_soft);
            sortPopupWindow = new YDPopupWindow(activity);
            sortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopupWindow.setContentView(sortPopupView);
            sortPopupWindow.setOutsideTouchable(false);
            sortPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The view model is expected to call back into `loadSortList`, which sets
            // `sortAdapter` and attaches it to `sortListView`; both are used just below, so that
            // callback must happen during this call.
            getViewModel().loadSortList();

            sortPopupWindow.showAsDropDown(idToolbar, 0, 0);
            sortPopupWindow.setOnYDDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    sortPopupShowing = false;
                }
            });
            // The content root fills the screen, so a tap on any area outside the list dismisses
            // the popup.
            sortPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });
            sortAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    sortAdapter.setSelected(position);
                    sortAdapter.notifyDataSetChanged();
                    sortPopupWindow.dismiss();
                    sortPopupShowing = false;

                    // Positions 0 to 5 become the same digit as the sort type; any other position
                    // keeps the old sort type but still refetches below.
                    switch (position) {
                        case 0:
                            getViewModel().setSortType("0");
                            break;
                        case 1:
                            getViewModel().setSortType("1");
                            break;
                        case 2:
                            getViewModel().setSortType("2");
                            break;
                        case 3:
                            getViewModel().setSortType("3");
                            break;
                        case 4:
                            getViewModel().setSortType("4");
                            break;
                        case 5:
                            getViewModel().setSortType("5");
                            break;
                        default:
                            break;
                    }
                    getViewModel().setIsRefresh(true);
                    getViewModel().getPagedCar("");
                }
            });
        } else {
            sortPopupWindow.showAsDropDown(idToolbar, 0, 0);
        }
    }

    @Bind(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.tv_price_day)
    TextView tv_price_day;

    /**
     * On the first open, builds the take/return picker popup, wires all its handlers and shows it
     * once the wheel data has loaded; later opens re-show the same instance.
     */
    private void showTakeCarTimePopup(){
        if (takeCarTimePopup==null){
            takeCarTimeView = getLayoutInflater().inflate(R.layout.popup_take_cartime,null);
            final View takeCarLineView = takeCarTimeView.findViewById(R.id.takeCarLine);
            TextView tvSure = takeCarTimeView.findViewById(R.id.tv_sure);
            final TextView takeTimeView = takeCarTimeView.findViewById(R.id.tv_take_time);
            final TextView returnTimeView = takeCarTimeView.findViewById(R.id.tv_return_time);
            final View returnCarLineView = takeCarTimeView.findViewById(R.id.returnCarLine);
            final LinearLayout takeCarLayoutView = takeCarTimeView.findViewById(R.id.ll_take_car);
            final LinearLayout returnCarLayoutView = takeCarTimeView.findViewById(R.id.ll_return_car);
            final TextView cancelView = takeCarTimeView.findViewById(R.id.tv_cancel);
            final TextView cleanTimeView = takeCarTimeView.findViewById(R.id.tv_cleanTime);


            takeCarTimePopup = new YDPopupWindow(activity,takeCarTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            takeCarTimePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            takeCarTimePopup.setFocusable(true);
            takeCarTimePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            takeCarTimePopup.setOutsideTouchable(true);
            takeCarTimePopup.
                    setAnimationStyle(R.style.popwin_anim_style);

            // Fills the popup's tabs with any committed times and highlights the tab that matches
            // `takeCarSelected`.
            updateTimeTabs(takeTimeView, takeCarLineView, returnTimeView, returnCarLineView);


            tvSure.setOnClickListener(this);

            final WheelViews wheelViews = takeCarTimeView.findViewById(R.id.wheelviews);
            // With an offset of 2, `selectPosition` counts two leading padding rows, which is why
            // the year lookup subtracts 2: position 2 maps to year index 0.
            wheelViews.setOffset(2);
            // Pending picks start empty on build, so confirming without scrolling the wheel keeps
            // the committed times.
            pendingTakeCarTime="";
            pendingReturnCarTime="";

            wheelViews.setOnDataChangeListener(new WheelViews.OnDataChangeListener() {


                @Override
                public void onDataChange(Map<String, Map<String, Object>> data, String columnTag, int selectPosition ) {
                    /**
                     * data    各列选中的内容
                     * columnTag 滚动的view的标识
                     * selectPosition 滚动到那个对象的下标
                     */
                    String date = (String) data.get(AccurateFindCarVM.DATE).get(WheelViews.ITEM);
                    // Each column's selected item is read from the map under that column's key.
                    String hour = (String) data.get(AccurateFindCarVM.TIME_h).get(WheelViews.ITEM);
                    String minute = (String) data.get(AccurateFindCarVM.TIME_m).get(WheelViews.ITEM);
                    if ("a".equals(columnTag)){
                         currentYear = getViewModel().getYearList().get(selectPosition - 2);
                        Log.d("zheng", "currentYear=="+currentYear);
                    }

                    Log.d("zheng", currentYear+"===="+date+"==="+hour+"==="+minute+"==="+columnTag);

                    // A "今天" label builds the date from the current day. If the picked time is
                    // less than one hour after now, it becomes now plus 60 minutes. For example,
                    // at 10:20, picking 10:50 gives 30 minutes, so hours = 0 and the take time
                    // becomes 11:20.
                    if (takeCarSelected){
                        //设置取车时间
                        if ("今天".equals(date)){
                            pendingTakeCarTime=  new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                            pendingTakeCarTime = pendingTakeCarTime + " " + hour + ":" + minute;
                            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
                            Long between = getViewModel().betweenTime(null, "yyyy-MM-dd", currentTime, pendingTakeCarTime);
                            int hours = new Long((between % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).intValue();
                            if (hours < 1) {
                                pendingTakeCarTime = DateUtils.addTime(DateUtils.dateToLong(DateUtils.stringToDate(currentTime, "yyyy-MM-dd HH:mm")), 60, "yyyy-MM-dd HH:mm") ;
                            }
                        }else {
                            // The date label is split on 月 and cut at 日: "3月15日" gives month "3"
                            // and day "15", so the value becomes `currentYear`-3-15 followed by
                            // the hour and minute.
                            pendingTakeCarTime=currentYear+"-"+date.split("月")[0]+"-"+date.split("月")[1].substring(0,date.split("月")[1].indexOf("日"))+ " " +hour+":"+minute ;
                        }

                            // Take 3-15 10:00 with committed return 3-15 20:00 is 0 whole days, so
                            // the suggested return becomes 3-16 10:00; a gap of one day or more
                            // clears the suggestion.
                            Long between = getViewModel().betweenTime(null, "yyyy-MM-dd", pendingTakeCarTime, returnCarTime);
                            if (new Long(between / (1000 * 60 * 60 * 24)).intValue() <= 0) {
                                Calendar calendar = DateUtils.getCusCalendar(DateUtils.stringToDate(pendingTakeCarTime, "yyyy-MM-dd HH:mm"));
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                                suggestedReturnTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
                                int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                            } else
                                suggestedReturnTime = "";
                            takeTimeView.setText(takeCarTime);
                            tvTakeTime.setText(takeCarTime);
                            // Changing the take time discards any pending return pick and any
                            // earlier error.
                            pendingReturnCarTime = "";
                            timeErrorMessage="";
                    }else{
                        //设置还车时间
                        if ("今天".equals(date)){
                            pendingReturnCarTime=  new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                            pendingReturnCarTime = pendingReturnCarTime + " " + hour + ":" + minute;
                        }else{
                            pendingReturnCarTime=currentYear+"-"+date.split("月")[0]+"-"+date.split("月")[1].substring(0,date.split("月")[1].indexOf("日"))+ " " +hour+":"+minute ;
                        }
                        // Measures from the pending take time when one exists, otherwise from the
                        // committed one.
                        Long between = getViewModel().betweenTime(null, "yyyy-MM-dd", TextUtils.isEmpty(pendingTakeCarTime) ? takeCarTime : pendingTakeCarTime, pendingReturnCarTime);
                        // The gap is split into whole days, an hour remainder and a minute
                        // remainder. For example, 1 day 2 h 15 min gives days = 1, hours = 2,
                        // minutes = 15.
                        int days = new Long(between / (1000 * 60 * 60 * 24)).intValue();
                        int hours = new Long((between % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).intValue();
                        int minutes = new Long((between % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60 )).intValue();
                        Log.d("zheng", "hour<1"+hours);
                        // Java division truncates toward zero. So a return 3 hours before the take
                        // time gives days = 0 and hours = -3, which the hours < 0 branch rejects. days <
                        // 0 needs a full day or more backwards. On the same day at least one whole
                        // hour is required: 10:00 to 10:40 fails, 10:00 to 11:00 passes.
                        if (days> 0){
                            timeErrorMessage="";
                        }else if (days < 0){
                            pendingReturnCarTime = "";
                            timeErrorMessage = "还车时间必须大于取车时间，请重新选择";
                        }else {
                            if (hours < 0) {
                                pendingReturnCarTime = "";
                                timeErrorMessage = "取还车时间间隔太短，请重新选择";
                            }else if (hours <1){
                                pendingReturnCarTime = "";
                                timeErrorMessage = "取还车时间间隔太短，请重新选择";
                            }else {
                                timeErrorMessage="";
                            }
                        }
                        returnTimeView.setText(returnCarTime);
                        tvReturnTime.setText(returnCarTime);
                    }

                }

            });

            // On first build, the popup is shown only after the wheel data has loaded, anchored to
            // the bottom of rlParent. Later openings re-show the same instance centred on rlParent.
            wheelViews.setOnInitDataSuccessListener(new WheelViews.OnInitDataSuccessListener() {
                @Override
                public void initDataSuc() {
                    takeCarTimePopup.
                            showAtLocation(rlParent,Gravity.BOTTOM,0,0,false);
                }
            });

            // The listener is registered before `setData`, so the data-loaded callback is in place
            // to show the popup once the wheel has loaded.
            takeCarTimePopup.beginBgAnimation();
            wheelViews.setData(getViewModel().getWheelViewsData());
            wheelViews.setSelection(1,11,0);

            // The popup's take tab sets the flag, recolours both tabs and moves the wheel columns
            // to fixed positions.
            takeCarLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCarSelected = true;
                    takeTimeView.setTextColor(getResources().getColor(R.color.c10));
                    takeCarLineView.setBackgroundColor(getResources().getColor(R.color.c13));
                    returnTimeView.setTextColor(getResources().getColor(R.color.c6));
                    returnCarLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    wheelViews.getWheelViewList().get(0).setSeletion(1);
                    wheelViews.getWheelViewList().get(1).setSeletion(10);
                    wheelViews.getWheelViewList().get(2).setSeletion(0);
                }
            });

            // The return tab mirrors the take tab with the colours swapped and its own preset
            // wheel positions.
            returnCarLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCarSelected = false;
                    takeTimeView.setTextColor(getResources().getColor(R.color.c6));
                    takeCarLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    returnTimeView.setTextColor(getResources().getColor(R.color.c10));
                    returnCarLineView.setBackgroundColor(getResources().getColor(R.color.c13));
                    wheelViews.getWheelViewList().get(2).setSeletion(2);
                    wheelViews.getWheelViewList().get(0).setSeletion(3);
                    wheelViews.getWheelViewList().get(1).setSeletion(10);
                    wheelViews.getWheelViewList().get(2).setSeletion(0);
                }
            });

            // Cancel hides the popup and resets the selection to the take tab; pending picks stay
            // as they are.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCarTimePopup.dismiss();
                    takeCarSelected =true ;
                }
            });

            // This button commits. A pending take time replaces the committed one only when a
            // committed take time already exists, and a suggested return then replaces the
            // committed return. A non-empty pending return overrides both. For example, with a
            // suggestion set and pending return "", the return becomes the suggestion.
            cleanTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCarTimePopup.dismiss();

                    if (!TextUtils.isEmpty(takeCarTime)) {
                        if (!TextUtils.isEmpty(pendingTakeCarTime))
                            takeCarTime = pendingTakeCarTime;
                        tvTakeTime.setText(takeCarTime);
                        if (!TextUtils.isEmpty(suggestedReturnTime)) {
                            returnCarTime = suggestedReturnTime;
                        }
                    }

                    if (!TextUtils.isEmpty(returnCarTime)) {
                        if (!TextUtils.isEmpty(pendingReturnCarTime))
                            returnCarTime = pendingReturnCarTime;
                        tvReturnTime.setText(returnCarTime);
                    }

                    // An error shows a toast and skips the fetch; the day count and tabs are
                    // refreshed in either case.
                    if (!TextUtils.isEmpty(timeErrorMessage)) {
                        ToastUtils.showCustomMessage(timeErrorMessage);
                    } else  {
                        getViewModel().setIsRefresh(true);
                        getViewModel().getPagedCar("");
                    }
                    calculateDaysBetween(takeCarTime, returnCarTime);
                    updateTimeTabs(takeTimeView,takeCarLineView,returnTimeView,returnCarLineView);
                }
            });


        }else {
            // Later opens show the existing popup centred on `rlParent`.
            takeCarTimePopup.showAtLocation(rlParent,Gravity.CENTER,0,0);
        }
    }

    /**
     * Writes only non-empty committed times, so an unset time keeps whatever text the view already
     * shows.
     */
    private void updateTimeTabs(TextView takeTimeView, View takeCarLineView, TextView returnTimeView, View returnCarLineView) {

        if (!TextUtils.isEmpty(takeCarTime)) {
            takeTimeView.setText(takeCarTime);
        }
        if (!TextUtils.isEmpty(returnCarTime)) {
            returnTimeView.setText(returnCarTime);
        }
        if (takeCarSelected){
            takeTimeView.setTextColor(getResources().getColor(R.color.c10));
            takeCarLineView.setBackgroundColor(getResources().getColor(R.color.c13));
            returnTimeView.setTextColor(getResources().getColor(R.color.c6));
            returnCarLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else {
            takeTimeView.setTextColor(getResources().getColor(R.color.c6));
            takeCarLineView.setBackgroundColor(getResources().getColor(R.color.transparent));
            returnTimeView.setTextColor(getResources().getColor(R.color.c10));
            returnCarLineView.setBackgroundColor(getResources().getColor(R.color.c13));
        }
    }

    /**
     * `sortListView` is created in `showSortPopup`, so this callback relies on that method having
     * built the popup view first.
     */
    public void loadSortList(SortAdapter sortAdapter) {
        this.sortAdapter=sortAdapter;
        sortListView.setAdapter(this.sortAdapter);
    }
    /**
     * Toggles the drawer, then re-registers the open and close listeners on each tap of the filter
     * button.
     */
    private void setDrawerListeners() {
        toggleDrawer();
        // Opening switches the title to filter mode with a reset button and shows the mask;
        // closing restores the normal title and hides the mask.
        multiDirectionSlidingDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                setLeftRes("", R.mipmap.nav_back, 0);
                setTitleRes("筛选", 0, 0);
                setTitleColors(R.color.c1);
                setRightRes(getResources().getString(R.string.rest),0, 0);
                setRightTextColor(R.color.c1);
                masking.setVisibility(View.VISIBLE);
            }
        });
        multiDirectionSlidingDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                initTitle();
                masking.setVisibility(View.GONE);
            }
        });

    }

    private void toggleDrawer() {
        if (multiDirectionSlidingDrawer.isOpened())
            multiDirectionSlidingDrawer.animateClose();
        else
            multiDirectionSlidingDrawer.animateOpen();
    }

    /**
     * Builds a fresh adapter for the level list and sends the selected tags' `parmId` values to
     * the view model as a comma-separated string.
     */
    public void loadCarTypeFlowTag(final List<CarLevelBean> carTypeList) {
        Log.d("zheng", "carTypeList" + carTypeList.size());
        carTypeAdapter = new CarTypeAdapter(context);
        carTypeAdapter.setDatas(carTypeList);
        carTypeFlowTag.setAdapter(carTypeAdapter);
        carTypeFlowTag.setTagCheckedMode(2);
        carTypeAdapter.notifyDataSetChanged();
        carTypeFlowTag.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Integer i : selectedList) {
                        stringBuilder.append(carTypeList.get(i).parmId + ",");
                    }
                    // The trailing comma is cut off: indices [0, 2] with `parmId`s "1" and "3"
                    // give "1,3," and then "1,3". An empty selection sends "".
                    String carLevel = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                    Log.d("zheng", stringBuilder.toString().substring(0,stringBuilder.toString().length()));
                    Log.d("zheng", stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1));
                   getViewModel().setLevel(carLevel);
                } else {
                    Log.d("zheng", "车辆类型为空");
                    getViewModel().setLevel("");
                }

            }
        });
    }


    /**
     * The minimum is always sent. A maximum of 500 is treated as no upper limit: the end price
     * becomes "" and the label reads min-不限/天. Otherwise, for example, 100 and 300 give
     * "100-300元/天".
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {

        getViewModel().setStartPrice(""+minValue.intValue());
        if (maxValue.intValue() == 500){
            getViewModel().setEndPrice("");
            tv_price_day.setText(minValue + "-" + "不限" + "/天");
        }else {
            getViewModel().setEndPrice("" + maxValue.intValue());
            tv_price_day.setText(minValue + "-" + maxValue + "元" + "/天");
        }

    }


    /**
     * Clearing the `DataCache` temp picks keeps a later visit from inheriting this screen's brand
     * selection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataCache.getInstance().tempCarPlat=null;
        DataCache.getInstance().tempCarSer=null;
        DataCache.getInstance().tempCarModel=null;
    }

    /**
     * Applies brand, then series, then model from `DataCache`, each appending its name and a space
     * to one label. Brand "A", series "B" and model market "C" give "A B C". Both series and model
     * set `genreId`, so the model's value wins when both are present. The label changes only when
     * at least one of them is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder stringBuilder=new StringBuilder();
        if (DataCache.getInstance().tempCarPlat!=null&&!TextUtils.isEmpty(DataCache.getInstance().tempCarPlat.getBrandId()+"")){
            getViewModel().setBrandId(DataCache.getInstance().tempCarPlat.getBrandId()+"");
        stringBuilder.append(DataCache.getInstance().tempCarPlat.getBrandName()+" ");
        tv_carName.setText(stringBuilder.toString());
    }
        if (DataCache.getInstance().tempCarSer!=null&&!TextUtils.isEmpty(DataCache.getInstance().tempCarSer.getName())){
            getViewModel().setGenreId(DataCache.getInstance().tempCarSer.getGenreId()+"");
            stringBuilder.append(DataCache.getInstance().tempCarSer.getName()+" ");
            tv_carName.setText(stringBuilder.toString());
        }
        if (DataCache.getInstance().tempCarModel!=null&&!TextUtils.isEmpty(DataCache.getInstance().tempCarModel.getModelId()+"")){
            getViewModel().setGenreId(DataCache.getInstance().tempCarModel.getGenreId()+"");
            stringBuilder.append(DataCache.getInstance().tempCarModel.getMarket());
            tv_carName.setText(stringBuilder.toString());
        }
    }

    /**
     * Precedence runs: time popup, sort popup, open drawer, then finish. Each dismissed popup is
     * nulled, so its next open rebuilds it and re-registers its handlers.
     */
    @Override
    public void onBackPressed() {
        if (takeCarTimePopup != null && takeCarTimePopup.isShowing()) {
            takeCarTimePopup.dismiss();
            takeCarTimePopup = null;
        } else if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
            sortPopupWindow=null;
        } else if (multiDirectionSlidingDrawer != null && multiDirectionSlidingDrawer.isOpened()) {
            multiDirectionSlidingDrawer.animateClose();
        }else {
            finish();
        }
    }

    /**
     * Ends both the refresh and load-more indicators, whichever one is active.
     */
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * A retry requests the first page again as a refresh.
     */
    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        getViewModel().setIsRefresh(true);
        getViewModel().getPagedCar();

    }

    /**
     * `dayCount` takes the whole-day part. More than 0 days shows days; otherwise 1 or more hours
     * shows hours, for example 0 days 5 hours gives "5小时". Below one hour, the label is left
     * unchanged.
     */
    public void setDayCountText(long betweenDays,long betweenHours,long betweenMin) {
        dayCount = new Long(betweenDays).intValue();
        if (betweenDays > 0) {
            tv_day.setText(betweenDays+"天");
        }else if (betweenHours>= 1){
            tv_day.setText(betweenHours+"小时");
        }
        }

    /**
     * The raw difference from `DateUtils.dateDiff` in "yyyy-MM-dd HH:mm" format is handed to the
     * view model's `calculateDayCount`.
     */
    private void calculateDaysBetween(String takeCarTime, String returnCarTime) {
            long between = DateUtils.dateDiff(takeCarTime,returnCarTime,"yyyy-MM-dd HH:mm");
        getViewModel().calculateDayCount(between);
    }

    /**
     * Seeds both the committed and the pending times with the same values, so confirming the popup
     * without scrolling keeps them; the day count is then recomputed.
     */
    public void initTime(String takeCarTime,String returnCarTime) {
        this.takeCarTime=takeCarTime;
        this.returnCarTime=returnCarTime;
        pendingTakeCarTime=takeCarTime;
        tvTakeTime.setText(takeCarTime);
        pendingReturnCarTime=returnCarTime;
        tvReturnTime.setText(returnCarTime);
        calculateDaysBetween(takeCarTime,returnCarTime);
    }
}
