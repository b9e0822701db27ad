/*
 * Holds the search filters, location and paging cursor for the car-finder screen and turns them
 * into paged car requests. Binding loads the sort names, sets default pickup and return times,
 * fetches the first page, the car levels and the config tags. After that the view changes filters
 * through the setters, sets isRefresh and calls getPagedCar again. A non-empty first page also
 * fetches holidays while DataCache has none, caches them and asks the view to redraw. The
 * remaining methods build wheel picker data and split millisecond spans for display.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarLevelBean;
import com.obtavex.rentcarqiye.bean.CarListModel;
import com.obtavex.rentcarqiye.bean.HolidayModel;
import com.obtavex.rentcarqiye.bean.LinerBean;
import com.obtavex.rentcarqiye.bean.RecommendCarModel;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.DateUtils;
import com.obtavex.rentcarqiye.view.activity.CAccurateFindCarActivity;
import com.obtavex.rentcarqiye.view.adapter.SortAdapter;
import com.obtavex.rentcarqiye.view.widget.wheelviews.Constant;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccurateFindCarVM extends AbstractViewModel<CAccurateFindCarActivity> {
  /**
   * Filled by loadSortNames during binding, and loadSortList builds its adapter from it.
   */
  private String[] sortNames;
  public static final String FIND_CAR_TYPE = "FIND_CAR_TYPE";
  private List<RecommendCarModel> recommendCarList = new ArrayList<>();
  private List<String> tagList = new ArrayList<>();
  private String searchType;
  private List<HolidayModel> holidays = new ArrayList<>();
  private Map<String, String> holidayMap = new HashMap<>();
  private boolean isRefresh = true;
  /**
   * Cursor sent with each page request. It is empty on a refresh and otherwise the limit index
   * passed in by the caller.
   */
  private String lastIndex = "";
  /**
   * These are the defaults until initArea or the setters replace them.
   */
  private String cityCode ="530100";
  private String level;
  private String brandId;
  private String genreId;
  private String sortType="0";
  private String startPrice;
  private String endPrice;
  private String seating;
  private String longitude = "102.788";
  private String latitude = "25.015";
  private List<CarListModel> carList = new ArrayList<>();
  private List<CarLevelBean> carLevelList = new ArrayList<>();
  /**
   * Written by calculateDayCount and passed on to the view.
   */
  private long dayCount = 0;//总天数
  private long hourCount = 0;//总小时
  private long minuteCount = 0;//总分钟

  public List<CarLevelBean> getCarLeveList() {
    return carLevelList;
  }

  public String getSearchType() {
    return searchType;
  }

  /*底部滚轮picker数据*/
  private Map<String, List<String>> wheelViewsData;
  /**
   * Keys of the map built by getWheelViewsData: DATE holds the day labels, and TIME_h and TIME_m
   * hold the hours and minutes.
   */
  public static String DATE = "a";
  public static String TIME_h = "b";
  public static String TIME_m = "c";
  public static String YEAR = "d";

  //getter
  public List<String> getYearList() {
    return yearList;
  }

  /**
   * Filled beside the DATE labels, so entry i holds the year of label i.
   */
  private List<String> yearList = new ArrayList<>();

  @Override public void onBindView(@NonNull CAccurateFindCarActivity aView) {
    super.onBindView(aView);
    if (getView() != null){
      loadSortNames();
      initDefaultTime();
      getPagedCar();
      loadCarLevel();
      loadCarConfigFlowTag();
    }

  }

  /**
   * Both strings end in " 10:00" and use the yyyy-MM-dd HH:mm pattern, which getPagedCar later
   * parses back from the view.
   */
  private void initDefaultTime() {
    String startTime, endTime;
    startTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDayLater(1, "yyyy-MM-dd").getTime()) + " 10:00";
    endTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDayLater(3, "yyyy-MM-dd").getTime()) + " 10:00";
    getView().initTime(startTime, endTime);
  }

  /**
   * 获取车辆列表最后一个车辆的index，用于关联下一页列表的数据
   *
   * @return 最后一个车辆的index，可能为空
   */
  public String getLastItemIndex() {
    // Returns null when no view is bound or its list is empty.
    CarListModel model = null;
    if (getView() != null && getView().getCarListModels() != null && getView().getCarListModels().size() > 0) {
      model = getView().getCarListModels().get(getView().getCarListModels().size() - 1);
    }
    return model == null ? null : model.getLimitIndex();
  }

  /**
   * 获取分页车辆接口数据
   *
   * @param reqs 可能为空
   */
  public void getPagedCar(String... reqs) {

    // Because of short-circuiting, initArea runs only when cityCode is empty. It then copies a
    // cached area into cityCode, and the request continues only if one was found.
    if (TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(initArea())){
      Log.d("carfinder", "cityCode为空");
      return;
    }

    if (isRefresh) {
      lastIndex = "";//刷新时请求接口的lastIndex设为空
    } else {
      if (reqs != null && reqs.length >= 1) {
        lastIndex = reqs[0];
      }
    }
    // Needs a bound view. The return time is passed before the take time, and both are parsed with
    // yyyy-MM-dd HH:mm into epoch milliseconds.
    Net.get()
        .getPagedCar(lastIndex, DateUtils.stringToDate(getView().getReturnCarTime(), "yyyy-MM-dd HH:mm").getTime(),
            DateUtils.stringToDate(getView().getTakeCarTime(), "yyyy-MM-dd HH:mm").getTime(), level, brandId, genreId,
            startPrice, endPrice, cityCode, sortType, seating, searchType, longitude, latitude)
        .showProgress(getView())
        .execute(new OnYDNetEventListener() {
          @Override
          public void netRequestSuccess(YDNetEvent ydNetEvent) {
            // Only arg1 == 0 is handled. Any other value leaves the list unchanged and does not
            // end the refresh indicator.
            if (ydNetEvent.arg1 == 0) {
              carList = (List<CarListModel>) ydNetEvent.getNetResult();
              if (isRefresh) {
                if (carList != null && carList.size() > 0) {
                  getView().refreshData(carList);
                  // Holidays are requested only after a non-empty first page, and only while
                  // DataCache holds no holiday map.
                  if (DataCache.getInstance().getHolidayMap() == null || DataCache.getInstance().getHolidayMap().size() <= 0){
                    loadHoliday();
                  }
                } else {
                  getView().showEmptyView();
                }
              } else {
                if (carList != null && carList.size() > 0) {
                  getView().moreData(carList);
                } else {
                  ToastUtils.showCustomMessage("已没有更多数据");
                }
              }
              // Ends the refresh for empty and non-empty results alike, on both refresh and
              // load-more.
              getView().endRefresh();
            }
          }

          @Override
          public boolean netRequestFail(YDNetEvent ydNetEvent) {
            if (carList != null && carList.size() <= 0) {
            }
            if (getView() != null) {
              getView().endRefresh();
            }
            return true;
          }
        });
  }

  private void loadCarLevel(){
    Net.get()
        .getCarLevel()
        .execute(new OnYDNetEventListener() {
          @Override
          public void netRequestSuccess(YDNetEvent ydNetEvent) {
            carLevelList = (List<CarLevelBean>) ydNetEvent.getNetResult();
            // The level tags reach the view only when the list has at least one entry.
            if (carLevelList.size() > 0){
              loadCarTypeFlowTag(carLevelList);
            }
          }

          @Override
          public boolean netRequestFail(YDNetEvent ydNetEvent) {
            return false;
          }
        });
  }

  private void loadHoliday(){
    Net.get()
        .getHoliday()
        .execute(new OnYDNetEventListener() {
          @Override
          public void netRequestSuccess(YDNetEvent ydNetEvent) {
            // holidayMap is keyed by date, skips entries with an empty date or name, and lets a
            // later name overwrite an earlier one for the same date. It is not cleared between
            // calls.
            if (ydNetEvent.arg1 == 0){
              holidays = (List<HolidayModel>) ydNetEvent.getNetResult();
              if (holidays.size() > 0){
                for (HolidayModel model : holidays){
                  if (!TextUtils.isEmpty(model.holidayDate) && !TextUtils.isEmpty(model.holidayName)){
                    holidayMap.put(model.holidayDate, model.holidayName);
                  }
                }
                //更新完成，通知重新绘制列表
                DataCache.getInstance().setHolidayMap(holidayMap);
                getView().notifyCiarList(holidayMap);
              }
            }
          }

          @Override
          public boolean netRequestFail(YDNetEvent ydNetEvent) {
            return false;
          }
        });
  }

  /**
   * Prefers the user-selected area over the located one, and an area counts only when its code,
   * latitude and longitude are all non-empty. On a match it overwrites cityCode, latitude and
   * longitude and returns the code. Otherwise it leaves them untouched and returns "".
   */
  public String initArea() {
    if (!TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().areaCode) && !TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().latitude) && !TextUtils.isEmpty(DataCache.getInstance().getSelectedAreaModel().longitude)){
      cityCode = DataCache.getInstance().getSelectedAreaModel().areaCode;
      latitude = DataCache.getInstance().getSelectedAreaModel().latitude;
      longitude = DataCache.getInstance().getSelectedAreaModel().longitude;
      return cityCode;
    }

    if (!TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().areaCode) && !TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().latitude) && !TextUtils.isEmpty(DataCache.getInstance().getLocationAreaModel().longitude)){
      cityCode = DataCache.getInstance().getLocationAreaModel().areaCode;
      latitude = DataCache.getInstance().getLocationAreaModel().latitude;
      longitude = DataCache.getInstance().getLocationAreaModel().longitude;
      return cityCode;
    }
    return "";
  }



  private void loadSortNames() {
    sortNames = getView().getResources().getStringArray(R.array.sort_list);
  }

  public void loadCarTypeFlowTag(List<CarLevelBean> dataList) {
    getView().loadCarTypeFlowTag(dataList);
  }

  private List<LinerBean> configList = new ArrayList<>();

  public void loadCarConfigFlowTag() {
    // Cleared first so that repeated calls do not duplicate tags. One LinerBean is made per entry
    // of the config string array.
    configList.clear();
    String[] config = getView().getResources().getStringArray(R.array.config);
    for (int i = 0; i < config.length; i++) {
      configList.add(new LinerBean(config[i]));
    }
    getView().loadCarConfigFlowTag(configList);
  }

  public void loadSortList() {
    SortAdapter adapter = new SortAdapter(getView(), R.layout.item_sort, Arrays.asList(sortNames));
    getView().loadSortList(adapter);
  }

  public Map<String, List<String>> getWheelViewsData() {
    // Built once and then reused, so the labels stay fixed to the day of the first call. It makes
    // 180 day labels: index 0 is "今天", and index i is the month-day from DateUtils.getDayLater(i,
    // ...) plus a weekday from Constant.getWeek. The hours and minutes come from fixed arrays in
    // Constant.
    if (wheelViewsData == null) {
      wheelViewsData = new HashMap<String, List<String>>();
      List<String> dateList = new ArrayList<>();
      yearList.clear();

      Date date = new Date();
      int toYear = (date.getYear() + 1900); // 得到年
      int toMonth = date.getMonth(); // 得到月，从0开始
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      Log.d("carfinder", "--> time" + toYear + ", month " + toMonth + " day" + calendar.get(Calendar.DAY_OF_MONTH));
      for (int i=0; i<180; i++){
        if (i == 0){
          dateList.add("今天");
        }else{
          Calendar startCalendar = DateUtils.getDayLater(i, "MM月dd日");
          String monthDay = new SimpleDateFormat("MM月dd日").format(startCalendar.getTime());
          dateList.add(monthDay + Constant.getWeek(startCalendar.get(Calendar.DAY_OF_WEEK)));
        }
        String year = new SimpleDateFormat("yyyy").format(DateUtils.getDayLater(i, "yyyy").getTime());
        yearList.add(year);
      }
      wheelViewsData.put(DATE, dateList);

      List<String> hour = Arrays.asList(Constant.times_h);
      List<String> minute = Arrays.asList(Constant.times_m);

      wheelViewsData.put(TIME_h, hour);
      wheelViewsData.put(TIME_m, minute);
    }
    return wheelViewsData;
  }

  /**
   * Pads single digits with a leading zero: 7 becomes "07" and 12 stays "12".
   */
  private String padTwoDigits(int digit) {
    return digit < 10 ? "0" + digit : digit + "";
  }

  private String padTwoDigitsCopy(int digit) {
    return digit < 10 ? "0" + digit : digit + "";
  }

  /**
   * Splits the span by integer division. For example, 90,000,000 ms gives 1 day (86,400,000), and
   * the 3,600,000 remainder gives 1 hour and 0 minutes. Seconds are only logged. timeCount must be
   * non-null, because it is unboxed.
   */
  public void calculateDayCount(Long timeCount) {
    dayCount = 0;
    hourCount = 0;
    minuteCount = 0;
    dayCount = timeCount / (24 * 60 * 60 * 1000);
    hourCount = timeCount % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
    minuteCount = timeCount % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
    long second = timeCount % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / (1000);
    Log.d("carfinder", "时间相差：" + dayCount + "天" + hourCount + "小时" + minuteCount + "分钟" + second + "秒。");
    getView().setDayCountText(dayCount, hourCount, minuteCount);
  }

  /**
   * 计算时间差
   *
   * @param timeFormat 自定义时间格式
   * @param start 开始时间
   * @param end   结束时间
   * @return 两个时间相差的毫秒数，end为空时返回0
   */
  public long betweenTime(Long timeCount, String timeFormat, String start, String end) {
    // Returns the raw millisecond difference from DateUtils.dateDiff, parsed with yyyy-MM-dd
    // HH:mm. The day, hour, minute and second split goes only to the log.
    long diff = 0;
    if (!TextUtils.isEmpty(end)) {
      diff = DateUtils.dateDiff(start, end, "yyyy-MM-dd HH:mm");
      SimpleDateFormat dfs = new SimpleDateFormat(timeFormat);
      long days = diff / (1000 * 60 * 60 * 24);
      long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
      long minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
      long second = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;
      Log.d("carfinder", "时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒。");
      Long tempDay = new Long(days);
      int time = tempDay.intValue();
      Log.d("carfinder", time + "相隔的天数");
    }
    return diff;
  }

  //setter
  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setGenreId(String genreId) {
    this.genreId = genreId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setSortType(String sortType) {
    this.sortType = sortType;
  }

  public void setStartPrice(String startPrice) {
    this.startPrice = startPrice;
  }

  public void setEndPrice(String endPrice) {
    this.endPrice = endPrice;
  }

  /**
   * Only stores the flag, and the caller must then call getPagedCar itself.
   */
  public void setIsRefresh(boolean isRefresh) {
    this.isRefresh = isRefresh;
  }

  public void setSeating(String seating) {
    this.seating = seating;
  }

  public void setSearchType(String type) {
    this.searchType = type;
  }

  /**
   * Writes the same seating filter as setSeating, so whichever is called last is what getPagedCar
   * sends.
   */
  public void setArrConfig(String config) {
    this.seating = config;
  }
}
