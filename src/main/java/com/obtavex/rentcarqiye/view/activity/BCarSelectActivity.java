/*
 * Screen for picking a car platform, with a sectioned full list, a side letter bar with an
 * overlay, and a search box that swaps in either a result list or an empty view. The view model
 * supplies the lists through initCityList and answers queries through search. The full-list
 * adapter and the result list both route a chosen item to selectCarPlat. selectCarPlat stores the
 * choice in DataCache.tempCarPlat, then either closes this screen or opens BSelectCarTypeActivity
 * with the brand id and the view model's endStepType.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CarListAdapter;
import com.obtavex.rentcarqiye.view.adapter.CarResultListAdapter;
import com.obtavex.rentcarqiye.view.widget.BSideLetterBar;
import com.obtavex.rentcarqiye.viewmodel.BCarSelectVM;
import com.obtavex.yundilibrary.utils.ActivityManager;

import java.util.List;

public class BCarSelectActivity extends BaseActivity<BCarSelectActivity, BCarSelectVM> {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @Bind(R.id.listview_all_city)
    ListView listviewAllCity;
    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @Bind(R.id.side_letter_bar)
    BSideLetterBar sideLetterBar;
    @Bind(R.id.listview_search_result)
    ListView listviewSearchResult;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_b_carselect;
    }

    @Override
    public Class<BCarSelectVM> getViewModelClass() {
        return BCarSelectVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getContextSimpleName only wires the letter bar, search box, result list and clear
        // button; it loads no data.
        setTitleRes("选择车辆", 0, 0);
        getContextSimpleName();
    }

    /**
     * The letter bar listener skips scrolling while this is still null, which is until
     * initCityList runs.
     */
    private CarListAdapter cityAdapter;
    /**
     * Created with no data in initCityList; afterTextChanged fills it through changeData on each
     * non-empty search.
     */
    private CarResultListAdapter searchResultAdapter;

    /**
     * Builds the full-list adapter from all entries plus the hot entries and attaches it to the
     * full list, so that choosing an entry goes to selectCarPlat. It also replaces
     * searchResultAdapter with a fresh empty adapter.
     */
    public void initCityList(List<CarPlatInfo> carPlatInfos, List<CarPlatInfo> hotCarPlatInfos){
        cityAdapter = new CarListAdapter(this,carPlatInfos);
        cityAdapter.setHotCities(hotCarPlatInfos);
        cityAdapter.setOnCityClickListener(new CarListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(CarPlatInfo carPlatInfo) {
                selectCarPlat(carPlatInfo);
            }

            @Override
            public void onLocateClick() {
                cityAdapter.updateLocateState(111,null);
            }
        });
        searchResultAdapter = new CarResultListAdapter(this,null);

        listviewAllCity.setAdapter(cityAdapter);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle data) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    /**
     * Looks up each view by id and attaches its listener. The letter bar scrolls the full list to
     * a letter's section, the search box queries the view model, the result list selects an item,
     * and the clear button resets the search.
     */
    private void getContextSimpleName() {
        listviewAllCity = (ListView) findViewById(R.id.listview_all_city);
        listviewAllCity.setAdapter(cityAdapter);
        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        sideLetterBar = (BSideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(overlay);
        sideLetterBar.setOnLetterChangedListener(new BSideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (cityAdapter != null) {
                    // getLetterPosition maps the touched letter to an adapter position, and
                    // setSelection jumps the full list to that row.
                    int position = cityAdapter.getLetterPosition(letter);
                    listviewAllCity.setSelection(position);
                }
            }
        });
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    ivSearchClear.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    listviewSearchResult.setVisibility(View.GONE);
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    listviewSearchResult.setVisibility(View.VISIBLE);
                    //搜索
                   List<CarPlatInfo> carPlatInfos= getViewModel().search(key);
                   if(carPlatInfos==null||carPlatInfos.size()==0){
                       emptyView.setVisibility(View.VISIBLE);
                       listviewSearchResult.setVisibility(View.GONE);
                   }else{
                       emptyView.setVisibility(View.GONE);
                       searchResultAdapter.changeData(carPlatInfos);
                       listviewSearchResult.setAdapter(searchResultAdapter);
                   }
                }
            }

        });
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        listviewSearchResult = (ListView) findViewById(R.id.listview_search_result);
        listviewSearchResult.setAdapter(searchResultAdapter);
        // Clicks read the item from searchResultAdapter by position, so the adapter's data must
        // match the rows on screen.
        listviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCarPlat(searchResultAdapter.getItem(position));
            }
        });
        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged with an empty key, which hides
                // the same three views the next lines hide.
                etSearch.setText("");
                ivSearchClear.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listviewSearchResult.setVisibility(View.GONE);

            }
        });
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void rightClick() {
        super.rightClick();

    }

    /**
     * Returns the city name under the CHOOSED_CITY key with RESULT_OK and closes the screen.
     */
    private void returnChosenCity(String cityName){
        Intent intent = new Intent();
        intent.putExtra("CHOOSED_CITY",cityName);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Stores the pick in DataCache.tempCarPlat before branching, so the pick is kept on both
     * paths. When endStepType is 3, this activity is finished through ActivityManager. Otherwise a
     * bundle carries 1, the brand id and endStepType under yundi, yundi1 and yundi2 to
     * BSelectCarTypeActivity, and this screen stays open.
     */
    private void selectCarPlat(CarPlatInfo carPlatInfo) {

        DataCache.tempCarPlat = carPlatInfo;

        if (getViewModel().endStepType == 3) {
           ActivityManager.getAppManager().finishActivity(BCarSelectActivity.class);

        } else {
            Bundle mBundle = new Bundle();
            mBundle.putInt("yundi", 1);
            mBundle.putInt("yundi1", carPlatInfo.getBrandId());
            mBundle.putInt("yundi2", getViewModel().endStepType);
            Intent intent = new Intent();
            intent.setClass(mContext, BSelectCarTypeActivity.class);
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    }
}
