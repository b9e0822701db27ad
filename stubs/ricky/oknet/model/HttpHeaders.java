// Stand-in for the ricky.oknet library's HttpHeaders (no registry serves ricky.oknet): an ordered
// name -> value map of request headers.
package ricky.oknet.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}
