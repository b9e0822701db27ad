// Stand-in for the ricky.oknet library's HttpParams (no registry serves ricky.oknet): the request
// parameters, text values in urlParamsMap (name -> value, in the order put) and files/bytes in
// fileParamsMap. NetUtil serialises urlParamsMap as the JSON body, so one value per name.
package ricky.oknet.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** value is a File or a byte[] */
    public LinkedHashMap<String, Object> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(String key, byte[] bytes) {
        fileParamsMap.put(key, bytes);
    }
}
