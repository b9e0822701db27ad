/*
 * Loads and presents a single car's detail page. On bind it requests the car info for carId and
 * the two estimated times. bindCarDetail then pushes the banner images, car and owner data,
 * configuration tags, reviews and description into the view, and hands the prices to the
 * DPCManager singleton. The class also builds two description dialogs on request and toggles the
 * favourite state, changing the collect flag and the button label only after a successful
 * response. setCarId, and the time setters if they are used, must be called before binding,
 * because the request starts in onBindView.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CanRentTimeModel;
import com.obtavex.rentcarqiye.bean.CarConfigBean;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.bean.HolidayModel;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.view.activity.CarDetailsActivity;
import com.obtavex.rentcarqiye.view.adapter.CommonAdapter;
import com.obtavex.rentcarqiye.view.adapter.ViewHolder;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDetailsVM extends AbstractViewModel<CarDetailsActivity> {
    private List<String> carTypeLabels = new ArrayList<>();//车辆类型数据
    private List<CarConfigBean> carConfigs = new ArrayList<>();//车辆配置数据
    private List<String> bannerImages = new ArrayList<>();//车辆图片数据
    private List<HolidayModel> holidays = new ArrayList<>();
    private CommonAdapter<String> discountAdapter;
    private Map<String, String> tagMap = new HashMap<>();
    /**
     * Most recent detail model; it is stored only by bindCarDetail after a successful load.
     */
    private CarDetailModel carDetail;
    /**
     * Favourite flag; the screen can set it through setIsCollect, and it is flipped only by
     * successful collect or cancel responses.
     */
    private boolean collect;
    private String carId;
    /**
     * Sent with the car id in getCarDetails; a value set after the request has gone out has no
     * effect until getCarDetails is called again.
     */
    private String estimateTakeCarTime;
    private String estimateStillCarTime;
    private CommonAdapter<CarConfigBean> carConfigAdapter;

    public void setEstimateTakeCarTime(String estimateTakeCarTime) {
        this.estimateTakeCarTime = estimateTakeCarTime;
    }

    public void setEstimateStillCarTime(String estimateStillCarTime) {
        this.estimateStillCarTime = estimateStillCarTime;
    }

    public String getEstimateTakeCarTime() {
        return estimateTakeCarTime;
    }

    public String getEstimateStillCarTime() {
        return estimateStillCarTime;
    }

    public void setIsCollect(boolean isCollect) {
        this.collect = isCollect;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    @Override
    public void onBindView(@NonNull CarDetailsActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            getCarDetails();
        }
    }

    public void getCarDetails() {
        // carId is parsed as an int, so a null or non-numeric id throws NumberFormatException
        // before any request is sent.
        Net.get().getCarInfo(Integer.parseInt(carId), estimateTakeCarTime, estimateStillCarTime).showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                // Only arg1 == 0 counts as a loaded result; any other value leaves the page
                // unchanged. The rent button becomes visible only after every part of the page has
                // been bound.
                if (event.arg1 == 0) {
                    CarDetailModel details = (CarDetailModel) event.getNetResult();
                    bindCarDetail(details);
                    getView().setTvRentCar(View.VISIBLE);
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                // On failure the rent button is hidden and the error view replaces the content.
                if (getView() != null) {
                    getView().setTvRentCar(View.GONE);
                    getView().showErrorView();
                }
                return true;
            }
        });
    }

    private void bindCarDetail(CarDetailModel details) {
        // The data view is shown and the model is handed to the view before the title and section
        // loaders run.
        getView().showDataView();
        this.carDetail = details;
        getView().setCarDetailModel(details);
        getView().initTitle();
        //init banner
        loadBanner(details.car.carImgFace, details.car.carImgLeftAfter, details.car.carImgInsideCenter, details.car.carImgBackRow);
        //init CarInfo
        getView().loadCarInfo(details.car.intelligencePrice,
                details.car.brandName, details.car.genreName, details.car.paramName,
                details.car.carLicense, details.car.styleYear, details.car.modelName,
                details.car.commentLevel, details.car.basicDriverPrice, details.car.todayDriverPrice);
        //init carOwnerData
        getView().loadUserData(details.car.nickName,
                details.car.acceptOrderPecent, details.car.respondTime,
                details.car.collectionsCount, details.car.ordersCount);
        //carConfig
        getView().loadCarConfigFlowTag(details, details.carConfig);

        //init Evaluate
        if (details.replies != null && details.replies.size() > 0) {
            // A non-empty reply list can still end with the section hidden, because showReplies
            // keeps only review entries.
            showReplies(details.replies);
        } else {
            getView().setGoneEvaluate();
        }

        getView().setDescription(details.car.description);
        // The four prices (basic, working, weekend, holiday) are turned into strings by
        // concatenation and stored in the DPCManager singleton, not in this view model.
        DPCManager.getInstance().setFee("" + details.car.basicPrice, "" + details.car.workingPrice, details.car.weekendPrice + "", details.car.holidaysPrice + "");
        getView().setButtom();
    }

    private void showReplies(List<CarDetailModel.RepliesBean> list) {
        // Filtering into a new list leaves the model's own replies list with every category
        // intact.
        List<CarDetailModel.RepliesBean> eva = new ArrayList<>();
        for (CarDetailModel.RepliesBean r : list
                ) {
            // Only replies with category 0 count as reviews. If none match, the section is hidden.
            if (r.category == 0) {//评论
                eva.add(r);
            }
        }
        if (eva.size() > 0) {
            getView().loadEvaluate(eva);
        } else {
            getView().setGoneEvaluate();
        }
    }

    /**
     * Clearing first makes repeated calls replace the two fixed discount labels rather than append
     * to them. The adapter writes each label into label_name, and the view receives both the list
     * and the adapter.
     */
    private void initCarTypeTags() {
        carTypeLabels.clear();
        String[] tags = {"租7免1", "长租7折"};
        for (int i = 0; i < tags.length; i++) {
            carTypeLabels.add(tags[i]);
        }
        discountAdapter = new CommonAdapter<String>(getView(), carTypeLabels, R.layout.item_discount_label) {
            @Override
            public void convert(ViewHolder holder, String label) {
                holder.setText(R.id.label_name, label);
            }
        };
        getView().loadCarTypeFlowTag(carTypeLabels, discountAdapter);
    }

    /**
     * Builds seven entries, today plus the next six days. Each day is priced at the weekend price
     * on a weekend and at the working price otherwise, and the price is cut at the first dot, so
     * "199.50" shows as "￥199".
     */
    private void loadRentTimes(String basicPrice, String workingPrice, String weekendPrice, String holidaysPrice) {
        List<CanRentTimeModel> rentTimes = new ArrayList<>();
        String[] prices = {"￥100", "￥100", "￥100", "￥100", "￥100", "￥100", "￥100"};
        for (int i = 0; i < 7; i++) {
            CanRentTimeModel timeModel = new CanRentTimeModel();
            if (i == 0) {
                // Day 0 uses the current time, while later days come from DateUtils.getDayLater
                // with the day offset.
                timeModel.calendar = Calendar.getInstance();
                if (DateUtils.isWeekend(timeModel.calendar)) {
                    timeModel.price = "￥" + weekendPrice.split("\\.")[0];
                } else {
                    timeModel.price = "￥" + workingPrice.split("\\.")[0];
                }
                rentTimes.add(timeModel);
            } else {
                timeModel.calendar = DateUtils.getDayLater(i, "yyyy-MM-dd");
                if (DateUtils.isWeekend(timeModel.calendar)) {
                    timeModel.price = "￥" + weekendPrice.split("\\.")[0];
                } else {
                    timeModel.price = "￥" + workingPrice.split("\\.")[0];
                }
                rentTimes.add(timeModel);
            }
        }
        getView().loadRentTime(rentTimes);
    }

    /**
     * The four images keep the order front, left, inside centre, back row, in both the list and
     * the array handed to the view.
     */
    private void loadBanner(String carFaceImages, String carLeftImages, String carInsideCenterImages, String carBackRowImages) {
        String[] images = {carFaceImages, carLeftImages, carInsideCenterImages, carBackRowImages};
        // Cleared so that a reload replaces the banner images instead of appending to them.
        bannerImages.clear();
        bannerImages.add(carFaceImages);
        bannerImages.add(carLeftImages);
        bannerImages.add(carInsideCenterImages);
        bannerImages.add(carBackRowImages);
        List<String> list = new ArrayList<>();
        // One blank caption per image; the count matches the four images.
        String[] names = {"", "", "", ""};
        for (int i = 0; i < names.length; i++) {
            list.add(names[i]);
        }
        getView().loadBanner(bannerImages, images, list);
    }

    /**
     * Builds, fills and shows the dialog before returning it. The close icon dismisses it, and
     * setCancelable(true) also lets the back key close it.
     */
    public Dialog getBtnDialog(String title, String description) {
        final Dialog dialog = new Dialog(getView(), R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_description);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_dicription = dialog.findViewById(R.id.tv_dicription);
        ImageView cancelImg = dialog.findViewById(R.id.iv_close);
        tv_title.setText(title);
        tv_dicription.setText(description);
        dialog.show();
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Unlike getBtnDialog, this returns the dialog without showing it, so the caller must call
     * show().
     */
    public Dialog initCarDataDialog(final List<CarConfigBean> configs) {
        final Dialog dialog = new Dialog(getView(), R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_cardata);

        GridView configGridView = dialog.findViewById(R.id.gv_carConfig);
        ImageView cancelImg = dialog.findViewById(R.id.iv_close);
        dialog.getWindow().setGravity(Gravity.CENTER);
        CommonAdapter<CarConfigBean> adapter = new CommonAdapter<CarConfigBean>(getView(), configs, R.layout.item_cardata_dialog) {
            @Override
            public void convert(ViewHolder holder, CarConfigBean carConfigBean) {
                holder.setText(R.id.tv_configName, carConfigBean.getConfigName());
                // A non-zero cfImg is used directly as a bundled drawable. Otherwise the icon is
                // loaded from getConfigImg, with car_rental_business as the image shown both while
                // it loads and if it fails.
                if (carConfigBean.cfImg != 0) {
                    holder.setImageResource(R.id.iv_icon, carConfigBean.cfImg);
                } else {
                    Net.imageLoader(carConfigBean.getConfigImg(), holder.getView(R.id.iv_icon),
                            R.mipmap.car_rental_business, R.mipmap.car_rental_business);
                }

            }
        };
        configGridView.setAdapter(adapter);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Only a response with arg1 == 0 updates the label, shows the toast and sets collect. On
     * failure, a toast appears only when the server sent a message.
     */
    public void collectCar(String carId) {
        Net.get().collectCar(carId).showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                if (event.arg1 == 0) {
                    getView().restRightBtn("已收藏");
                    ToastUtils.showCustomMessage("收藏成功");
                    collect = true;
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                if (event.repMsg != null) {
                    ToastUtils.showCustomMessage(event.repMsg);
                    Log.d("collect", event.toString());
                }
                return true;
            }
        });
    }

    /**
     * Mirror of collectCar: arg1 == 0 restores the label and clears collect, and any failure shows
     * a fixed toast.
     */
    public void cancelCollectCar(String carId) {
        Net.get().cancelCollectCar(carId).showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                if (event.arg1 == 0) {
                    getView().restRightBtn("收藏");
                    ToastUtils.showCustomMessage("已取消收藏");
                    collect = false;
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                ToastUtils.showCustomMessage("取消收藏失败");
                return true;
            }
        });
    }
}
