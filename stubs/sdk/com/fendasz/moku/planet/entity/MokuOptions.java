// Stand-in for the Moku offer-wall SDK's MokuOptions (not served by any registry here): the named
// string and integer settings handed to MokuHelper.startSdk.
package com.fendasz.moku.planet.entity;

import java.util.HashMap;
import java.util.Map;

public class MokuOptions {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInteger(String key, int value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }
}
