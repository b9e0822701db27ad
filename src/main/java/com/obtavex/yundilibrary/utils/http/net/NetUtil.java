/*
 * Acts as the InvocationHandler behind an annotated request interface: each call on the proxy
 * returns a NetRequest at once and fills it from a new thread. That thread reads the method's
 * request annotation and optional CACHE mode, and turns the arguments into HttpParams named by
 * their PARAMS annotations. It also picks FILE content when any argument is a File or Bitmap, and
 * records the return type's generic arguments. JSON request types also serialize the params, and
 * the encrypted ones wrap that JSON with a random AES key that is itself RSA-encrypted. The static
 * token, md5key and publicKey are shared by every instance.
 */
package com.obtavex.yundilibrary.utils.http.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtavex.yundilibrary.utils.http.net.NetRequestData.HttpRequestContent;
import com.obtavex.yundilibrary.utils.http.net.NetRequestData.HttpRequestType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ricky.oknet.cache.CacheMode;
import ricky.oknet.modeinterface.annotation.CACHE;
import ricky.oknet.modeinterface.annotation.GET;
import ricky.oknet.modeinterface.annotation.PARAMS;
import ricky.oknet.modeinterface.annotation.POST;
import ricky.oknet.modeinterface.annotation.POSTJSON;
import ricky.oknet.modeinterface.annotation.POSTJSONOBJ;
import ricky.oknet.modeinterface.annotation.POSTJSON_ENCRYPT_LOGINED;
import ricky.oknet.modeinterface.annotation.POSTJSON_ENCRYPT_NEEDLOGIN;
import ricky.oknet.model.HttpParams;

public class NetUtil implements InvocationHandler {

    private Context context;
    /**
     * Shared across all instances; the LOGINED signature uses it only when the parameter string is
     * empty.
     */
    public static String token = "YOUR_TOKEN";
    /**
     * Appended as key= to a non-empty parameter string before MD5 signing.
     */
    public static String md5key = "YOUR_MD5_KEY";
    /**
     * RSA key used to wrap the AES key of POSTJSON_ENCRYPT_LOGINED requests.
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmACEISGTEC6svJOijPZucYQAl7UpU1Gy1O804tJWQhcMMomQ9cgXYKBRqvyL0mvGmcWgtiJVoWkgG6VtBR9ddAYq/sWcNtw0E9T7AQKnNqmr4Cl7BgsTkqLGYCtlLMqomZiMJ7Ip3yQfJs82Z49AHG7kU828uBRrHtAqiRcjjFwIDAQAB";
    /**
     * Per-instance RSA key used instead for POSTJSON_ENCRYPT_NEEDLOGIN requests.
     */
    public String keyDefault = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvP6VZ8+hxvUntuZ/SgVqGuxBVbOAKmW9rZIMpc4LV0V+zrf6MkVks096JOk5eEjIa1zyXOPH3ZhBGTnwSl/SbF1UegnABa9qT5n1UhtzCstmIQcUsloj1qW8FAzPqzbgKPOdBRg4N3eR1yrHd7vvibESex77IjsoWUz71sKm2iQIDAQAB";

    public NetUtil(Context context) {
        this.context = context;
    }

    /**
     * Replaces all three static values at once, so it affects requests built afterwards by every
     * NetUtil instance.
     */
    public static void setDecipher(String newToken,String newMd5key,String newPublicKey){
        token = newToken;
        md5key = newMd5key;
        publicKey = newPublicKey;
    }

    @Override
    public NetRequest invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // Returned before its data exists; the thread below attaches the data later through
        // setData, so the caller holds the request while building is still running.
        final NetRequest request = new NetRequest<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The context is passed on only when one was given to the constructor.
                if (context != null)
                    request.setContext(context);
                HttpRequestContent type = getContentType(args);//获取要请求的数据类型
                // Each call keeps its own url, type and cache mode, as calls on one handler run
                // on threads of their own.
                String url = null;
                HttpRequestType requestType = null;//请求方式
                CacheMode cacheMode = CacheMode.DEFAULT;
                // The checks run in a fixed order and each match overwrites url and requestType,
                // so when several are present the last one checked wins. For example, POST plus
                // POSTJSON gives POSTJSON. With none present, both stay null.
                if (method.isAnnotationPresent(POST.class)) {
                    POST post = method.getAnnotation(POST.class);
                    url = post.value();
                    requestType = HttpRequestType.POST;
                }
                if (method.isAnnotationPresent(GET.class)) {
                    GET get = method.getAnnotation(GET.class);
                    url = get.value();
                    requestType = HttpRequestType.GET;
                }
                if (method.isAnnotationPresent(POSTJSON_ENCRYPT_NEEDLOGIN.class)) {
                    POSTJSON_ENCRYPT_NEEDLOGIN post = method.getAnnotation(POSTJSON_ENCRYPT_NEEDLOGIN.class);
                    url = post.value();
                    requestType = HttpRequestType.POSTJSON_ENCRYPT_NEEDLOGIN;
                }
                if (method.isAnnotationPresent(POSTJSONOBJ.class)) {
                    POSTJSONOBJ post = method.getAnnotation(POSTJSONOBJ.class);
                    url = post.value();
                    requestType = HttpRequestType.POSTJSONOBJ;
                }
                if (method.isAnnotationPresent(POSTJSON_ENCRYPT_LOGINED.class)) {
                    POSTJSON_ENCRYPT_LOGINED post = method.getAnnotation(POSTJSON_ENCRYPT_LOGINED.class);
                    url = post.value();
                    requestType = HttpRequestType.POSTJSON_ENCRYPT_LOGINED;
                }
                if (method.isAnnotationPresent(POSTJSON.class)) {
                    POSTJSON post = method.getAnnotation(POSTJSON.class);
                    url = post.value();
                    requestType = HttpRequestType.POSTJSON;
                }
                // A method without CACHE uses DEFAULT.
                if (method.isAnnotationPresent(CACHE.class)) {
                    CACHE cache = method.getAnnotation(CACHE.class);
                    cacheMode = cache.value();
                }
                NetRequestData data = buildRequestData(method, args, url, requestType);//构建请求数据
                data.contentType = type;//请求的正文类型
                data.genericTypes = getReturnTypeArguments(method); //获取方法返回的泛型类型
                data.cacheMode = cacheMode;
                if (data != null)//将请求的数据传给Request
                    request.setData(data);
            }
        }).start();
        return request;
    }

    /**
     * 获取返回类型的泛型类型
     *
     * @param method
     * @return
     */
    private Type[] getReturnTypeArguments(Method method) {
        // Returns null when the return type has no type arguments, because the cast fails
        // silently, or when reflection cannot read the generic signature; for NetRequest<Foo> it
        // returns [Foo].
        Type[] types = null;
        try {
            types = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments();
        } catch (GenericSignatureFormatError e) {
            e.printStackTrace();
        } catch (TypeNotPresentException e) {
            e.printStackTrace();
        } catch (MalformedParameterizedTypeException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {

        }
        return types;
    }

    /**
     * 根据传入的数据，判断请求的正文类型
     *
     * @param args
     * @return
     */
    private HttpRequestContent getContentType(Object[] args) {
        if (args != null) {
            for (Object o : args) {
                // The first File or Bitmap argument makes the whole body FILE; null args, empty
                // args, or no such argument give DEFAULT.
                if (Bitmap.class.isInstance(o)) {
                    return HttpRequestContent.FILE;
                }
                if (File.class.isInstance(o)) {
                    return HttpRequestContent.FILE;
                }
            }
            return HttpRequestContent.DEFAULT;
        } else {
            return HttpRequestContent.DEFAULT;
        }

    }

    /**
     * Fills a NetRequestData from one call; the caller supplies url and type, and the body is
     * shaped from the arguments according to the request type.
     */
    private NetRequestData buildRequestData(Method method, Object[] args, String url, HttpRequestType requestType) {
        HttpParams httpParams = new HttpParams();
        NetRequestData data = new NetRequestData();
        List<String> params = getMethodParameterNamesByAnnotation(method);//获取方法参数名
        int i = 0;
        data.url = url;
        data.type = requestType;
        data.methodName = method.getName();
        // POSTJSONOBJ serializes only the first argument as the whole JSON body and fills no
        // params.
        if (requestType == HttpRequestType.POSTJSONOBJ) {
            data.jsonData = JSON.toJSONString(args[0]);
        } else {
            // Names are paired with args by position i, counting only parameters that carry
            // PARAMS. A null argument is sent as an empty string, a Bitmap as PNG bytes, a File as
            // a file, and anything else as its toString.
            for (String name : params) {
                if (args != null && args[i] != null) {
                    if (File.class.isInstance(args[i])) {
                        httpParams.put(name, (File) args[i]);
                    } else if (Bitmap.class.isInstance(args[i])) {
                        httpParams.put(name, bitmapToBytes((Bitmap) args[i]));
                    } else {
                        httpParams.put(name, "" + args[i].toString());
                    }
                } else {
                    httpParams.put(name, "");
                }
                i++;
            }
            data.params = httpParams;
            if (requestType == HttpRequestType.POSTJSON) {
                // The plain JSON body is built from the same key-value map once every param is in
                // place.
                data.jsonData = JSON.toJSONString(data.params.urlParamsMap, true);

            }
            if (requestType == HttpRequestType.POSTJSON_ENCRYPT_NEEDLOGIN) {
                String jsonData = JSON.toJSONString(data.params.urlParamsMap, true);
                data.jsonData = encryptParams(jsonData, keyDefault);//AES & RSA加密

            }
            if (requestType == HttpRequestType.POSTJSON_ENCRYPT_LOGINED) {
                // The sign covers the params before sign itself is added. If createLinkString
                // yields a=1, the signed text is a=1&key= followed by md5key; an empty link string
                // becomes token= followed by token.
                StringBuilder param = MD5.createLinkString(data.params.urlParamsMap);//生成MD5签名
                if (param.length() > 0) {
                    param.append("&key").append('=').append(NetUtil.md5key);
                } else {
                    param.append("token").append('=').append(NetUtil.token);
                }
                String sign = MD5.MD5Encode(param.toString());
                // Added before serialization so the encrypted JSON carries the signature alongside
                // the params.
                data.params.put("sign", sign);
                String jsonData = JSON.toJSONString(data.params.urlParamsMap, true);
                data.jsonData = encryptParams(jsonData, publicKey);//AES & RSA加密

            }
        }

        return data;
    }

    /**
     * AES & RSA加密参数
     * @param jsonData
     * @param publicKey
     * @return
     */
    private String encryptParams(String jsonData, String publicKey) {
        // A fresh 16-character AES key is made per request. The result is a JSON object whose key
        // field holds the RSA-encrypted AES key and whose data field holds the Base64 AES
        // ciphertext. If RSA encryption throws, rsaKey stays null while data is still set.
        String aesKey = getRandomString(16);//生成AES密钥
        String encode = AES.encryptToBase64(jsonData, aesKey);//AES加密传入的参数
        String rsaKey = null;
        try {
            rsaKey = RSA.encrypt(aesKey, RSA.getPublicKey(publicKey));//RSA加密AES密钥
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject object = new JSONObject();
        object.put("key",rsaKey);
        object.put("data",encode);
        return object.toJSONString();
    }

    //产生一个随机字符串
    public static String getRandomString(int length) {
        // SecureRandom draws each of the length characters independently from these 36 symbols;
        // length 16 gives 16 such characters, length 0 an empty string.
        String symbols = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(symbols.length());
            sb.append(symbols.charAt(number));
        }
        return sb.toString();
    }

    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the whole bitmap as PNG in memory; the bytes are then put as a parameter value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 获取方法的参数名
     *
     * @param method
     * @return
     */
    public static List<String> getMethodParameterNamesByAnnotation(Method method) {
        // Adds one entry per PARAMS annotation in parameter order. Parameters without PARAMS add
        // nothing, so the list can be shorter than the argument array. A method with no parameters
        // returns an empty list.
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        List<String> parametersName = null;
        if (parameterAnnotations == null || parameterAnnotations.length == 0) {
            return new ArrayList<String>();
        }
        parametersName = new ArrayList<>();
        for (int i = 0, j = parameterAnnotations.length; i < j; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof PARAMS) {
                    PARAMS param = (PARAMS) annotation;
                    parametersName.add(param.value());
                }
            }
        }
        return parametersName;
    }


}
