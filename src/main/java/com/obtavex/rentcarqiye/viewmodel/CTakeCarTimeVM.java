/*
 * Holds the state of a pickup and return time picker for one car. setDatapickerDay fetches the
 * car's blocked periods, which are expanded into entries, deduplicated and handed to the shared
 * DPCManager calendar. The view feeds in chosen days and hours through the setters, and the
 * first/second flag decides whether an hour belongs to pickup or return. The getters format these
 * for display or submission. checkEarliest, checkMin and checkMax validate the pair and reset
 * fields when a choice fails, restoring the last accepted return time from its backup.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.bean.NoRentTimeBean;
import com.obtavex.rentcarqiye.bean.NoRentTimeInfo;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.TimeUtil;
import com.obtavex.rentcarqiye.utils.Tools;
import com.obtavex.rentcarqiye.view.activity.CTakeCarTimeActivity;
import com.obtavex.rentcarqiye.view.widget.wheelviews.Constant;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTakeCarTimeVM extends AbstractViewModel<CTakeCarTimeActivity> implements OnYDNetEventListener {
    /**
     * Keys of the map returned by getWheelViewsData, for hour labels and minute labels.
     */
    public static String TIME_h = "b";
    public static String TIME_m = "c";
    /**
     * True while the pickup time is being chosen, false for the return time.
     */
    private boolean firstSelected;
    /**
     * Last return day and hour accepted by a duration check; restored when a later return time
     * fails one.
     */
    private String backupDay = "";
    private String backupHour = "";
    private Long carId;
    private String firstDay;
    private String secondDay;
    private String firstHour;
    private String secondHour;
    private NetRequest noRentTimeRequest;
    private List<String> noRentTimeStrings; //不可租时间段
    private List<NoRentTimeBean> noRentTimes; //不可租时间段
    private Map<String, List<String>> wheelViewsData;
    /**
     * Allowed rental length in whole hours, set by setRentTime; both stay 0 until it is called.
     */
    private int minHours = 0;
    private int maxHours = 0;

    public void setCarId(Long carId){
        this.carId = carId;
    }

    public void setRentTime(int minHours, int maxHours){
        this.minHours = minHours;
        this.maxHours = maxHours;
    }

    public int getRentMax(){
        return maxHours;
    }

    public void setDatapickerDay(){
        noRentTimeRequest = Net.get().getNotLeaseTime(carId).showProgress(getView()).execute(this);
    }

    /**
     * Built on the first call and reused after that. Each entry of Constant.times_h and times_m
     * gets the 点 or 分 suffix, so 9 becomes "9点".
     */
    public Map<String, List<String>> getWheelViewsData(String type) {
        List<String> hourLabelList = null;
        List<String> minuteLabelList = null;
        if (wheelViewsData == null) {
            wheelViewsData = new HashMap<>();
            String[] hourLabels = new String[Constant.times_h.length];
            for (int i = 0; i < Constant.times_h.length; i++) {
                hourLabels[i] = Constant.times_h[i] + "点";
            }
            String[] minuteLabels = new String[Constant.times_m.length];
            for (int i = 0; i < Constant.times_m.length; i++) {
                minuteLabels[i] = Constant.times_m[i] + "分";
            }
            hourLabelList = Arrays.asList(hourLabels);
            minuteLabelList = Arrays.asList(minuteLabels);
            wheelViewsData.put(TIME_h, hourLabelList);
            wheelViewsData.put(TIME_m, minuteLabelList);
        }
        return wheelViewsData;
    }

    public void setFlag(boolean firstSelected) {
        this.firstSelected = firstSelected;
    }

    public boolean getFlag() {
        return this.firstSelected;
    }

    public void setTime1Day(String firstDay) {
        this.firstDay = firstDay;
    }

    public void setTime2Day(String secondDay) {
        this.secondDay = secondDay;
    }

    /**
     * Splits the day on dashes and shows parts 1 and 2 (month and day) joined by a slash, followed
     * by the hour. An empty day shows "--".
     */
    public String getTime1(){
        String time1;
        if(this.firstDay.equals("")){
            time1 = "--";
        }else{
            String[] firstDayParts = this.firstDay.split("-");
            time1 = firstDayParts[1] + "/" + firstDayParts[2] + " " + this.firstHour;
        }
        return time1;
    }

    public String getTime2(){
        String time2;
        if(this.secondDay.equals("")){
            time2 = "--";
        }else{
            String[] secondDayParts = this.secondDay.split("-");
            time2 = secondDayParts[1] + "/" + secondDayParts[2] + " " + this.secondHour;
        }
        return time2;
    }

    /**
     * Strips the 点 and 分 labels that getWheelViewsData adds, so "9点" is stored as "9". The flag
     * decides whether it is the pickup or the return hour.
     */
    public void setTimeHour(String time){
        if(this.firstSelected){
            this.firstHour = time.replace("点", "").replace("分", "");
        }else{
            this.secondHour = time.replace("点", "").replace("分","");
        }
    }

    /**
     * Day and hour joined by a space, the same form the check methods parse with the pattern
     * yyyy-M-d HH:mm.
     */
    public String getFinishFirstTime(){
        return this.firstDay + " " +this.firstHour;
    }

    public String getFinishSceondTime(){
        return this.secondDay + " " +this.secondHour;
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(this.noRentTimeRequest)) {
             // Casts the answer to NoRentTimeInfo and rebuilds the calendar's blocked days from
             // its periods.
             noRentTimes = ((NoRentTimeInfo) event.getNetResult()).getNotLeaseTimes();
            setNoRentTime(noRentTimes);
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        return false;
    }

    /**
     * 设置不可租时间
     */
    public void setNoRentTime(List<NoRentTimeBean> noRentTimeBeans) {
        // A fresh list on each call, so a null or empty answer leaves the calendar with nothing
        // blocked.
        this.noRentTimeStrings = new ArrayList<>(); //不可租时间段
        if(noRentTimeBeans != null && noRentTimeBeans.size() > 0) {
            for (NoRentTimeBean bean : noRentTimeBeans) {
                // Each period appends its entries to the shared list, and Tools.removeDuplicate
                // then runs once on the combined list.
                TimeUtil.getTimeRange(this.noRentTimeStrings, bean);
            }
        }
        Tools.removeDuplicate(this.noRentTimeStrings);
        // Clearing the no-select, half-select and cached calendar state before setting the new
        // list keeps blocks from an earlier answer from lingering.
        DPCManager.getInstance().clearNoSelect();
        DPCManager.getInstance().clearHalfSelect();
        DPCManager.getInstance().clearAllCache();
        DPCManager.getInstance().setNoSelect(this.noRentTimeStrings);
        // The view redraws through its handler; an answer after the view is gone redraws nothing.
        if (getView() != null) {
            getView().updateHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 判断时间是否是提前的
     */
    public boolean checkEarliest() {
        boolean earliestFlg = false;
        // Runs only while no return time is set, so the pickup time is judged against the current
        // time alone.
        if (this.secondDay == "" || this.secondDay.equals("") || this.secondHour == "" || this.secondHour.equals("")) {
            String start = this.firstDay + " " + this.firstHour;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d HH:mm");//设置日期格式
            // A pickup that fails to parse falls into the empty catch and is not flagged.
            try {
                Date d1 = df.parse(start);
                Date d2 = new Date();
                long diff = d1.getTime() - d2.getTime();
                // Truncated toward zero. A pickup 30 minutes ahead gives 0 and a past one gives 0
                // or less; both count as too early and clear the pickup day and hour.
                long hours = (diff / (1000 * 60 * 60));
                if(hours < 1){
                    firstDay = "";
                    firstHour = "";
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return earliestFlg;
    }

    /**
     * 判断时间是否超出最小时间
     */
    public boolean checkMin() {
        boolean minFlg = false;
        // With no return time there is nothing to measure, so false is returned.
        if (this.secondDay == "" || this.secondDay.equals("") || this.secondHour == "" || this.secondHour.equals("")) {
        }else{
            String start = this.firstDay + " " + this.firstHour;
            String end = this.secondDay + " " + this.secondHour;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d HH:mm");//设置日期格式
            try {
                Date d1 = df.parse(start);
                Date d2 = df.parse(end);
                long diff = d2.getTime() - d1.getTime();
                // Whole hours truncated, so 1 h 59 min counts as 1. A failing return time is
                // replaced by the last accepted one, and one that passes this and checkMax becomes
                // the new backup.
                long hours = (diff / (1000 * 60 * 60));
                if (hours < minHours){
                    this.secondDay = this.backupDay;
                    this.secondHour = this.backupHour;
                    return true;
                }else if (diff <= maxHours * (1000L * 60 * 60)){
                    this.backupDay = this.secondDay;
                    this.backupHour = this.secondHour;
                }
            } catch (Exception e) {
            }
        }
        return minFlg;
    }

    /**
     * 判断时间是否超出最大时间
     */
    public boolean checkMax() {
        boolean maxFlg = false;
        if (this.secondDay == "" || this.secondDay.equals("") || this.secondHour == "" || this.secondHour.equals("")) {
        }else{
            String start = this.firstDay + " " + this.firstHour;
            String end = this.secondDay + " " + this.secondHour;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d HH:mm");//设置日期格式
            try {
                Date d1 = df.parse(start);
                Date d2 = df.parse(end);
                long diff = d2.getTime() - d1.getTime();
                // Rounded up, so any part of an hour past the maximum counts as over it.
                long hours = ((diff + (1000 * 60 * 60) - 1) / (1000 * 60 * 60));
                // With maxHours 24, a length of 24 h 1 min rounds up to 25 and reverts to the
                // backup, while exactly 24 h passes.
                if (hours > maxHours){
                    this.secondDay = this.backupDay;
                    this.secondHour = this.backupHour;
                    return true;
                }else if (diff / (1000 * 60 * 60) >= minHours){
                    this.backupDay = this.secondDay;
                    this.backupHour = this.secondHour;
                }
            } catch (Exception e) {
            }
        }
        return maxFlg;
    }
}
