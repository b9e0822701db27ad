/*
 * Turns a push payload string into a YDEvent and posts it on YDEventBusManager. A payload with
 * more than one JSON key carries a numeric "code". Its hundreds part (code / 100) picks the event
 * type and its last two digits (code % 100) give a sub code. A payload with a single key is posted
 * as a plain message. Company authentication pushes also update the tenant type in DataCache
 * before the event is posted.
 */
package com.obtavex.rentcarqiye.utils;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.yundilibrary.utils.event.YDEvent;
import com.obtavex.yundilibrary.utils.event.YDEventBusManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tip:推送消息处理
 */
public class PushRuleUtil {

    /**
     * json中推送code的key
     */
    private final String codeKey = "code";

    /**
     * json中推送data的key
     */
    private final String dataKey = "data";

    public void setPushMessage(String pushContent, String pushTime){
        try {
            JSONObject pushJson = new JSONObject(pushContent);
            YDEvent yDEvent = new YDEvent();
            // length() counts keys, so any payload with two or more keys must contain "code".
            // Without it, getString throws JSONException and nothing is posted.
            if(pushJson.length() > 1){
                String eventCode = pushJson.getString(codeKey);
                // A code of "1502" calls mapEventCode(15, 2) and sets arg1 to 2. An unmatched type
                // sets what to -1, but the event is still posted.
                yDEvent.what = mapEventCode(Integer.parseInt(eventCode) / 100, Integer.parseInt(eventCode) % 100);
                yDEvent.arg1 = Integer.parseInt(eventCode) % 100;
                yDEvent.obj = pushTime;
            }else{
                yDEvent.what = C.PUSH_TYPE.MESSAGE;
                // On the message path arg1 is not set, and only the push time is carried.
                yDEvent.obj = pushTime;
            }
            YDEventBusManager.instance.post(yDEvent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Tip: 转换服务器事件code，已知的code原样返回，未知的返回-1
     */
    private int mapEventCode(int eventCode, int subCode){
        // Stays -1 when no case matches, and that value becomes the event's what.
        int retCode = -1;
        switch (eventCode){
            case C.PUSH_TYPE.TENANT_AUTHENTICATION:
            case C.PUSH_TYPE.TENANT_ORDER:
            case C.PUSH_TYPE.TENANT_ORDER_PAY:
            case C.PUSH_TYPE.TRAFFIC_VIOLATION_PAY:
            case C.PUSH_TYPE.OWNER_AUTHENTICATION:
            case C.PUSH_TYPE.OWNER_CAR_AUTHENTICATION:
            case C.PUSH_TYPE.OWNER_DRIVER_AUTHENTICATION:
            case C.PUSH_TYPE.OWNER_JQX_CHECK:
            case C.PUSH_TYPE.OWNER_DRIVER_CHECK:
            case C.PUSH_TYPE.OWNER_PHOTO_CHECK:
            case C.PUSH_TYPE.OWNER_ORDER:
            case C.PUSH_TYPE.OWNER_CAR_BANKINFORMATION:
            case C.PUSH_TYPE.OWNER_NEW_CAR_INFORMATION:
                retCode = eventCode;
                break;
            case C.PUSH_TYPE.COMPANY_AUTHENTICATION:
                // This runs while the event is being built, before post, so subscribers already
                // see the updated cached tenant type.
                updateCompanyTenant(subCode);
                retCode = C.PUSH_TYPE.COMPANY_AUTHENTICATION;
                break;
        }
        return retCode;
    }

    /**
     * Tip: 更新缓存中企业的用户类型
     */
    private void updateCompanyTenant(int code) {
        // Sub code 2 stores 3. Sub code 1 stores 2 and also saves the audited flag the launcher
        // reads ("companyTenant_state"). Any other sub code leaves the cache unchanged.
        if (code == C.PUSH_TYPE.COMPANY_STATE_CODE.CHECK_FAIL) {
            DataCache.getInstance().saveCompanyTenant(3);
        } else if (code == C.PUSH_TYPE.COMPANY_STATE_CODE.CHECK_SUCCESS) {
            DataCache.getInstance().saveCompanyTenant(2);
            DataCache.getInstance().saveCompanyTenantState(true);
        }
    }
}
