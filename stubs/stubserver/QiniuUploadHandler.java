// Stands in for the Qiniu cloud storage the app's photos go to (UploadFileManager through the
// qiniu-android-sdk): the SDK's form upload (POST / with multipart token, file, crc32; the app's
// uploads name no key) is checked against the upload token's signature and deadline, the bytes are
// stored under the file's Qiniu etag as key, and the answer is the JSON {"key"} the SDK hands to
// UpCompletionHandler.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public class QiniuUploadHandler implements HttpHandler {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    private final File storeDir;
    private final String accessKey;
    private final String secretKey;

    /** Stores into storeDir; accepts tokens made by Crypto.uploadToken(accessKey, secretKey, policy). */
    public QiniuUploadHandler(File storeDir, String accessKey, String secretKey) {
        this.storeDir = storeDir;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /** The stored bytes of a key, or null. */
    public byte[] stored(String key) throws IOException {
        File f = new File(storeDir, fileName(key));
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod()) && "/".equals(ex.getRequestURI().getPath())) {
                upload(ex);
            } else {
                // Only the form upload (POST /) is served here. The real Qiniu upload host also
                // accepts the SDK's resumable upload requests (mkblk, bput, mkfile), which the SDK
                // uses for files above its form-upload threshold; in this stub those requests get
                // 404.
                answer(ex, 404, error("no such entry"));
            }
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (type != null) {
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
        }
        if (boundary == null || !type.toLowerCase(Locale.US).startsWith("multipart/form-data")) {
            answer(ex, 400, error("multipart/form-data expected"));
            return;
        }
        Map<String, byte[]> parts = parseMultipart(CompanyServer.readAll(ex.getRequestBody()), boundary);
        byte[] tokenBytes = parts.get("token");
        String policyJson = tokenBytes == null ? null
                : Crypto.uploadPolicy(new String(tokenBytes, StandardCharsets.UTF_8), accessKey, secretKey);
        if (policyJson == null) {
            answer(ex, 401, error("bad token"));
            return;
        }
        JSONObject policy = JSONObject.parseObject(policyJson);
        // Of the upload policy, only the deadline is checked. Scope and the other policy fields
        // (such as fsizeLimit or returnBody) are ignored, unlike Qiniu, which checks the token's
        // scope and applies those fields.
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            answer(ex, 401, error("expired token"));
            return;
        }
        byte[] data = parts.get("file");
        if (data == null || data.length == 0) {
            answer(ex, 400, error("file is empty"));
            return;
        }
        byte[] crc = parts.get("crc32");
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(data);
            if (c.getValue() != Long.parseLong(new String(crc, StandardCharsets.UTF_8).trim())) {
                answer(ex, 406, error("crc32 not match"));
                return;
            }
        }
        String key = etag(data);
        Files.write(new File(storeDir, fileName(key)).toPath(), data);
        // The answer holds only the key. Qiniu's default answer, given when no returnBody is set,
        // holds both hash and key.
        JSONObject ok = new JSONObject();
        ok.put("key", key);
        answer(ex, 200, ok);
    }

    /** The form fields of a multipart/form-data body by name (a file field holds its bytes). */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.US).startsWith("content-disposition")) {
                        int n = line.indexOf("name=\"");
                        if (n >= 0) {
                            name = line.substring(n + 6, line.indexOf('"', n + 6));
                        }
                    }
                }
                int dataEnd = next - 2; // CRLF before the next delimiter
                if (name != null && dataEnd >= headerEnd + 4) {
                    parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, dataEnd));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag: urlsafe base64 of 0x16 + sha1(data) up to 4 MB, else 0x96 + sha1(the blocks' sha1s). */
    static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] out = new byte[21];
            if (data.length <= BLOCK_SIZE) {
                out[0] = 0x16;
                System.arraycopy(sha1.digest(data), 0, out, 1, 20);
            } else {
                ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                for (int off = 0; off < data.length; off += BLOCK_SIZE) {
                    sha1.reset();
                    sha1.update(data, off, Math.min(BLOCK_SIZE, data.length - off));
                    blocks.write(sha1.digest());
                }
                sha1.reset();
                out[0] = (byte) 0x96;
                System.arraycopy(sha1.digest(blocks.toByteArray()), 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static JSONObject error(String message) {
        JSONObject e = new JSONObject();
        e.put("error", message);
        return e;
    }

    private static void answer(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
