// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.vf0 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class vf0 {
    public final D d = new D();
    public final Registry f = new Registry();
    public Object b;

    public static class D {
        public final A a = new A();
    }

    public static class A {
        public final Object c = new java.util.concurrent.atomic.AtomicReference<>();
    }

    public static class Registry {
        public t61 a(String adapterName, org.json.JSONObject config) {
            return null;
        }
    }
}
