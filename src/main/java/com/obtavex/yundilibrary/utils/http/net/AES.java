/*
 * Encrypts text with a key given as text, returns Base64, and turns any crypto failure into an
 * unchecked IllegalStateException.
 */
package com.obtavex.yundilibrary.utils.http.net;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request body: AES/ECB/PKCS5Padding, key = the key text's UTF-8 bytes (16 chars ->
 * AES-128), result Base64 (standard, padded, no line breaks).
 */
public class AES {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptToBase64(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Only 16-, 24- or 32-byte UTF-8 keys are accepted; any other length makes init throw,
            // which is wrapped below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            // PKCS5 pads to whole 16-byte blocks, so 5 bytes of data encrypt to 16 bytes and 16
            // bytes encrypt to 32.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
