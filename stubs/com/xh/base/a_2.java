/*
 * Replacement of the platform SDK's ad events: the names an ad reports, and the listener it
 * reports them to.
 */
package com.xh.base;

public class a_2 {
    public static final String a = "create";
    public static final String b = "load";
    public static final String c = "show";
    public static final String d = "close";
    public static final String e = "reward";

    public interface a_3 {
        void a(String event, boolean succ, String msg);
    }
}
