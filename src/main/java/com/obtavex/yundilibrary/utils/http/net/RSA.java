/*
 * Parses a Base64 public key and encrypts a short string with it; unlike AES here, failures reach
 * the caller as checked exceptions.
 */
package com.obtavex.yundilibrary.utils.http.net;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the per-request AES key: RSA/ECB/PKCS1Padding with the server's public key (Base64
 * X.509 SubjectPublicKeyInfo), result Base64 (standard, padded, no line breaks).
 */
public class RSA {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey getPublicKey(String base64) throws Exception {
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        // Bytes that are not an RSA SubjectPublicKeyInfo make generatePublic throw
        // InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String encrypt(String data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 caps the input at the key's byte length minus 11, e.g. 245 bytes for a
        // 2048-bit key, and the output is always the modulus size, 256 bytes there, before Base64.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
