/*
 * Replacement of the platform SDK's JSON parser, on fastjson.
 */
package a;

import com.alibaba.fastjson.JSON;

public class a_2 {

    public static e a(String text) {
        return new e(JSON.parseObject(text));
    }
}
