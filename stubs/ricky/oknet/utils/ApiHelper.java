// Stand-in for the ricky.oknet library's ApiHelper (no registry serves ricky.oknet): makes the
// proxy of an annotated interface (NetApi) whose calls NetUtil turns into NetRequests.
//
// Server public key: requests marked POSTJSON_ENCRYPT_NEEDLOGIN are encrypted with
// NetUtil.keyDefault, the real server's RSA public key. As the server's address is pointed at
// this machine by a setting, so is this key: a run's setup calls
// ApiHelper.setServerPublicKey(base64 X.509 RSA public key); every NetUtil made afterwards uses
// it. Without it, NetUtil keeps its own keyDefault.
package ricky.oknet.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obtavex.yundilibrary.utils.http.net.NetUtil;

import java.lang.reflect.Proxy;

public class ApiHelper {
    private static volatile String serverPublicKey;

    /** Sets (null: clears) the RSA public key, Base64 X.509, that NEEDLOGIN requests use. */
    public static void setServerPublicKey(String base64) {
        serverPublicKey = base64;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> api, Context context) {
        NetUtil handler = new NetUtil(context);
        if (!TextUtils.isEmpty(serverPublicKey)) {
            handler.keyDefault = serverPublicKey;
        }
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, handler);
    }
}
