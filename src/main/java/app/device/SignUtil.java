/*
 * Builds signed query strings. buildParams turns a JSON object string into sorted key=value pairs,
 * or keeps non-JSON text as it is. It then appends a sign parameter computed by md5 over that
 * text.
 */
package app.device;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 签名工具
 */
public class SignUtil {

    /**
     * 32 位小写 md5，null 按空串算
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff gives each byte as 0..255, so every byte becomes two lowercase
                // hex digits, 32 characters for the 16-byte digest.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 页面的 JSON 参数按键排序拼成 k=v&k=v，末尾加 sign=md5(前面的串)；不是 JSON 时整串做签名
     */
    public static String buildParams(String params) {
        String query = params == null ? "" : params;
        try {
            JSONObject json = new JSONObject(query);
            List<String> keys = new ArrayList<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Example: {"b":2,"a":1} becomes a=1&b=2. Values are appended in their string form
                // without URL encoding.
                builder.append(key).append('=').append(json.opt(key));
            }
            query = builder.toString();
        } catch (Exception e) {
            // 不是 JSON
        }
        // When the query is empty, the result is only the sign parameter, with no leading
        // ampersand.
        return query + (query.length() > 0 ? "&" : "") + "sign=" + md5(query);
    }
}
