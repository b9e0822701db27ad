/*
 * Feeds the city chooser with the cities of a single province taken from the server's area tree.
 * On bind it requests the tree. loadCities keeps only the top-level entry whose shortName equals
 * the province literal and turns each city under it into a left/right group. Each group's
 * right-hand list starts with a catch-all entry that stands for the whole city. The groups reach
 * the view together with the preselected city and district. The interface methods the class
 * implements are empty; the request uses its own anonymous listener.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.bean.CityModel;
import com.obtavex.rentcarqiye.bean.HomeCityModel;
import com.obtavex.rentcarqiye.bean.LeftRightBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.CityChooserActivity;
import com.obtavex.rentcarqiye.view.adapter.CommonAdapter;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.List;

public class CityChooserVM extends AbstractViewModel<CityChooserActivity> implements OnYDNetEventListener {
    public static final int DISTRICT = 2;

    private List<CityModel> cities = new ArrayList<>();
    private List<CityModel> districts = new ArrayList<>();
    private List<CityModel> areas = new ArrayList<>();

    private CommonAdapter<CityModel> cityAdapter;
    private int lastIndex;
    public static final int CITY = 1;

    private int defaultAreaCode = 530000;//云南省编码
    /**
     * Preselection passed through to loadCity; it must be set before the area response arrives to
     * take effect.
     */
    private String city;
    private String district;
    private List<HomeCityModel> homeCities = new ArrayList<>();
    List<LeftRightBean> cityGroups;
    NetRequest cityRequest;
    NetRequest districtRequest;

    @Override
    public void netRequestSuccess(YDNetEvent event) {

    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        return false;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public void onBindView(@NonNull CityChooserActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            getYunAreas();
        }
    }

    public void getAreas(int areaCode, int level) {
    }

    public void getYunAreas() {
        Net.get().getYunAreas().showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                // An empty list switches to the empty view; a non-empty one shows the data view
                // and builds the groups.
                homeCities = (List<HomeCityModel>) event.getNetResult();
                if (homeCities.size() > 0) {
                    getView().showDataView();
                    loadCities(homeCities);
                } else {
                    getView().showEmptyView();
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                getView().showErrorView();
                return true;
            }
        });
    }

    private void loadCities(List<HomeCityModel> homeCities) {
        List<LeftRightBean> cityGroups = new ArrayList<>();
        if (homeCities != null && homeCities.size() > 0) {
            String province = "云南";
            for (HomeCityModel homeCity : homeCities) {
                String cityName = homeCity.shortName;
                // Only the matching province entry with children is expanded, and every other
                // top-level entry is skipped.
                if (province.equals(cityName) && homeCity.areaDetails != null && homeCity.areaDetails.size() > 0) {
                    for (HomeCityModel.AreaDetailsBean areaDetailsBean : homeCity.areaDetails) {
                        HomeCityModel.AreaDetailsBean.DistrictBean districtBean = new HomeCityModel.AreaDetailsBean.DistrictBean();
                        districtBean.areaId = areaDetailsBean.areaId;
                        districtBean.areaName = areaDetailsBean.areaName;
                        districtBean.parentId = areaDetailsBean.parentId;
                        districtBean.level = areaDetailsBean.level;
                        // The catch-all entry copies the city's id, code, level and coordinates,
                        // but it carries its own shortName label in place of a district name.
                        districtBean.shortName = "不限";
                        districtBean.areaCode = areaDetailsBean.areaCode;
                        districtBean.longitude = areaDetailsBean.longitude;
                        districtBean.latitude = areaDetailsBean.latitude;
                        if (areaDetailsBean.areaDetails != null && areaDetailsBean.areaDetails.size() > 0) {
                            // Inserted at index 0 of the server's own list, so the catch-all
                            // always comes first, followed by the real districts.
                            areaDetailsBean.areaDetails.add(0, districtBean);
                            LeftRightBean<HomeCityModel.AreaDetailsBean.DistrictBean> leftRightBean = new LeftRightBean<>(areaDetailsBean.shortName, areaDetailsBean.areaDetails);
                            leftRightBean.cityCode = areaDetailsBean.areaCode;
                            leftRightBean.areaDetailsBean = areaDetailsBean;
                            cityGroups.add(leftRightBean);
                        } else {
                            // A city with no districts gets a list holding only the catch-all
                            // entry, and that list is written back to areaDetails so the group and
                            // the model share it.
                            List<HomeCityModel.AreaDetailsBean.DistrictBean> districtBeen = new ArrayList<>();
                            districtBeen.add(districtBean);
                            areaDetailsBean.areaDetails = districtBeen;
                            LeftRightBean<HomeCityModel.AreaDetailsBean.DistrictBean> leftRightBean = new LeftRightBean<>(areaDetailsBean.shortName, districtBeen);
                            leftRightBean.cityCode = areaDetailsBean.areaCode;
                            leftRightBean.areaDetailsBean = areaDetailsBean;
                            cityGroups.add(leftRightBean);
                        }

                    }
                }
            }
            // Called even when no group matched, for example when the province entry is absent;
            // the view then receives an empty list.
            getView().loadCity(cityGroups, city, district);
        }
    }
}
