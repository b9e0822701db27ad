/*
 * Runs real requests through the app's network layer against a MockWebServer and checks what goes
 * out and what comes back. Setup points the base URL at the mock server and caches a user with a
 * token, an id, an MD5 key and a fresh RSA public key. The private half of that key lets the tests
 * open encrypted bodies. Teardown restores the company host. Each test queues its answer with
 * answer() before the call, because MockWebServer serves queued responses in order.
 */
package com.obtavex.rentcarqiye.request;

import static org.junit.Assert.assertEquals;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtavex.rentcarqiye.bean.PrepaidMoneyRecordsBean;
import com.obtavex.rentcarqiye.bean.UserBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.support.AppTest;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.mvvm.INetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import ricky.oknet.OkHttpUtils;

/** The rules of the request path (Net → NetApi → HTTP → listener), seen on the wire. */
public class NetPathTest extends AppTest {

    private final MockWebServer web = new MockWebServer();
    private KeyPair keys;

    @Before
    public void logInAgainstTheMockServer() throws Exception {
        web.start();
        OkHttpUtils.getInstance().baseUrl(web.url("/api").toString());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        UserBean user = new UserBean();
        user.setToken("TK");
        user.setUserId("7");
        user.setMd5Key("MK");
        // The app gets only the public half, as Base64 of getEncoded().
        user.setPublicKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        DataCache.getInstance().saveUser(user);
        // Runs after saveUser. The tests expect this user's token, id and keys on the wire.
        Net.NetInstance.initHttpNet();
    }

    @After
    public void backToTheCompanyServer() throws Exception {
        // Restores the real host so later tests do not reach a server that has been shut down.
        OkHttpUtils.getInstance().baseUrl(Net.NetInstance.HOST);
        web.shutdown();
    }

    private static byte[] decode(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    private void answer(String info) {
        // Wraps the inner answer as {"data": info}, the outer envelope the client unwraps first.
        web.enqueue(new MockResponse().setBody("{\"data\":" + info + "}"));
    }

    @Test
    public void postJsonSendsTheParamsWithTheHeadersAndTypesTheAnswer() throws Exception {
        answer("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"rechargeAmount\":12.5}]}");
        // Numbers travel as strings and a null parameter as an empty string, as the body check
        // below shows.
        NetRequest<?> request = Net.get().getChargeRecord(2, null, "2017-01-01");
        YDNetEvent event = call(request);
        RecordedRequest sent = web.takeRequest();
        assertEquals("POST /api/app/enterprise/getChargeRecord HTTP/1.1", sent.getRequestLine());
        assertEquals("TK", sent.getHeader("token"));
        assertEquals("7", sent.getHeader("userId"));
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        assertEquals(JSON.parseObject("{\"pageNo\":\"2\",\"startTime\":\"\",\"endTime\":\"2017-01-01\"}"),
                JSON.parseObject(sent.getBody().readUtf8()));
        // The event is tied to this request, and its data is typed as a list of records.
        assertTrue(event.whatEqual(request));
        assertEquals(12.5, ((List<PrepaidMoneyRecordsBean>) event.getNetResult()).get(0).getRechargeAmount(), 0);
    }

    @Test
    public void anEncryptLoginedBodyOpensWithThePrivateKeyAndItsSignVerifies() throws Exception {
        answer("{\"code\":0,\"msg\":\"ok\",\"data\":12.5}");
        // A number in data comes back as its JSON text.
        assertEquals("12.5", call(Net.get().cancelCarOrderFee(99L, 1)).getNetResult());
        // The body is an envelope. key holds the AES key encrypted with the user's RSA public key,
        // and data holds the AES-ECB encrypted parameters, both in Base64.
        JSONObject envelope = JSON.parseObject(web.takeRequest().getBody().readUtf8());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(decode(envelope.getString("key"))), "AES"));
        JSONObject params = JSON.parseObject(new String(aes.doFinal(decode(envelope.getString("data"))), UTF_8));
        // The sign is the lowercase hex MD5 of the parameters as name=value pairs joined by & (in
        // name order here), followed by &key= and the user's MD5 key. %032x keeps leading zeros.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("carOrderId=99&category=1&key=MK".getBytes(UTF_8));
        // remove takes the sign out, so the remaining parameters must equal the plain ones
        // exactly.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.remove("sign"));
        assertEquals(JSON.parseObject("{\"carOrderId\":\"99\",\"category\":\"1\"}"), params);
    }

    @Test
    public void aRefusalReachesNetRequestFailAndAnOverdueTokenTheView() {
        answer("{\"code\":300,\"msg\":\"服务器异常\"}");
        YDNetEvent refused = call(Net.get().getBalance());
        // A refused answer keeps the server's code and message on the event.
        assertEquals(300, refused.arg1);
        assertEquals("服务器异常", refused.repMsg);

        final int[] tokenFailures = {0};
        answer("{\"code\":11,\"msg\":\"登录已过期\"}");
        // Code 11 is the overdue-token case. The view's tokenVerifyFailed must run exactly once,
        // in addition to the failed event.
        YDNetEvent overdue = call(Net.get().getBalance().showProgress(new INetView() {
            public void showLoadingView(String msg) {
            }

            public void dissmissLoadingView() {
            }

            public void tokenVerifyFailed() {
                tokenFailures[0]++;
            }
        }));
        assertEquals(11, overdue.arg1);
        assertEquals(1, tokenFailures[0]);
    }
}
