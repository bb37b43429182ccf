// Stand-in for AppLovin SDK internals: com.applovin.impl.r4_2, the callback its merged lambdas implement (accept a value, read a JSON value).
package com.applovin.impl;

public interface r4_2 {
    void accept(Object value);

    Object a(org.json.JSONObject json);
}
