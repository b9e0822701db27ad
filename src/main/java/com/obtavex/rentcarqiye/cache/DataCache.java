/*
 * Keeps app-wide state for the rental client in one lazily created singleton. Persistent values
 * live in two SharedPreferences files opened in the constructor: share_data holds the user, login,
 * location and selected-area fields, and a separate version-control file holds the ignored update
 * version. The save methods write through commit, and the getters that return beans build a new
 * object from the stored keys, filling defaults where keys are absent. Order, car and company
 * objects sit only in public static fields in memory. The holiday map is both held here and pushed
 * into the date picker's calendar.
 */
package com.obtavex.rentcarqiye.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtavex.rentcarqiye.bean.BCarDetailBean;
import com.obtavex.rentcarqiye.bean.CLocationModel;
import com.obtavex.rentcarqiye.bean.CarModel;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;
import com.obtavex.rentcarqiye.bean.CarSeriesInfo;
import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.bean.CselectedAreaModel;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.bean.OrderSingleBean;
import com.obtavex.rentcarqiye.bean.UserBean;
import com.obtavex.rentcarqiye.bean.YDLatLng;
import com.obtavex.rentcarqiye.utils.ApplicationUser;
import com.obtavex.yundilibrary.utils.Log;
import com.obtavex.yundilibrary.utils.SPUtils;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据缓存
 */
public class DataCache {
    /**
     * Key for the first-launch flag; isFirstOpenApp reads false until setIsFirstOpenApp has stored
     * a value.
     */
    public static final String ISFIRSTOPENAPP = "isFirstOpenApp";

    public static final String SHARENAME = "share_data";
    public static final String SHARE_VERSION_CONTROL = "SHARE_VERSION_CONTROL";
    /**
     * Key inside the version-control file, so the ignored version is kept apart from the
     * share_data keys.
     */
    public static final String VERSION_IGNORE = "VERSION_IGNORE";
    /**
     * Volatile so that a thread reading a non-null instance in getInstance also sees the
     * preference handles the constructor set.
     */
    private volatile static DataCache instance;
    /**
     * Static and shared by the whole process; set together with versionPrefs in the first
     * constructor run and used by every instance method afterwards.
     */
    private static SharedPreferences dataPrefs;
    private static SharedPreferences versionPrefs;
    public static final String FRAGMENTPAG = "fragmentPag";    //保存打开app所在页面
    public static final String CITY = "city";                  //保存当前所在的城市
    public static final String LONGITUDE = "Longitude";        //保存当前经度
    public static final String LATITUDE = "Latitude";          //保存当前纬度
    public static final String ADDRESS = "address";            //保存当前位置地址

    private UserBean user;
    /**
     * These static beans are only held in memory and are never written to preferences, so they are
     * empty again after the process restarts.
     */
    public static OrderInfo mOrderInfo;
    public static OrderListBean mOrderListBean;     //订单列表
    public static OrderSingleBean mOrderSingleBean; //单个订单
    public static CarModel tempCarModel;
    public static CarSeriesInfo tempCarSer;
    public static CarPlatInfo tempCarPlat;
    public static CompanyInfo companyInfo;
    /**
     * Created up front so that readers of this field get an empty bean rather than null before a
     * car is chosen.
     */
    public static BCarDetailBean tagetCarBean = new BCarDetailBean();

    /**
     * In-memory flag only; it is not saved, so it starts as false in each new process.
     */
    public boolean isChangeCity; //当前城市是否改变(true 改变  false 不改变)
    private Map<String, String> holidayMap = new HashMap<>();
    private CselectedAreaModel selectedAreaModel;

    private CLocationModel locationAreaModel;


    //获取节假日
    public Map<String, String> getHolidayMap() {
        // Returns the live map, so changes made by the caller are seen here and by the calendar
        // that received the same reference.
        return holidayMap;
    }

    //设置节假日
    public void setHolidayMap(Map<String, String> holidayMap) {
        this.holidayMap = holidayMap;
        // The calendar gets the same map object, so the cache and the date picker stay in step
        // without copying.
        DPCManager.getInstance().getCalaendar().setHolidayMap(holidayMap);     //添加节假日到日历
    }

    private DataCache() {
        // The handles are static, so this guard opens the files only once even if the constructor
        // ran more than once; ApplicationUser must already exist at this point.
        if (dataPrefs == null) {
            dataPrefs = ApplicationUser.getInstance().getSharedPreferences(SHARENAME, Context.MODE_PRIVATE);
            versionPrefs = ApplicationUser.getInstance().getSharedPreferences(SHARE_VERSION_CONTROL, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second read
     * inside the lock stops two threads from each building an instance.
     */
    public static DataCache getInstance() {
        // The local copy means the volatile field is read only once on the fast path.
        DataCache cache = instance;
        if (cache == null) {
            synchronized (DataCache.class) {
                cache = instance;
                if (cache == null) {
                    instance = cache = new DataCache();
                }
            }
        }
        return cache;
    }

    public void setIsFirstOpenApp(boolean isFirst) {
        // commit writes to disk synchronously before returning; its boolean result is not checked.
        dataPrefs.edit().putBoolean(ISFIRSTOPENAPP, isFirst).commit();
    }

    public boolean isFirstOpenApp() {
        return dataPrefs.getBoolean(ISFIRSTOPENAPP, false);
    }

    /**
     * 保存fragmentPag
     */
    public void saveFragmentPag(int fragmentPag) {
        Log.d("DataCache", "保存当前所打开的Fragment页");
        dataPrefs.edit().putInt(FRAGMENTPAG, fragmentPag).commit();
    }

    /**
     * 获取fragmentpag
     */
    public int getFragmentPag() {
        // Returns 0 when no page has been saved.
        return dataPrefs.getInt(FRAGMENTPAG, 0);
    }

    /**
     * 清除SharedPreferences数据
     */
    public static void clearSharedPreferencesData() {
        // Goes through SPUtils rather than dataPrefs, and only the page key is removed.
        SPUtils.remove(FRAGMENTPAG);
    }


    /**
     * 保存User
     */
    public void saveUser(UserBean user) {
        // All fields go into one editor and one commit, so the stored user is replaced as a single
        // write.
        SharedPreferences.Editor editor = dataPrefs.edit();
        editor.putString("user_telephone", user.getTelephone());
        editor.putString("user_publicKey", user.getPublicKey());
        editor.putString("user_token", user.getToken());
        editor.putString("user_id", user.getUserId());
        editor.putString("user_md5key", user.getMd5Key());
        editor.putBoolean("login_state", user.isState());
        // The password is never kept on the device; nothing reads it back.
        editor.remove("user_password");
        editor.putString("user_contact_tel", user.getEmergencyContact());
        // These int flags are read back in getUser with a default of -1, so -1 there means the key
        // was never saved.
        editor.putInt("personalTenant", user.getPersonalTenant());
        editor.putInt("personalOwner", user.getPersonalOwner());
        editor.putString("bank_name", user.getBankName());
        editor.putString("bank_number", user.getBankNumber());
        editor.putString("bankBranchName", user.getBankBranchName());
        editor.putInt("collectionsCount", user.getCollectionsCount());
        editor.putString("nickname", user.getNickName());
        editor.putInt("isRelatedEnterprise", user.getIsRelatedEnterprise());
        editor.putInt("companyTenant",user.getCompanyTenant());
        editor.putInt("enterpriseAuditState",user.getEnterpriseAuditState());
        editor.commit();
    }

    /**
     * 获取User信息
     */
    public UserBean getUser() {
        // A new bean is built on each call, so edits to the returned object are not stored until
        // saveUser runs again.
        user = new UserBean();
        user.setTelephone(dataPrefs.getString("user_telephone", null));
        user.setPublicKey(dataPrefs.getString("user_publicKey", null));
        user.setToken(dataPrefs.getString("user_token", null));
        user.setUserId(dataPrefs.getString("user_id", null));
        user.setMd5Key(dataPrefs.getString("user_md5key", null));
        user.setState(dataPrefs.getBoolean("login_state", false));
        user.setPassword(dataPrefs.getString("user_password", null));
        user.setEmergencyContact(dataPrefs.getString("user_contact_tel", null));
        user.setPersonalTenant(dataPrefs.getInt("personalTenant", -1));
        user.setPersonalOwner(dataPrefs.getInt("personalOwner", -1));
        user.setBankNumber(dataPrefs.getString("bank_number", null));
        user.setBankName(dataPrefs.getString("bank_name", null));
        user.setBankBranchName(dataPrefs.getString("bankBranchName", null));
        // Unlike the other int fields, a missing count reads as 0 rather than -1.
        user.setCollectionsCount(dataPrefs.getInt("collectionsCount", 0));
        user.setNickName(dataPrefs.getString("nickname",null));
        user.setIsRelatedEnterprise(dataPrefs.getInt("isRelatedEnterprise",-1));
        user.setCompanyTenant(dataPrefs.getInt("companyTenant",-1));
        user.setEnterpriseAuditState(dataPrefs.getInt("enterpriseAuditState",-1));
        return user;
    }

    /**
     * 保存设置，忽略的版本号
     */
    public void saveIgnoreVersion(String version) {
        // A null version is ignored, leaving any earlier ignored version in place.
        if (version != null)
            versionPrefs.edit().putString(VERSION_IGNORE, version).commit();
    }

    /**
     * 获取设置，忽略的版本
     */
    public String obtainIgnoreVersion() {
        // Returns an empty string when no version has been ignored yet.
        return versionPrefs.getString(VERSION_IGNORE, "");
    }

    public void saveLoginState(boolean state) {

        // Same key that saveUser writes, so this changes the login flag alone without touching the
        // other user fields.
        dataPrefs.edit().putBoolean("login_state", state).commit();

    }

    public boolean getLoginState() {
        return dataPrefs.getBoolean("login_state", false);

    }

    /**
     * 密码不保存在本地：只清除之前保存的密码
     */
    public void saveUserPassWord(String password) {
        dataPrefs.edit().remove("user_password").commit();
    }

    /**
     * 保存User的手机号
     */
    public void saveUserTel(String tel) {
        // Changes only the stored telephone; getUser still returns the other fields from the last
        // saveUser.
        dataPrefs.edit().putString("user_telephone", tel).commit();
    }

    /**
     * 删除token
     */
    public void clearToken() {
        // Putting null for a key removes it, so getUser then reads the default null token. The
        // company info cached for the user goes with it.
        dataPrefs.edit().putString("user_token", null).commit();
        // Cleared together with the token, so company data loaded for the old session is dropped.
        companyInfo = null;
    }

    /**
     * 保存当前是否为公司状态
     */
    public void saveCompanyTenantState(boolean state) {
        // Separate boolean key from the int companyTenant that saveUser and saveCompanyTenant
        // write.
        dataPrefs.edit().putBoolean("companyTenant_state", state).commit();
    }

    public boolean getCompanyTenantState() {
        return dataPrefs.getBoolean("companyTenant_state", false);
    }

    /**
     * 保存公司租客状态
     */
    public void saveCompanyTenant(int companyTenant) {
        // Shares the companyTenant key with saveUser, so getUser returns this value until the next
        // saveUser.
        dataPrefs.edit().putInt("companyTenant", companyTenant).commit();
    }

    /**
     * 保存当前定位的城市
     */
    public void saveLocationCity(String city) {
        Log.d("DataCache", "保存当前定位城市");
        // Stores the text before the first 市, so "昆明市" is saved as "昆明"; the city must not be
        // null.
        dataPrefs.edit().putString(CITY, city.split("市")[0]).commit();
    }

    /**
     * 获取当前定位城市
     */
    public String getLocationCity() {
        // Returns an empty string when no city has been saved.
        return dataPrefs.getString(CITY, "");
    }

    /**
     * 保存当前选择地区的数据
     */
    public void saveSelectedAreaModel(CselectedAreaModel areaModel) {
        Log.d("DataCache", "保存当前选择的地区信息");

        // The SELECTED_ keys must match those read in getSelectedAreaModel and removed in
        // removeSelectedAreaAreaModel exactly, including their mixed case.
        SharedPreferences.Editor edit = dataPrefs.edit();
        edit.putString("SELECTED_TITLE", areaModel.title);
        edit.putString("SELECTED_ADDRESS", areaModel.address);
        edit.putBoolean("SELECTED_ISELECTED", areaModel.isSelected);
        edit.putString("SELECTED_LATITUDE", areaModel.latitude);
        edit.putString("SELECTED_LONGITUDE", areaModel.longitude);
        edit.putString("SELECTED_country", areaModel.country);
        edit.putString("SELECTED_province", areaModel.province);
        edit.putString("SELECTED_city", areaModel.city);
        edit.putString("SELECTED_district", areaModel.district);
        edit.putString("SELECTED_AREAID", areaModel.areaId);
        edit.putString("SELECTED_parentId", areaModel.parentId);
        edit.putString("SELECTED_level", areaModel.level);
        edit.putString("SELECTED_areaCode", areaModel.areaCode);
        edit.putString("SELECTED_cityCode", areaModel.cityCode);

        edit.commit();
    }

    /**
     * 获取当前选择的地区
     *
     * @return 地区实体类
     */
    public CselectedAreaModel getSelectedAreaModel() {
        // Each call replaces the cached field with a new model built from preferences.
        selectedAreaModel = new CselectedAreaModel();
        selectedAreaModel.title = dataPrefs.getString("SELECTED_TITLE", "");
        selectedAreaModel.address = dataPrefs.getString("SELECTED_ADDRESS", "");
        selectedAreaModel.isSelected = dataPrefs.getBoolean("SELECTED_ISELECTED", true);
        // ydLatLng is set only when both coordinates were saved; otherwise it is left unset, while
        // latitude and longitude below still fall back to fixed strings.
        if (!TextUtils.isEmpty(dataPrefs.getString("SELECTED_LATITUDE", "")) && !TextUtils.isEmpty(dataPrefs.getString("SELECTED_LONGITUDE", ""))) {
            selectedAreaModel.ydLatLng = new YDLatLng(Double.parseDouble(dataPrefs.getString("SELECTED_LATITUDE", "")), Double.parseDouble(dataPrefs.getString("SELECTED_LONGITUDE", "")));
        }
        // Defaults describe one fixed city: with nothing stored, city reads "昆明市" and areaId
        // "530100", but cityCode reads "".
        selectedAreaModel.latitude = dataPrefs.getString("SELECTED_LATITUDE", "25.040609");
        selectedAreaModel.longitude = dataPrefs.getString("SELECTED_LONGITUDE", "102.71225");
        selectedAreaModel.country = dataPrefs.getString("SELECTED_country", "中国");
        selectedAreaModel.province = dataPrefs.getString("SELECTED_province", "云南");
        selectedAreaModel.city = dataPrefs.getString("SELECTED_city", "昆明市");
        selectedAreaModel.district = dataPrefs.getString("SELECTED_district", "不限");
        selectedAreaModel.areaId =  dataPrefs.getString("SELECTED_AREAID", "530100");
        selectedAreaModel.parentId =  dataPrefs.getString("SELECTED_parentId", "530000");
        selectedAreaModel.level =  dataPrefs.getString("SELECTED_level", "2");
        selectedAreaModel.areaCode =  dataPrefs.getString("SELECTED_areaCode", "530100");
        selectedAreaModel.cityCode = dataPrefs.getString("SELECTED_cityCode", "");
        return selectedAreaModel;
    }

    /**
     * 保存当前定位的坐标
     */
    public void saveLocationYDLatLng(YDLatLng latLng) {
        Log.d("DataCache", "保存当前定位坐标");
        SharedPreferences.Editor edit = dataPrefs.edit();
        // Doubles are stored as text through string concatenation, so 25.5 becomes "25.5" and
        // getLocationYDLatLng parses it back.
        edit.putString(LATITUDE, latLng.latitude + "");
        edit.putString(LONGITUDE, latLng.longitude + "");
        edit.commit();
    }

    /**
     * 获取当前定位坐标
     */
    public YDLatLng getLocationYDLatLng() {
        YDLatLng ydLatLng = new YDLatLng();
        // Assumes saveLocationYDLatLng has run; with no stored value the empty default cannot be
        // parsed as a double.
        ydLatLng.latitude = Double.parseDouble(dataPrefs.getString(LATITUDE, ""));
        ydLatLng.longitude = Double.parseDouble(dataPrefs.getString(LONGITUDE, ""));
        return ydLatLng;
    }

    /**
     * 保存当前定位地址
     */
    public void saveLocationAddress(String address) {
        Log.d("DataCache", "保存当前定位地址");
        dataPrefs.edit().putString(ADDRESS, address).commit();
    }

    /**
     * 获取当前定位地址
     */
    public String getLocationAddress() {
        // Returns an empty string when no address has been saved.
        return dataPrefs.getString(ADDRESS, "");
    }

    /**
     * 保存当前定位CLocationModel
     */
    public void saveLocationAreaModel(CLocationModel locationModel) {
        Log.d("DataCache", "保存当前定位相关数据");

        // Uses the LOCATION_ prefix, so the current position is stored apart from the user's
        // selected area; the city code key here is LOCATION_CITYCODE in upper case.
        SharedPreferences.Editor edit = dataPrefs.edit();
        edit.putString("LOCATION_TITLE", locationModel.title);
        edit.putString("LOCATION_ADDRESS", locationModel.address);
        edit.putBoolean("LOCATION_ISELECTED", locationModel.isSelected);
        edit.putString("LOCATION_LATITUDE", locationModel.latitude);
        edit.putString("LOCATION_LONGITUDE", locationModel.longitude);
        edit.putString("LOCATION_country", locationModel.country);
        edit.putString("LOCATION_province", locationModel.province);
        edit.putString("LOCATION_city", locationModel.city);
        edit.putString("LOCATION_district", locationModel.district);
        edit.putString("LOCATION_AREAID", locationModel.areaId);
        edit.putString("LOCATION_parentId", locationModel.parentId);
        edit.putString("LOCATION_level", locationModel.level);
        edit.putString("LOCATION_areaCode", locationModel.areaCode);
        edit.putString("LOCATION_CITYCODE", locationModel.cityCode);

        edit.commit();
    }

    /**
     * 获取当前定位CLocationModel
     *
     * @return 地区实体类
     */
    public CLocationModel getLocationAreaModel() {
        // Unlike getSelectedAreaModel, every missing string field here reads as an empty string
        // and no fixed city is filled in.
        locationAreaModel = new CLocationModel();
        locationAreaModel.title = dataPrefs.getString("LOCATION_TITLE", "");
        locationAreaModel.address = dataPrefs.getString("LOCATION_ADDRESS", "");
        locationAreaModel.isSelected = dataPrefs.getBoolean("LOCATION_ISELECTED", true);
        // Both coordinates must be non-empty before ydLatLng is built; otherwise it stays unset.
        if (!TextUtils.isEmpty(dataPrefs.getString("LOCATION_LATITUDE", "")) && !TextUtils.isEmpty(dataPrefs.getString("LOCATION_LONGITUDE", ""))) {
            locationAreaModel.ydLatLng = new YDLatLng(Double.parseDouble(dataPrefs.getString("LOCATION_LATITUDE", "")), Double.parseDouble(dataPrefs.getString("LOCATION_LONGITUDE", "")));
        }
        locationAreaModel.latitude = dataPrefs.getString("LOCATION_LATITUDE", "");
        locationAreaModel.longitude = dataPrefs.getString("LOCATION_LONGITUDE", "");
        locationAreaModel.country = dataPrefs.getString("LOCATION_country", "");
        locationAreaModel.province =  dataPrefs.getString("LOCATION_province", "");
        locationAreaModel.city = dataPrefs.getString("LOCATION_city", "");
        locationAreaModel.district = dataPrefs.getString("LOCATION_district", "");
        locationAreaModel.areaId =  dataPrefs.getString("LOCATION_AREAID", "");
        locationAreaModel.parentId = dataPrefs.getString("LOCATION_parentId", "");
        locationAreaModel.level = dataPrefs.getString("LOCATION_level", "");
        locationAreaModel.areaCode = dataPrefs.getString("LOCATION_areaCode", "");
        locationAreaModel.cityCode = dataPrefs.getString("LOCATION_CITYCODE", "");
        return locationAreaModel;
    }

    /**
     * Removes the same fourteen keys that saveSelectedAreaModel writes, through SPUtils instead of
     * dataPrefs.
     */
    public void removeSelectedAreaAreaModel(){
        SPUtils.remove("SELECTED_TITLE");
        SPUtils.remove("SELECTED_ADDRESS");
        SPUtils.remove("SELECTED_ISELECTED");
        SPUtils.remove("SELECTED_LATITUDE");
        SPUtils.remove("SELECTED_LONGITUDE");
        SPUtils.remove("SELECTED_country");
        SPUtils.remove("SELECTED_province");
        SPUtils.remove("SELECTED_city");
        SPUtils.remove("SELECTED_district");
        SPUtils.remove("SELECTED_AREAID");
        SPUtils.remove("SELECTED_parentId");
        SPUtils.remove("SELECTED_level");
        SPUtils.remove("SELECTED_areaCode");
        SPUtils.remove("SELECTED_cityCode");
    }

}
