/*
 * Replacement of the platform SDK's JSON object, on fastjson's JSONObject.
 */
package a;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Built on fastjson: d reads a string, c reads a nested e, a puts.
 */
public class e extends JSONObject {

    public e() {
    }

    public e(Map<String, Object> map) {
        super(map);
    }

    public String d(String key) {
        return getString(key);
    }

    public e c(String key) {
        JSONObject value = getJSONObject(key);
        return value == null ? null : new e(value);
    }

    public void a(String key, Object value) {
        put(key, value);
    }
}
