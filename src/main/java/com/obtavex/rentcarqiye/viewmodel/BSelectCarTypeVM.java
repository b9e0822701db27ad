/*
 * Drives a two-step car picker: series for a brand, then models for a series. onBindView reads the
 * step and the target id from the intent and requests either series or models. netRequestSuccess
 * keeps the raw list, groups it into LeftRightBean sections (a section title plus item names) and
 * hands them to the view. When an item is tapped, gotoNext finds the matching record and stores it
 * in DataCache. It then either opens another instance of this activity for the model step or
 * finishes both picker activities, with endStepType deciding whether a chosen series already ends
 * the flow.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.bean.CarModel;
import com.obtavex.rentcarqiye.bean.CarSeriesInfo;
import com.obtavex.rentcarqiye.bean.LeftRightBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.BCarSelectActivity;
import com.obtavex.rentcarqiye.view.activity.BSelectCarTypeActivity;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BSelectCarTypeVM extends AbstractViewModel<BSelectCarTypeActivity> implements OnYDNetEventListener {
    private NetRequest genreRequest;
    private NetRequest modelRequest;

    public int carTypeStep;
    public int brandId;
    public int serId;
    /**
     * Read from the intent in onBindView. When it equals CAR_SERIES, choosing a series finishes
     * the flow instead of opening the model step.
     */
    public int endStepType = C.Constance.CAR_MODEL;//结束的类型（选完车系还是车型）1选完车系，2选完车型

    /**
     * Sections shown by the view, rebuilt from scratch by each grouping call.
     */
    List<LeftRightBean> leftRightList;
    /**
     * Raw answers kept so gotoNext can map a tapped name back to its record; each stays null until
     * its request succeeds.
     */
    List<CarSeriesInfo> carSeriesList;
    List<CarModel> carModelList;


    @Override
    public void onBindView(@NonNull BSelectCarTypeActivity view) {
        super.onBindView(view);
        // Intent keys: "yundi" holds the step, "yundi2" the end step and "yundi1" the brand or
        // series id, depending on the step. gotoNext writes the same keys when it opens the model
        // step.
        carTypeStep = getView().getIntent().getIntExtra("yundi", C.Constance.CAR_SERIES);
        endStepType = getView().getIntent().getIntExtra("yundi2", C.Constance.CAR_MODEL);
        if (C.Constance.CAR_SERIES == carTypeStep) {
            getView().setTitle("选择车系");
            brandId = getView().getIntent().getIntExtra("yundi1", 0);
            // The request object is kept so netRequestSuccess can recognise its answer.
            genreRequest = Net.get().getGenre(brandId).showProgress(getView()).execute(this);

        } else if (C.Constance.CAR_MODEL == carTypeStep) {
            getView().setTitle("选择车型");
            serId = getView().getIntent().getIntExtra("yundi1", 0);
            modelRequest = Net.get().getModel(serId).showProgress(getView()).execute(this);
        }

    }

    /**
     * 车系按照生产商进行归类
     */
    private void groupSeriesByProducer(List<CarSeriesInfo> seriesList) {
        // Sorting by producer puts entries of one producer next to each other, so a single pass
        // can cut the list into sections. Unsorted, one producer could appear in several sections.
        Collections.sort(seriesList, new CarSeriesProducerComparator());
        leftRightList = new ArrayList<>();
        List<String> subSortList = new ArrayList<>();
        List<List<CarSeriesInfo>> carSeriesInfos = new ArrayList<>();
        List<CarSeriesInfo> subList = new ArrayList<>();
        String producerTemp = "";
        // A change of producer closes the open section and starts a new one, and the last element
        // closes whatever is open. Producers A, A, B with names x, y, z give sections A:[x, y] and
        // B:[z]. An empty list leaves leftRightList empty.
        for (int i = 0; i < seriesList.size(); i++) {
            CarSeriesInfo seriesInfo = seriesList.get(i);
            // Seeds the current producer from the first element, so the first entry joins a
            // section instead of closing an empty one.
            if (i == 0) {
                producerTemp = seriesInfo.getProducer();
            }

            if (TextUtils.equals(producerTemp, seriesInfo.getProducer())) {
                subList.add(seriesInfo);
                subSortList.add(seriesInfo.getName());

                if (i == seriesList.size() - 1) {
                    leftRightList.add(new LeftRightBean(producerTemp, subSortList));
                    subSortList = new ArrayList<>();
                }

            } else {

                leftRightList.add(new LeftRightBean(producerTemp, subSortList));
                subSortList = new ArrayList<>();

                carSeriesInfos.add(subList);
                subList = new ArrayList<>();

                producerTemp = seriesInfo.getProducer();
                subList.add(seriesInfo);
                subSortList.add(seriesInfo.getName());

                if (i == seriesList.size() - 1) {
                    leftRightList.add(new LeftRightBean(producerTemp, subSortList));
                    subSortList = new ArrayList<>();
                }

            }
    }
}


    /**
     * 按车型分拣
     */
    private void groupModelsByMarket(List<CarModel> modelList) {
        // Same single-pass grouping as for series, keyed by market and listing each model's
        // remark. Markets M, N, N with remarks r1, r2, r3 give M:[r1] and N:[r2, r3].
        Collections.sort(modelList, new CarModelMarketComparator());

        leftRightList = new ArrayList<>();
        List<String> subSortList = new ArrayList<>();
        List<List<CarModel>> sortDataList = new ArrayList<>();
        List<CarModel> subList = new ArrayList<>();
        String markTemp = "";

        for (int i = 0; i < modelList.size(); i++) {
            CarModel carModel = modelList.get(i);
            if (i == 0) {
                markTemp = carModel.getMarket();
            }
            if (TextUtils.equals(markTemp, carModel.getMarket())) {
                subList.add(carModel);
                subSortList.add(carModel.getRemarke());
                if (i == modelList.size() - 1) {
                    leftRightList.add(new LeftRightBean(markTemp, subSortList));
                    subSortList = new ArrayList<>();
                }

            } else {
                leftRightList.add(new LeftRightBean(markTemp, subSortList));
                subSortList = new ArrayList<>();

                sortDataList.add(subList);
                subList = new ArrayList<>();

                markTemp = carModel.getMarket();
                subList.add(carModel);
                subSortList.add(carModel.getRemarke());
                if (i == modelList.size() - 1) {
                    leftRightList.add(new LeftRightBean(markTemp, subSortList));
                    subSortList = new ArrayList<>();
                }
            }
        }

    }

    /**
     * position indexes the tapped section's name list. The record is found by matching both the
     * section title and the name, so when two records share both, the first one in the raw list
     * wins.
     */
    public void gotoNext(int position, LeftRightBean<String> bean) {
        if (C.Constance.CAR_SERIES == carTypeStep) {
            String letterTemp = bean.getSortName();
            String nameTemp = bean.getSortList().get(position);
            // Stays 0 if no series matches, and 0 is then passed on as the series id.
            int genreIdTemp = 0;
            for (CarSeriesInfo seriesInfo : carSeriesList) {
                if (TextUtils.equals(seriesInfo.getProducer(), letterTemp)
                        && seriesInfo.getName().equals(nameTemp)) {
                    genreIdTemp = seriesInfo.getGenreId();
                    DataCache.tempCarSer = seriesInfo;
                    break;
                }
            }

            // Picking a series ends the flow here: the selector and this screen are finished,
            // leaving the choice in DataCache.tempCarSer.
            if (endStepType == C.Constance.CAR_SERIES) {
                ActivityManager.getAppManager().finishActivity(BCarSelectActivity.class);
                ActivityManager.getAppManager().finishActivity(BSelectCarTypeActivity.class);

            } else {
                // Opens a new instance of this activity for the model step and carries the end
                // step forward.
                Bundle bundle = new Bundle();
                bundle.putInt("yundi", C.Constance.CAR_MODEL);
                bundle.putInt("yundi1", genreIdTemp);
                bundle.putInt("yundi2", endStepType);
                getView().readyGo(BSelectCarTypeActivity.class, bundle);
            }
        } else if (C.Constance.CAR_MODEL == carTypeStep) {
            String letterTemp = bean.getSortName();
            String nameTemp = bean.getSortList().get(position);
            // carModelList must already hold a model answer. The match goes to
            // DataCache.tempCarModel, and choosing a model always ends the flow.
            for (CarModel carModel : carModelList) {
                if (TextUtils.equals(carModel.getMarket(), letterTemp)
                        && carModel.getRemarke().equals(nameTemp)) {
                    DataCache.tempCarModel = carModel;
                    break;
                }
            }

            ActivityManager.getAppManager().finishActivity(BCarSelectActivity.class);
            ActivityManager.getAppManager().finishActivity(BSelectCarTypeActivity.class);


        }

    }


    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(this.genreRequest)) {
            // An answer that arrives after the view is gone is ignored, since the grouping feeds
            // straight into the view.
            if (getView() != null) {
                carSeriesList = (List<CarSeriesInfo>) event.getNetResult();
                groupSeriesByProducer(carSeriesList);
                getView().initLeftRightView(leftRightList);
            }
        } else if (event.whatEqual(this.modelRequest)) {
            if (getView() != null) {
                carModelList = (List<CarModel>) event.getNetResult();
                groupModelsByMarket(carModelList);
                getView().initLeftRightView(leftRightList);
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        return false;
    }


    /**
     * 车系比较器
     */
    private class CarSeriesProducerComparator implements Comparator<CarSeriesInfo> {

        @Override
        public int compare(CarSeriesInfo lhs, CarSeriesInfo rhs) {
            String nameA = lhs.getProducer();
            String nameB = rhs.getProducer();
            // Entries flagged by Tools.isNullString sort before all others and tie with each
            // other. The rest are ordered by String.compareTo, so producer "A" comes before "B".
            if (Tools.isNullString(nameA) && (!Tools.isNullString(nameB))) {
                return -1;
            } else if ((!Tools.isNullString(nameA)) && Tools.isNullString(nameB)) {
                return 1;
            } else if (Tools.isNullString(nameA) && Tools.isNullString(nameB)) {
                return 0;
            } else {
                return nameA.compareTo(nameB);
            }
        }
    }

    /**
     * 车型比较器
     */
    private class CarModelMarketComparator implements Comparator<CarModel> {

        @Override
        public int compare(CarModel lhs, CarModel rhs) {
            String nameA = lhs.getMarket();
            String nameB = rhs.getMarket();
            // Same ordering as the series comparator, applied to the market field.
            if (Tools.isNullString(nameA) && (!Tools.isNullString(nameB))) {
                return -1;
            } else if ((!Tools.isNullString(nameA)) && Tools.isNullString(nameB)) {
                return 1;
            } else if (Tools.isNullString(nameA) && Tools.isNullString(nameB)) {
                return 0;
            } else {
                return nameA.compareTo(nameB);
            }
        }
    }

}
