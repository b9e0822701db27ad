/*
 * Lets the user pick a city and district and hands the choice back to the calling screen.
 * getBundleExtras reads either a selected-area model or a location model from the extras and gives
 * its city and district to the view model. The view model then calls back one of the load methods.
 * They fill the left/right panes of cityLR or the lgvCity grid and attach click listeners. Picking
 * a city in the right pane of loadCity, or a grid cell in loadCity2, puts the choice into a result
 * Intent and finishes the activity. The two paths use different result codes and payloads.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CLocationModel;
import com.obtavex.rentcarqiye.bean.CityModel;
import com.obtavex.rentcarqiye.bean.CselectedAreaModel;
import com.obtavex.rentcarqiye.bean.HomeCityModel;
import com.obtavex.rentcarqiye.bean.LeftRightBean;
import com.obtavex.rentcarqiye.utils.DensityUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.adapter.CommonAdapter;
import com.obtavex.rentcarqiye.view.widget.leftrightview.LeftRightView;
import com.obtavex.rentcarqiye.viewmodel.CityChooserVM;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.example.sinmon.linegridview.LineGridView;

import java.util.List;

public class CityChooserActivity extends BaseActivity<CityChooserActivity, CityChooserVM> implements IView {
    @Bind(R.id.lgv_city)
    LineGridView lgvCity;
    @Bind(R.id.cityLR)
    LeftRightView cityLR;
    /**
     * The same key carries the incoming model in the extras and the chosen value in the result
     * Intent.
     */
    public static final String CITY_CHOOSE = "CITY_CHOOSE";
    public static final String POSITION = "POSITION";
    //添加城市方式
    public static final String ADDTYPE = "ADDTYPE";
    /**
     * Values of the ADDTYPE extra, deciding which model class the CITY_CHOOSE extra is cast to.
     * LOCATION is also reused as the result code in loadCity.
     */
    public static final int SELECTEDAREA = 1;
    public static final int LOCATION = 2;
    private CselectedAreaModel selectedAreaModel;
    @Bind(R.id.ll_parentview)
    LinearLayout llParentview;
    private CLocationModel locationModel;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_citychooser;
    }

    @Override
    public Class<CityChooserVM> getViewModelClass() {
        return CityChooserVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getContextSimpleName();
    }

    /**
     * 设置标题栏按钮与标题
     */
    private void getContextSimpleName() {
        setTitleBtnVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(getResources().getString(R.string.switch_city), 0, 0);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // getInt returns 0 when ADDTYPE is absent, so no case matches, both models stay null and
        // the view model gets no city or district.
        if (extras != null) {
            int addType = extras.getInt(ADDTYPE);
            switch (addType) {
                case SELECTEDAREA:
                    selectedAreaModel = (CselectedAreaModel) extras.getSerializable(CITY_CHOOSE);
                    break;
                case LOCATION:
                    locationModel = (CLocationModel) extras.getSerializable(CITY_CHOOSE);
                    break;
            }
            // The location model is checked first, so it wins if both fields happen to be set.
            if(locationModel!=null){
                getViewModel().setCity(locationModel.city);
                getViewModel().setDistrict(locationModel.district);
            }else if(selectedAreaModel!=null){
                getViewModel().setCity(selectedAreaModel.city);
                getViewModel().setDistrict(selectedAreaModel.district);
            }
        }
    }

    @Override
    protected View getStatusTargetView() {
        // The base class uses this layout as the target for its status views.
        return llParentview;
    }

    /**
     * Only logs the tapped district's short name on a right-pane click; nothing is returned to the
     * caller from this path.
     */
    public void loadDistrictData(List<LeftRightBean> datas) {
        cityLR.getRightAdapter().addAllData(datas);
        cityLR.getRightAdapter().notifyDataSetChanged();
        cityLR.setOnRightItemClickListener(new LeftRightView.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, LeftRightBean leftRightBean, Object item) {
                LeftRightBean bean = (LeftRightBean) item;
                Log.d("devlog", "返回区数据=" + bean.cityModel.shortName);
            }
        });
    }

    /**
     * Fills the left pane and then loads areas for the first entry straight away. An empty list
     * makes get(0) throw.
     */
    public void loadCityData(List<LeftRightBean> leftRightBeen) {
        cityLR.getLeftAdapter().addAll(leftRightBeen);
        cityLR.getLeftAdapter().notifyDataSetChanged();
        cityLR.setOnLeftItemClickListener(new LeftRightView.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, LeftRightBean leftRightBean) {
                Log.d("devlog", "areaId=" + leftRightBean.cityModel.areaId + " 城市：" + leftRightBean.cityModel.shortName);
                // Each left-pane tap requests the areas of that city's areaId, always with 2 as
                // the second argument.
                getViewModel().getAreas(leftRightBean.cityModel.areaId, 2);
            }
        });
        getViewModel().getAreas(leftRightBeen.get(0).cityModel.areaId, 2);
    }


    /**
     * Marks the province (pName) and city (cName) to select in the two panes, then hands over the
     * data. A right-pane tap then returns the result.
     */
    public void loadCity(List<LeftRightBean> data, String pName, String cName) {
        cityLR.setSelectLeft(pName);
        cityLR.setSelectRight(cName);
        cityLR.setData(data);
        cityLR.setOnRightItemClickListener(new LeftRightView.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int position, LeftRightBean leftRightBean, Object item) {
                HomeCityModel.AreaDetailsBean.DistrictBean district = (HomeCityModel.AreaDetailsBean.DistrictBean) item;
                Log.d("devlog", "市：" + leftRightBean.areaDetailsBean.shortName + " 区:" + district.shortName);
                HomeCityModel.AreaDetailsBean areaDetailsBean = leftRightBean.areaDetailsBean;
                // The clicked position indexes the bean's areaDetails list, so it must follow the
                // order of that list.
                Log.d("devlog", "市：" + leftRightBean.areaDetailsBean.shortName + " 区:" + areaDetailsBean.areaDetails.get(position).shortName);
                Log.d("devlog","position："+position);

                //传回市和区
                Intent result = new Intent();
                result.putExtra(CITY_CHOOSE,leftRightBean);
                result.putExtra(POSITION,position);
                setResult(LOCATION, result);
                finish();
            }
        });
    }
    /**
     * The grid click index is used directly on allCityModels, so that list must be in the same
     * order as the adapter's items.
     */
    public void loadCity2(CommonAdapter<CityModel> cityModel, final List<CityModel> allCityModels){
        lgvCity.setLineColor(getResources().getColor(R.color.c2));
        lgvCity.setLineWidth(DensityUtil.dip2px(context, 10));
        lgvCity.setAdapter(cityModel);
        lgvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();

                // For example, tapping the third cell returns allCityModels.get(2).shortName with
                // RESULT_OK.
                data.putExtra(CITY_CHOOSE, allCityModels.get(position).shortName);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Null unless getBundleExtras read the CITY_CHOOSE extra with ADDTYPE equal to LOCATION.
     */
    public CLocationModel getLocationModel() {
        return locationModel;
    }

    public CselectedAreaModel getSelectedAreaModel() {
        return selectedAreaModel;
    }

    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        // On retry, asks the view model for the area list again.
        getViewModel().getYunAreas();
    }
}
