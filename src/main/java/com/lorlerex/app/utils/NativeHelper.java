/*
 * Builds a signed parameter map for one request. Params and headers are merged into a new map, the
 * current time in milliseconds is added, and the sign is computed over that merged set. The
 * caller's maps are only read.
 */
package com.lorlerex.app.utils;

import com.lorlerex.app.base.AppConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Signs API requests: the returned map holds the parameters and the header values, a timestamp,
 * and "sign" = MD5 of all of them as "key=value" pairs sorted by key and joined with "&".
 */
public class NativeHelper {
    private static final NativeHelper INSTANCE = new NativeHelper();

    private NativeHelper() {
    }

    public static NativeHelper getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> generateSignParams(HashMap<String, String> params, HashMap<String, String> headers) {
        HashMap<String, String> signed = new HashMap<>();
        if (params != null) {
            signed.putAll(params);
        }
        if (headers != null) {
            // Headers are put after params, so a header with the same key replaces the param
            // value, both in the result and in the signed text. The timestamp likewise replaces
            // any entry that already has its key.
            signed.putAll(headers);
        }
        signed.put(AppConstant.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        List<String> keys = new ArrayList<>(signed.keySet());
        // Keys sort in String natural order, which is case-sensitive, so "B" comes before "a".
        // With params a=1 and b=2, the text reads a=1&b=2, and the timestamp pair falls wherever
        // its key sorts.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(signed.get(key));
        }
        // The sign is computed before its own entry is added, so it covers every other entry but
        // not itself. Values are joined unencoded, and a null value appears as the text null.
        signed.put(AppConstant.SIGN, MD5Util.MD5(text.toString()));
        return signed;
    }
}
