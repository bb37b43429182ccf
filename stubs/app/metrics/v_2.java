// Stand-in for Firebase Sessions internal (obfuscated SessionEvent): the event type, the session data and the application info.
package app.metrics;

public final class v_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public v_2(Object eventType, Object sessionData, Object applicationInfo) {
        this.a = eventType;
        this.b = sessionData;
        this.c = applicationInfo;
    }
}
