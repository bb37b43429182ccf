// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.t8_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class t8_2 {
    public Object f;
    private final String name;
    private final fb_2 head;

    public t8_2(String name) {
        this.name = name;
        this.head = new fb_2(0);
        this.f = head;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (Object h = head.c; h instanceof fb_2; h = ((fb_2) h).c) {
            sb.append(((fb_2) h).b);
        }
        return sb.append('}').toString();
    }
}
