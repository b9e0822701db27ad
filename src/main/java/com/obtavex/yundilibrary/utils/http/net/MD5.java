/*
 * Turns a parameter map into one deterministic string and hashes text to hex; sorting makes the
 * string independent of the map's iteration order.
 */
package com.obtavex.yundilibrary.utils.http.net;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The sign of POSTJSON_ENCRYPT_LOGINED requests: the params as "k1=v1&k2=v2" (keys sorted)
 * hashed with MD5 to 32 lowercase hex chars.
 */
public class MD5 {

    /** "k1=v1&k2=v2…" with the keys in ascending order; empty values are kept. */
    public static StringBuilder createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive: {b=2, A=1, a=3} gives "A=1&a=3&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // The separator goes only between pairs, so an empty map yields an empty builder.
            if (sb.length() > 0) sb.append('&');
            String value = params.get(key);
            // A null value becomes empty, e.g. c mapped to null gives "c="; neither keys nor
            // values are URL-encoded.
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        return sb;
    }

    /** MD5 of the UTF-8 bytes of text, as 32 lowercase hex chars. */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xf undoes sign extension and each nibble gets its own digit, so
                // byte -1 gives "ff" and 0x0a keeps its leading zero as "0a".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
