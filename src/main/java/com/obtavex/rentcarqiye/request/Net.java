/*
 * Gives the app its way into networking. imageLoader loads images through Glide, and get returns
 * the NetApi implementation that ApiHelper builds over a shared OkHttpUtils whose base URL is
 * C.NET.HOST. NetInstance holds a single HttpHeaders map: each setter puts one value into it and
 * re-registers the whole map as common headers. initHttpNet reads the token, user id, md5 key and
 * public key from DataCache's user, so that user must be available before it runs.
 */
package com.obtavex.rentcarqiye.request;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.ApplicationUser;
import com.obtavex.yundilibrary.utils.http.net.NetUtil;

import ricky.oknet.OkHttpUtils;
import ricky.oknet.cache.CacheMode;
import ricky.oknet.model.HttpHeaders;
import ricky.oknet.utils.ApiHelper;

public class Net {
    public static void imageLoader(String url, ImageView imageView, int defImage, int errImage) {
        Glide.with(ApplicationUser.getInstance())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(defImage)
                .error(errImage)
                .into(imageView);
    }

    public static NetApi get() {
        // The shared okHttpUtils keeps whatever cache mode was last set, so each get resets it to
        // DEFAULT.
        NetInstance.okHttpUtils.setCacheMode(CacheMode.DEFAULT);
        return NetInstance.getApi();
    }

    public static class NetInstance {
        public static String HOST = C.NET.HOST;
        /**
         * baseUrl is applied once, when NetInstance is first loaded; assigning HOST later does not
         * change it.
         */
        public static OkHttpUtils okHttpUtils = OkHttpUtils.getInstance().baseUrl(HOST);
        private static HttpHeaders headers = new HttpHeaders();

        public static NetApi getApi() {
            return ApiHelper.get(NetApi.class, OkHttpUtils.getContext());
        }

        /**
         * 初始化网络配置
         */
        public static void initHttpNet() {
            setDefaultParams();
            setDecipherData();
        }

        /**
         * 初始化默认请求头
         */
        public static void setDefaultParams() {
            // String concatenation sends a null token or id as the text "null".
            headers.put("token", "" + DataCache.getInstance().getUser().getToken());
            // This header is named "userId", while setUserId writes "uid", so both can be sent
            // together.
            headers.put("userId", "" + DataCache.getInstance().getUser().getUserId());

            okHttpUtils.addCommonHeaders(headers);
        }

        public static void setSocketDefault(int socketType, int socketPort, int sendRetryCount, String serverName, String serverResp, String mrrKey) {
        }

        /**
         * 设置解码数据
         */
        public static void setDecipherData() {
            NetUtil.setDecipher(DataCache.getInstance().getUser().getToken(), DataCache.getInstance().getUser().getMd5Key(), DataCache.getInstance().getUser().getPublicKey());
        }

        public static void setTimeStamp(String timeStamp) {
            headers.put("timestamp", timeStamp);
            okHttpUtils.addCommonHeaders(headers);
        }

        public static void setToken(String token) {
            headers.put("token", token);
            okHttpUtils.addCommonHeaders(headers);
        }

        public static void setUserId(long userId) {
            headers.put("uid", userId + "");
            okHttpUtils.addCommonHeaders(headers);
        }

        public static void setMobile(String mobile) {
            headers.put("mobile", mobile + "");
            okHttpUtils.addCommonHeaders(headers);
        }

        /**
         * 恢复公共请求参数
         */
        public static void clearDefaultRequest() {
            // initHttpNet reloads token and userId from DataCache. Keys added by setTimeStamp,
            // setUserId or setMobile stay in place because the map is never cleared.
            initHttpNet();
        }
    }
}
