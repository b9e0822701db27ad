/*
 * Collects, in nested static classes, the codes, keys and settings that the app compares server
 * fields, screen extras, stored values and build types against. Almost every member is a
 * compile-time constant that callers read directly. NET is the exception: HOST, IP and PORT come
 * from UrlUtils the first time NET is initialized, and the page URLs are built by appending paths
 * to that HOST. PushEnvironment reads the build type each time it is called. Several families
 * reuse the same small integers with different meanings, so a value should only be compared within
 * its own family.
 */
package com.obtavex.rentcarqiye;

import com.obtavex.rentcarqiye.utils.gradleconfig.UrlUtils;

import java.util.HashMap;

/**
 * Holds only static members and is used as a namespace. The top-level ORDER_STATE values 1 to 8 do
 * not line up with the other order families: waiting for payment is 1 here, 1 in OrderState, 7 in
 * OwnerOrderState and 2 in CorderStatus.ORDER_LIST_WAIT_PAY.
 */
public class C {

    public static final int ORDER_STATE_WAIT_PAY = 1;
    public static final int ORDER_STATE_DOING = 2;
    public static final int ORDER_STATE_WAIT_BALANCE = 3;
    public static final int ORDER_STATE_NO_START = 4;
    public static final int ORDER_STATE_WAIT_COMMENT = 5;
    public static final int ORDER_STATE_COMPLETE = 6;
    public static final int ORDER_STATE_CANCEL = 7;
    public static final int ORDER_STATE_REFUCE = 8;

    //数据为0或者1时，使用以下两个变量来标识是或否
    public static class RESULT{
        public static final int FALSE = 0;//否
        public static final int TRUE = 1;//是
    }
    /**
     * 验证码类型
     */
    public static class VECODEType{
        /**
         * Verification code purposes start at 1, so 0 matches none of them.
         */
        public static final int VECODE_REGISTER = 1;//注册
        public static final int VECODE_FORGETPASSWORD = 2;//忘记密码
        public static final int VECODE_VECODELOGIN = 3;//短信验证码登陆
        public static final int VECODE_ADDCONTACT = 4;//修改联系人(原数据等于未绑手机)
    }
    public static class YDTheme {
        public static final int THEME_COMMON_COLOR = 2131492908;//蓝

    }

    public static class Constance {
        /**
         * This is a String, not an int, so compare it with equals or send it as text.
         */
        public static final String PLAT_FORM = "1";//平台号安卓代表为1,IOS为2
        public static final boolean DEBUG = false;
        public static final String TAG = "carhire";
        public static final String PARAMETER1 = "yundi1";
        public static final String PARAMETER2 = "yundi2";
        public static final int CAR_SERIES = 1; // 车系
        public static final int CAR_MODEL = 2;// 车型
        public static final int CAR_PLAT = 3;// 平台信息
        /**
         * Countdown length in ticks. With UPDATE_TIME at 1000 per tick, 60 ticks gives 60 seconds
         * before a resend.
         */
        public static final int SEND_TIME = 60; // 防刷接口号码计时器
        public static final int UPDATE_TIME = 1000; // 计时更新时间
        /**
         * Equals 3,600,000, which still fits in an int.
         */
        public static final int DOWN_TIME = 60 * 60 * 1000; // 一小时
        /**
         * Has a different value from REQUEST_OK, so a request code and a result check cannot be
         * confused.
         */
        public static final int REQUEST_CODE = 1;
        public static final int REQUEST_OK = 2;
        /**
         * Page size for list requests. A page holding fewer than 20 items means there are no more
         * pages.
         */
        public static final int NET_LIST_LIMIT = 20;// 网络请求 分页加载  限制数量
        /**
         * Declared as long, so multiplying it by a count, for example 5 × 1000 = 5000, is done in
         * long arithmetic.
         */
        public static final long SERVICE_TIME_UNIT = 1000; // 定时器服务时间单位 1秒

    }

    public static class CODE {
        /**
         * Server status codes. 300 marks a server error and 40 marks an empty next page.
         */
        public static final int CODE_ERROR = 300;//服务器异常
        public static final int NO_MORE_DATA = 40;//没有更多数据

    }

    public static class UserType {
        /**
         * USER_TYPE is a key name. TENANT and OWNER are the values stored under it.
         */
        public static final String USER_TYPE = "USER_TYPE";// 用户身份
        public static final int TENANT = 1;//租客
        public static final int OWNER = 2; //车主

    }

    public static class OrderState {
        /**
         * These order states run from 0 to 5. They are separate from the top-level ORDER_STATE
         * values, which run from 1 to 8.
         */
        public static final int ORDER_REFUSE = 0;//拒绝
        public static final int ORDER_WAITPAY = 1;//待付款/取消
        public static final int ORDER_NO_START = 2;//未开始
        public static final int ORDER_START = 3;//租车中
        public static final int ORDER_WAIT_ACCOUNT = 4;//待结算
        public static final int ORDER_FINISH = 5;//已完成
    }

    public static class CorderStatus {
        /**
         * Key names whose text is the same as their constant names.
         */
        public static final String ORDER_STATUS = "ORDER_STATUS";//ORDER_STATUS ORDER_LIST_STATUS
        public static final String ORDER_LIST_STATUS = "ORDER_LIST_STATUS";//ORDER_STATUS ORDER_LIST_STATUS

        /**
         * Detailed status codes run from 9 to 18. The list-filter codes further down run from 2 to
         * 5, so the two ranges never overlap.
         */
        public static final int ORDER_DELETE = 9;//已删除
        public static final int ORDER_WAITAFFIRM = 10;//待车主确认
        public static final int ORDER_OWNER_SURE = 11;//车主同意
        public static final int ORDER_OWNER_REFUSE = 12;//车主拒绝
        public static final int ORDER_OWNER_OVER_TIME = 13;//车主处理超时

        public static final int ORDER_RENTING = 14;//已付款/租车中
        public static final int ORDER_PAY_COMPLETE = 15;//结算中
        public static final int ORDER_COMPLETE = 16;//订单完成
        public static final int ORDER_OWNER_CANCLE = 17;//车主取消
        public static final int ORDER_CANCLE = 18;//租客取消

        public static final int ORDER_LIST_WAIT_PAY = 2;//待付款
        public static final int ORDER_LIST_RENTING = 3;//租车中
        public static final int ORDER_LIST_COMPLETE = 4;//已完成
        public static final int ORDER_LIST_CANCLE = 5;//已取消
    }

    public static class CODE_DEAL_ORDER {
        /**
         * Handling choices, where 0 means agree and 1 means refuse.
         */
        public static final int DEAL_AGREE = 0;//租客同意
        public static final int DEAL_REFUSE = 1;//租客拒绝
    }

    public static class GUIDE_INFO {
        /**
         * Extra keys that carry one navigation target: its address, longitude, latitude, city and
         * detailed address.
         */
        public static final String GUIDE_ADDRESS = "guide_address";//导航地址
        public static final String GUIDE_LONGITUDE = "guide_longitude";//导航经度
        public static final String GUIDE_LATITUDE = "guide_latitude";//导航纬度
        public static final String GUIDE_CITY = "guide_city";//导航经纬度城市
        public static final String GUIDE_DETAIL_ADDRESS = "guide_detail_address";//导航经纬度详细地址
    }

    public static class PAY_INFO {
        /**
         * The key text is "pay_orderid", even though the constant is named ORDERNUM.
         */
        public static final String PAY_ORDERNUM = "pay_orderid";//订单id
        public static final String PAY_CARD = "pay_card";//车卡
        public static final String PAY_BODY = "pay_body";// 正文
        public static final String PAY_COST = "pay_cost";//费用
        public static final String PAY_FIRST = "pay_first";
        public static final String PAY_TTME = "pay_time";//时长
        public static final String PAY_OTHER = "pay_other";//其他
        /**
         * The integers from 0 to 3 pick a payment method or mode. They are separate from the
         * String keys above.
         */
        public static final int PAY_WEIXIN = 0;
        public static final int PAY_ALIPAY = 1;
        public static final int PAY_UNPAY = 2;//剩下 车主付款没点击去付款
        public static final int PAY_PREPAY = 3;//全部预付
    }

    public static class EvaluateStatus {
        public static final int UN_EVALUATE = 0;//未评价
        public static final int EVALUATED = 1;//已评价
    }

    public static class SharedPreferencesNames {
        /**
         * Preference keys for the four photo slots and the papers photo.
         */
        public static final String PHOTO_FIRST = "PHOTO_FIRST";
        public static final String PHOTO_SECOND = "PHOTO_SECOND";
        public static final String PHOTO_THIRD = "PHOTO_THIRD";
        public static final String PHOTO_FOURTH = "PHOTO_FOURTH";
        public static final String PHOTO_PAPERS = "PHOTO_PAPERS";
    }

    public static class YDZCAPI {
        /**
         * Module codes from 0 to 2.
         */
        public static final int FINDCAR_MODEL = 0;//找车模块
        public static final int ORDER_MODEL = 1;//订单模块
        public static final int ACCOUNT_MODEL = 2;//账户模块
    }

    public static class NET {
        /**
         * Read once when NET is initialized. A later change to what UrlUtils returns does not
         * reach HOST or the URLs built from it.
         */
        public static final String HOST = UrlUtils.getHttpUrl();
        /**
         * Built by concatenating HOST with a fixed path, so it follows whatever host was chosen at
         * initialization.
         */
        public static final String DEXLARTION = HOST + "/h5/declaration.html";// 用户声明
        public static final String H5_DINGDANQUXIAOGUIZE = HOST + "/H5/dingdanquxiaoguize.html";
        public static final String H5_YONGHUZHUCEXIEYI = HOST + "/H5/yonghuzhucexieyi.html";
        public static final String H5_XIEYISHUOMING = HOST + "/H5/xieyishuoming.html";
        /**
         * A fixed image base. It does not depend on HOST.
         */
        public static final String QIAN_NIU_PIC_PATH = "http://images.example/";
        /**
         * The socket endpoint, like HOST, is fixed once NET is initialized.
         */
        public static final String IP = UrlUtils.getSocketIP();
        public static final int PORT = UrlUtils.getSocketPort();

        /**
         * Builds a new map on every call, so a caller can change its copy without affecting other
         * callers. Each value holds two hosts joined by '&', which the reader has to split.
         */
        public static HashMap<String, String> getBackDoorHosts() {
            HashMap<String, String> hosts = new HashMap<>();
            hosts.put("DEVELOP", "http://192.168.1.70&192.168.1.71");
            hosts.put("FORTEST", "http://192.168.1.150&192.168.1.161");
            hosts.put("TGW", "http://192.168.1.1&192.168.1.1");
            return hosts;
        }

        /**
         * Returns the same fixed string on every call, whatever the build type.
         */
        public static String setHttpHostForDebug() {
            return " http://www.carhire.example/ydp-api";
        }

        public static String setSocketIpForDebug() {
            return "";
        }
    }

    public static class GRADLE {
        /**
         * Build type names. Only BUILD_RELEASE is used here, by PushEnvironment.
         */
        public static final String BUILD_DEBUG = "debug";
        public static final String BUILD_RELEASE = "release";
        public static final String BUILD_FORTEST = "forTest";

    }

    public static class CAR_STATE {
        /**
         * Current car listing states, from 0 to 6.
         */
        public static final int CAR_STATE_NO_RENT = 0;//未发布
        public static final int CAR_STATE_RENTTING = 1;//已发布
        public static final int CAR_STATE_NEAD_SETTING = 2;//完善信息
        public static final int CAR_STATE_NEED_UPLOAD_RES = 3;//请上传相关资料
        public static final int CAR_STATE_CLOSE_RENT = 4;//已下架
        public static final int CAR_STATE_CHECKING = 5;//审核中
        public static final int CAR_STATE_CHECK_NO_PASS = 6;//审核未通过
    }

    public static class CAR_STATE_OLD {// 老版本
        /**
         * Older car codes share 0 and 4 with CAR_STATE but add 9 for deleted, which CAR_STATE
         * lacks.
         */
        public static final int CAR_STATE_NO_RENT = 0;//未上架
        public static final int CAR_STATE_DOWN = 4;//已下架
        public static final int CAR_STATE_DELETE = 9;//已删除
    }
    /**
     * The review order, -1, 0, 1 and then 2 or 3, differs from the order in which the fields are
     * declared.
     */
    public static class CHECK_STATE {//车辆审核状态
        //上架成功
        public static final int CHECK_STATE_PASS = 2;
        //审核失败
        public static final int CHECK_STATE_FAIL = 3;
        //未审核
        public static final int CHECK_STATE_NO = 0;
        //审核中
        public static final int CHECK_STATE_START = 1;
        //未提交
        public static final int CHECK_STATE_NO_SUMBIT = -1;
    }

    public static class OwnerOrderType {
        /**
         * Owner order list categories, from 0 to 3.
         */
        public static final int ORDER_TYPE_DOING = 0;
        public static final int ORDER_TYPE_COMPLETE = 1;
        public static final int ORDER_TYPE_CANCEL_OR_REFUSE = 2;
        public static final int ORDER_TYPE_NEED_DEAL = 3;
    }

    public static class OwnerOrderState {
        /**
         * The values 5 and 6 are unused, and waiting for payment is 7, unlike the other order
         * families.
         */
        public static final int ORDER_STATE_CANCEL = 1;//待付款/取消
        public static final int ORDER_STATE_NO_START = 2;//未开始
        public static final int ORDER_STATE_DOING = 3;//租车中
        public static final int ORDER_STATE_WAIT_BALANCE = 4;//待结算
        public static final int ORDER_STATE_WAIT_PAY= 7;// 待付款
        public static final int ORDER_STATE_REFUCE= 8;//拒绝
        public static final int ORDER_STATE_FINISH= 9;//已完成
    }
    /**
     * Push message types are grouped by number: 1xxx for tenant events, 2xxx for owner events,
     * 3001 for new car information, 9xxx for favorites, 20001 for company checks and 11 for
     * messages. Each nested class gives the sub-state codes for one group.
     */
    public static class PUSH_TYPE{
        public static final int TENANT_AUTHENTICATION=1001;//租车认证
        public static final int TENANT_ORDER=1002; //租车定单
        public static final int TENANT_ORDER_PAY=1003;//预付成功支付
        public static final int TRAFFIC_VIOLATION_PAY=1004;// 违章支付
        public static final int OWNER_AUTHENTICATION=2001;//车主认证
        public static final int OWNER_CAR_AUTHENTICATION=2002;// 车辆认证
        public static final int OWNER_DRIVER_AUTHENTICATION=2003;

        public static final int OWNER_JQX_CHECK=2004;
        public static final int OWNER_DRIVER_CHECK=2005;
        public static final int OWNER_PHOTO_CHECK=2006;
        public static final int OWNER_ORDER=2007;//车主定单
        public static final int OWNER_CAR_BANKINFORMATION=2008;
        public static final int COLLECT_CAR=9001;//收藏
        public static final int CANCLECOLLECT_CAR=9002;//取消收藏
        public static final int COMPANY_AUTHENTICATION=20001;
        public static final int OWNER_NEW_CAR_INFORMATION=3001;//新车信息
        public static final int MESSAGE=11;//消息
        /**
         * Here 1 means timeout and 2 means refused. TENANT_ORDER_STATE swaps these two meanings.
         */
        public static class OWNER_ORDER_STATE{
            public static final int OWNER_ORDER_ACCEPT=0;//同意
            public static final int OWNER_ORDER_TIMEOUT=1;//超时
            public static final int TOWNER_ORDER_DIMISS=2;//拒绝
            public static final int RENTER_CONFIRM_RENTER_CAR=4;//租客确定收车

        }
        /**
         * Here 1 means refused and 2 means timeout. Value 4 marks a completion step, as it does in
         * OWNER_ORDER_STATE.
         */
        public static class TENANT_ORDER_STATE{
            public static final int TENANT_OREDR_AGREE=0;//同意
            public static final int TENANT_OREDR_REFUSE=1;//拒绝
            public static final int TENANT_OREDR_TIMEOUT=2;//超时
            public static final int ADMIN_CLOSE=3;//后台关闭
            public static final int OWNER_CONFIRM_OFF_CAR=4;//车主确认下车完成
        }
        /**
         * The prepay result is 0 for success, 1 for failure and 2 for timeout.
         */
        public static class PAY_STATE{
            public static final int PAY_SUCCESS=0;//预付成功
            public static final int PAY_FAIL=1;//预付失败
            public static final int PAY_TIMEOUT=2;//超时
        }
        /**
         * Here success is 0. COMPANY_STATE_CODE uses 1 for success, so choose the class that
         * matches the push type.
         */
        public static class PUSH_COMMON_STATE_CODE{
            public static final int CHECK_SUCCESS=0;//成功
            public static final int CHECK_FAIL=1;//失败
        }
        /**
         * Company checks count from 1, so 0 is neither success nor failure here.
         */
        public static class COMPANY_STATE_CODE{
            public static final int CHECK_SUCCESS=1;//成功
            public static final int CHECK_FAIL=2;//失败
        }
    }

    /**
     * States run from 1 to 4, and the two TYPE_NAME values, 0 and 1, share this class. A value of
     * 1 therefore means not authenticated as a state but owner as a type.
     */
    public static class AUTHENTICATION_STATE {//认证状态
          public static final int NO_AUTHENTICATION = 1;//未认证
          public static final int START_AUTHENTICATION = 2;//开始认证
          public static final int ALREADY_AUTHENTICATION = 3;//已认证
          public static final int STOP_AUTHENTICATION = 4;//停止认证
          public static final int TYPE_NAME_RENTER = 0;//租客认证
          public static final int TYPE_NAME_OWNER = 1;//车主认证
    }

    public static class CAR_OTHER_CHECK_STATE { //车辆状态
        /**
         * Review states of other car items, from 0 to 3.
         */
        public static final int STATE_NO_DO = 0;  //未处理
        public static final int STATE_DOING = 1; //处理中
        public static final int STATE_PASS = 2;  //审核通过
        public static final int STATE_NO_PASS = 3;  //审核未通过
    }

    public static class PAY_STATE {//支付状态
        /**
         * Payment state, where 0 means unpaid and 1 means paid.
         */
        public static final int PAY_STATE_NO = 0;
        public static final int PAY_STATE_YES = 1;
    }

    public static class Comment_STATE {//评价状态
        /**
         * Comment state, where 0 means not commented and 1 means commented.
         */
        public static final int Comment_STATE_NO = 0;
        public static final int Comment_STATE_YES = 1;
    }


    public static class YD_PLATFORM_PRICE {//收费规则
        /**
         * Fixed fee amounts. Their unit is not set here.
         */
        public static final int SAFEGUARD = 56;// 保险费用
        public static final int BREAKRULES = 2000;// 罚金

    }
    public static class PushEnvironment {
            /**
             * Returns 0 only when BuildConfig.BUILD_TYPE exactly equals "release" (the comparison
             * is case-sensitive), and 1 for any other type, such as debug or forTest. Calling
             * equals on the constant means a null build type gives 1 rather than throwing.
             */
            public static int getEnvironment() {
                    return GRADLE.BUILD_RELEASE.equals(BuildConfig.BUILD_TYPE) ? 0 : 1;
            }

    }
}
