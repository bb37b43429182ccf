// Stand-in for an SDK-named helper class that the code calls: a key with its value.
package com.applovin.impl;

public final class sj_2 {
    public final String a;
    public final Object b;

    private sj_2(String key, Object value) {
        this.a = key;
        this.b = value;
    }

    public static sj_2 a(String key, Object value) {
        return new sj_2(key, value);
    }
}
