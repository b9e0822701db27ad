// Stand-in for the ricky.oknet library's HttpParams (no registry serves ricky.oknet): the request
// parameters, text values in urlParamsMap (name -> value, in the order put). NetUtil serialises
// urlParamsMap as the JSON body, so one value per name; a JSON body carries no files, so the
// File and byte[] values are not kept.
package ricky.oknet.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
    }

    public void put(String key, byte[] bytes) {
    }
}
