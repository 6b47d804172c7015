/*
 * Joins parameters into a query-like string in sorted key order.
 */
package com.melmelin.fute.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParaUtils {

    /**
     * 参数按键名排序后拼接成 key1=value1&key2=value2
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order puts uppercase keys first, so {b=2, A=1} gives "A=1&b=2". Values
        // are appended without encoding.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append("&");
            sb.append(key).append("=").append(params.get(key));
        }
        return sb.toString();
    }
}
