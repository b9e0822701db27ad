// Stands in for the crypto side of the app's company server: it opens the app's AES/RSA request
// envelopes, checks their MD5 signs, and signs upload tokens for the photo store stand-in.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final KeyPair rsa;

    Crypto() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024, RANDOM);
            rsa = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's public key, Base64 of its X.509 encoding (what the app's RSA class reads). */
    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
    }

    /** Opens {"key": RSA(aesKey), "data": AES(json)}: returns the plaintext JSON. */
    String open(String rsaKeyB64, String dataB64) throws Exception {
        Cipher r = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        r.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        byte[] aesKey = r.doFinal(Base64.getMimeDecoder().decode(rsaKeyB64));
        Cipher a = Cipher.getInstance("AES/ECB/PKCS5Padding");
        a.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return new String(a.doFinal(Base64.getMimeDecoder().decode(dataB64)), StandardCharsets.UTF_8);
    }

    /** The sign the app puts on a logged-in request: md5("k1=v1&k2=v2&key=md5Key"), or md5("token=" + token) without params. */
    static String sign(Map<String, String> params, String md5Key, String token) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(params.get(k) == null ? "" : params.get(k));
        }
        if (sb.length() > 0) sb.append("&key=").append(md5Key);
        else sb.append("token=").append(token);
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random text of [a-z0-9] (tokens, md5 keys). */
    static String random(int length) {
        String s = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(s.charAt(RANDOM.nextInt(s.length())));
        return sb.toString();
    }

    static String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append((char) ('0' + RANDOM.nextInt(10)));
        return sb.toString();
    }

    /** An upload token in the photo store's form: accessKey:urlsafeB64(hmacSha1(policyB64)):policyB64. */
    static String uploadToken(String accessKey, String secretKey, String policyJson) {
        String policy = Base64.getUrlEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + hmac(secretKey, policy) + ":" + policy;
    }

    /** The policy JSON of a token signed with these keys, or null when the token is not theirs. */
    static String uploadPolicy(String token, String accessKey, String secretKey) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[0].equals(accessKey) || !hmac(secretKey, p[2]).equals(p[1])) return null;
        return new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8);
    }

    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
