/*
 * Declares the backend endpoints as annotated methods. The annotation gives the request path and
 * which of three POST variants is used: POSTJSON, POSTJSON_ENCRYPT_LOGINED or
 * POSTJSON_ENCRYPT_NEEDLOGIN. Each @PARAMS string gives the key that its argument is sent under.
 * Net.NetInstance.getApi passes this interface to ApiHelper.get to obtain an implementation, which
 * Net.get returns. A call only builds a NetRequest; it runs when execute is given an
 * OnYDNetEventListener, and the type argument names what getNetResult yields (UploadFileManager
 * casts it to TokenQiniu), while methods with a raw NetRequest declare no result type.
 */
package com.obtavex.rentcarqiye.request;

import com.obtavex.rentcarqiye.bean.AuthenticationState;
import com.obtavex.rentcarqiye.bean.BCarUserConmmentInfo;
import com.obtavex.rentcarqiye.bean.BalanceOfAccount;
import com.obtavex.rentcarqiye.bean.CarDetailModel;
import com.obtavex.rentcarqiye.bean.CarLevelBean;
import com.obtavex.rentcarqiye.bean.CarListModel;
import com.obtavex.rentcarqiye.bean.CarModel;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;
import com.obtavex.rentcarqiye.bean.CarSeriesInfo;
import com.obtavex.rentcarqiye.bean.ChildAccountEntity;
import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.bean.CostRecords;
import com.obtavex.rentcarqiye.bean.EvaluateListBean;
import com.obtavex.rentcarqiye.bean.HolidayModel;
import com.obtavex.rentcarqiye.bean.HomeCityModel;
import com.obtavex.rentcarqiye.bean.NoRentTimeInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.bean.OrderSingleBean;
import com.obtavex.rentcarqiye.bean.OrderStateBean;
import com.obtavex.rentcarqiye.bean.PrepaidMoneyRecordsBean;
import com.obtavex.rentcarqiye.bean.ShowCarOrderBean;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.bean.TokenQiniu;
import com.obtavex.rentcarqiye.bean.UserBean;
import com.obtavex.rentcarqiye.bean.VeCodeInfo;
import com.obtavex.rentcarqiye.bean.VersionInfo;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;

import java.util.List;

import ricky.oknet.modeinterface.annotation.PARAMS;
import ricky.oknet.modeinterface.annotation.POSTJSON;
import ricky.oknet.modeinterface.annotation.POSTJSON_ENCRYPT_LOGINED;
import ricky.oknet.modeinterface.annotation.POSTJSON_ENCRYPT_NEEDLOGIN;

public interface NetApi {


    /**
     * 企业认证
     *
     * @param account
     * @param companyName
     * @param orgCode
     * @param officePhone
     * @param address
     * @param creater
     * @param createPhone
     * @param email
     * @param businessLicenseUrl
     * @param orgImageUrl
     */
    @POSTJSON("/app/enterprise/Authenticate")
    NetRequest Authenticate(@PARAMS("account") String account, @PARAMS("companyName") String companyName,
                            @PARAMS("orgCode") String orgCode, @PARAMS("officePhone") String officePhone,
                            @PARAMS("address") String address, @PARAMS("creater") String creater,
                            @PARAMS("createrPhone") String createPhone, @PARAMS("email") String email,
                            @PARAMS("licenseImgurl") String businessLicenseUrl, @PARAMS("orgImgurl") String orgImageUrl);

    /**
     * 新增子账户
     *
     * @param enterpriseUserId
     * @param name
     * @param department
     * @param position
     * @param mobile
     * @param topMoney
     * @param state
     */
    @POSTJSON("/app/enterprise/addSubAccount")
    NetRequest addSubAccount(@PARAMS("enterpriseUserId") String enterpriseUserId, @PARAMS("name") String name,
                             @PARAMS("department") String department, @PARAMS("position") String position,
                             @PARAMS("mobile") String mobile, @PARAMS("topMoney") String topMoney, @PARAMS("state") int state);

    /**
     * 取消订单
     *
     * @param carOrderId
     * @param failCategory
     * @param tenantLiquidated
     * @param tenantLiquidatedReason 不赔偿的原因
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/cancelCarOrder")
    NetRequest cancelCarOrder(@PARAMS("carOrderId") String carOrderId, @PARAMS("failCategory") int failCategory,
                              @PARAMS("tenantLiquidated") int tenantLiquidated, @PARAMS("tenantLiquidatedReason") String tenantLiquidatedReason);

    /**
     * Unlike cancelCarOrder, which takes carOrderId as a String, this takes the order id as a long
     * and sends its category under "category" rather than "failCategory". Its result is typed as
     * String.
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/cancelCarOrderFee")
    NetRequest<String> cancelCarOrderFee(@PARAMS("carOrderId") long carOrderId, @PARAMS("category") int category);

    /**
     * 取消收藏
     */
    @POSTJSON("/app/cancelCollectCar")
    NetRequest cancelCollectCar(@PARAMS("carId") String carId);

    /**
     * 车商户回复用户评论
     *
     * @param carId
     * @param carUserId
     * @param carOrderId
     * @param carUserName
     * @param replyContent
     * @param userId
     * @param userName
     * @param interstellar
     */
    @POSTJSON("/app/carCustomerReply")
    NetRequest carCustomerReply(@PARAMS("carId") int carId, @PARAMS("carUserId") int carUserId, @PARAMS("carOrderId") String carOrderId,
                                @PARAMS("carUserName") String carUserName, @PARAMS("replyContent") String replyContent, @PARAMS("userId") int userId,
                                @PARAMS("userName") String userName, @PARAMS("interstellar") int interstellar, @PARAMS("category") int category);

    /**
     * 收藏
     */
    @POSTJSON("/app/collectCar")
    NetRequest collectCar(@PARAMS("carId") String carId);

    /**
     * 创建订单
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/createCarOrder")
    NetRequest createCarOrder(@PARAMS("osType") int osType, @PARAMS("carId") String carId, @PARAMS("timeStart") String timeStart
            , @PARAMS("timeEnd") String timeEnd, @PARAMS("carType") String carType, @PARAMS("carAddress") String carAddress
            , @PARAMS("description") String description, @PARAMS("carRentMoney") String carRentMoney, @PARAMS("actualMoney") String actualMoney
            , @PARAMS("platformEnsureMoney") String platformEnsureMoney);

    /**
     * createUserOrder, payUserOrder and queryCarOrderState each send their order ids as one String
     * under "carOrderIds"; how several ids are joined is set by the callers, not here. Every
     * POSTJSON_ENCRYPT_LOGINED path lies under /app/enterprise/order/, though showOrder shares
     * that prefix and uses POSTJSON_ENCRYPT_NEEDLOGIN.
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/createUserOrder")
    NetRequest createUserOrder(@PARAMS("carOrderIds") String carOrderIds);

    /**
     * 找回密码
     *
     * @param telephone
     * @param newPwd
     * @param vecode
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/forgetPassword")
    NetRequest forgetPassword(@PARAMS("telephone") String telephone,
                              @PARAMS("newPassword") String newPwd, @PARAMS("vecode") String vecode);

    /**
     * 企业端获取认证状态
     */
    @POSTJSON("/app/enterprise/getAuthenticateStatus")
    NetRequest<AuthenticationState> getAuthenticateStatus();

    /**
     * 获取账户余额
     */
    @POSTJSON("/app/enterprise/getBalance")
    NetRequest<BalanceOfAccount> getBalance();

    /**
     * 获取企业信息
     */
    @POSTJSON("/app/enterprise/getBasicInfo")
    NetRequest<CompanyInfo> getBasicInfo();

    /**
     * 查询车品牌
     */
    @POSTJSON("/app/getBrand")
    NetRequest<List<CarPlatInfo>> getBrand();

    /**
     * 查询某一辆车在某段时间的租借信息
     */
    @POSTJSON("/app/enterprise/getCarInfo")
    NetRequest<CarDetailModel> getCarInfo(@PARAMS("carId") int carId, @PARAMS("estimateTakeCarTime") String estimateTakeCarTime, @PARAMS("estimateStillCarTime") String estimateStillCarTime);


    /**
     * 获取车辆等级
     */
    @POSTJSON("/app/getCarLevel")
    NetRequest<List<CarLevelBean>> getCarLevel();

    /**
     * 获取企业充值记录
     * @param pageNo
     * @param minTime
     * @param maxTime
     */
    @POSTJSON("/app/enterprise/getChargeRecord")
    NetRequest<List<PrepaidMoneyRecordsBean>> getChargeRecord(@PARAMS("pageNo") int pageNo , @PARAMS("startTime") String minTime , @PARAMS("endTime") String maxTime);
    /**
     * 获取企业消费记录
     * @param pageNo
     * @param minTime
     * @param maxTime
     */
    @POSTJSON("/app/enterprise/getCostRecord")
    NetRequest<List<CostRecords>> getCostRecord(@PARAMS("pageNo") int pageNo , @PARAMS("startTime") String minTime , @PARAMS("endTime") String maxTime);

    /**
     * 查询车系
     *
     * @param brandId
     */
    @POSTJSON("/app/getGenre")
    NetRequest<List<CarSeriesInfo>> getGenre(@PARAMS("brandId") int brandId);

    /**
     * 获取节假日时间
     */
    @POSTJSON("/app/getHoliday")
    NetRequest<List<HolidayModel>> getHoliday();

    /**
     * 获取车的型号
     * @param genreId
     */
    @POSTJSON("/app/getModel")
    NetRequest<List<CarModel>> getModel(@PARAMS("genreId") int genreId);

    /**
     * 查看某一辆车的不可租借时间
     */
    @POSTJSON("/app/getNotLeaseTime")
    NetRequest<NoRentTimeInfo> getNotLeaseTime(@PARAMS("carId") long carId);


    /**
     * 获取车列表
     */
    @POSTJSON("/app/enterprise/getPagedCar")
    NetRequest<List<CarListModel>> getPagedCar(@PARAMS("limitIndex") String limitIndex, @PARAMS("queryEndTime") long useCarTimeend,
                                               @PARAMS("queryStartTime") long useCarTimefrom, @PARAMS("level") String level,
                                               @PARAMS("brandId") String brandId, @PARAMS("genreId") String genreId,
                                               @PARAMS("startPrice") String priceMin, @PARAMS("endPrice") String priceMax,
                                               @PARAMS("areaCode") String areaCode, @PARAMS("sortType") String sortBy,
                                               @PARAMS("seats") String numberSeats, @PARAMS("searchType") String searchType,
                                               @PARAMS("longitude") String lng, @PARAMS("latitude") String lat);

    /**
     * 获取七牛云凭证
     */
    @POSTJSON("/app/getQiNiuToken")
    NetRequest<TokenQiniu> getQiniuToken();

    /**
     * 获取用户对车辆的评论列表
     */
    @POSTJSON("/app/getReplyByUserCar")
    NetRequest<List<BCarUserConmmentInfo>> getReplyByUserCar(@PARAMS("carUserId") long carUserId, @PARAMS("carId") long carId, @PARAMS("carReplyId") long carReplyId, @PARAMS("limit") int limit);

    /**
     * 获取子账户列表
     *
     * @param pageNo
     */
    @POSTJSON("/app/enterprise/getSubAccountList")
    NetRequest<List<ChildAccountEntity>> getSubAccountList(@PARAMS("pageNo") int pageNo);

    /**
     * 获取验证码
     *
     * @param phone
     * @param smsType 请求短信类型
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/getVecode")
    NetRequest<VeCodeInfo> getVecode(@PARAMS("telephone") String phone, @PARAMS("smsType") int smsType);

    /**
     * 版本信息
     *
     * @param currentVersionCode 当前安装的版本号
     * @param isRelatedAccount   是否需要关联企业
     */
    @POSTJSON("/app/getVersion")
    NetRequest<VersionInfo> getVersion(@PARAMS("versionCode") int currentVersionCode,
                                       @PARAMS("isRelatedEnterprise") int isRelatedAccount);

    /**
     * 获取城市列表
     */
    @POSTJSON("/app/getYunAreas")
    NetRequest<List<HomeCityModel>> getYunAreas();

    /**
     * app端登录（密码登录）
     *
     * @param mobile
     * @param pwd
     * @param deviceCode
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/login")
    NetRequest<UserBean> login(@PARAMS("telephone") String mobile,
                               @PARAMS("password") String pwd,
                               @PARAMS("imei") String deviceCode);

    /**
     * The payment password goes under "password", the key that login and updatePassword use for
     * the account password, while setPayPassword sends it as "payPassword".
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/payUserOrder")
    NetRequest payUserOrder(@PARAMS("carOrderIds") String carOrderIds, @PARAMS("password") String payPassword);

    /**
     * 企业端订单详情
     *
     * @param carOrderId
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/querCarOrderDetail")
    NetRequest<OrderSingleBean> querCarOrderDetail(@PARAMS("carOrderId") long carOrderId);

    /**
     * 企业端获取订单列表
     *
     * @param orderState 订单类型
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/queryCarOrderList")
    NetRequest<OrderListBean> queryCarOrderList(@PARAMS("carOrderType") int orderState, @PARAMS("pageNo") int pageNo);

    /**
     * Takes the same carOrderIds string as createUserOrder and payUserOrder but, unlike them, is
     * typed to return a list of OrderStateBean.
     */
    @POSTJSON_ENCRYPT_LOGINED("/app/enterprise/order/queryCarOrderState")
    NetRequest<List<OrderStateBean>> queryCarOrderState(@PARAMS("carOrderIds") String carOrderIds);

    /**
     * 我的租借评价记录列表
     */
    @POSTJSON("/app/queryMyCarOrder")
    NetRequest<EvaluateListBean> queryMyCarOrder(@PARAMS("carOrderId") String carOrderId, @PARAMS("category") int category);

    /**
     * 注册
     *
     * @param telephone
     * @param vecode
     * @param password
     * @param invitationCode
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/register")
    NetRequest register(@PARAMS("telephone") String telephone,
                        @PARAMS("vecode") String vecode,
                        @PARAMS("password") String password,
                        @PARAMS("invitationCode") String invitationCode);

    /**
     * 设置支付密码
     *
     * @param payPassword
     * @param payPasswordConfirm
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/setPayPassword")
    NetRequest setPayPassword(@PARAMS("payPassword") String payPassword, @PARAMS("payPasswordConfirm") String payPasswordConfirm);

    /**
     * 显示车型订单
     *
     * @param carId
     * @param estimateTakeCarTime
     * @param estimateStillCarTime
     * @param baseDayPrice
     * @param workingDayPrice
     * @param holidaysPrice
     * @param weekendPrice
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/showCarOrder")
    NetRequest<ShowCarOrderBean> showCarOrder(@PARAMS("modelId") String carId, @PARAMS("estimateTakeCarTime") String estimateTakeCarTime, @PARAMS("estimateStillCarTime") String estimateStillCarTime,
                                              @PARAMS("basicPrice") String baseDayPrice, @PARAMS("workingPrice") String workingDayPrice, @PARAMS("holidaysPrice") String holidaysPrice, @PARAMS("weekendPrice") String weekendPrice);

    /**
     * 显示订单
     *
     * @param carId
     * @param estimateTakeCarTime
     * @param estimateStillCarTime
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/order/showOrder")
    NetRequest<ShowOrderBean> showOrder(@PARAMS("carId") String carId, @PARAMS("estimateTakeCarTime") String estimateTakeCarTime, @PARAMS("estimateStillCarTime") String estimateStillCarTime);

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param confirmPwd
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/updatePassword")
    NetRequest updatePassword(@PARAMS("password") String oldPwd, @PARAMS("newPassword") String newPwd, @PARAMS("newPasswordConfirm") String confirmPwd);

    /**
     * 编辑子账户
     *
     * @param name
     * @param department
     * @param position
     * @param mobile
     * @param topMoney
     * @param state
     */
    @POSTJSON("/app/enterprise/updateSubAccount")
    NetRequest updateSubAccount(@PARAMS("name") String name, @PARAMS("department") String department,
                                @PARAMS("position") String position, @PARAMS("mobile") String mobile,
                                @PARAMS("topMoney") String topMoney, @PARAMS("state") int state);

    /**
     * 验证码登录
     *
     * @param phone
     * @param verifyCode
     */
    @POSTJSON_ENCRYPT_NEEDLOGIN("/app/enterprise/vcodeLogin")
    NetRequest<UserBean> vcodeLogin(@PARAMS("telephone") String phone, @PARAMS("vecode") String verifyCode);

    /**
     * 验证验证码
     *
     * @param phone
     * @param verifyCode
     * @param smsType
     */
    @POSTJSON("/app/verifycode")
    NetRequest verifycode(@PARAMS("telephone") String phone, @PARAMS("code") String verifyCode, @PARAMS("smsType") int smsType);

}
