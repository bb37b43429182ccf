// Stand-in for the XLog logging library: the log configuration (the app sets a value a and the tag b).
package b6;

public final class a_2 {
    public final Object a;
    public final String b;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    /** Builds a configuration. */
    public static final class a_3 {
        public Object a;
        public String b = "X-LOG";

        public a_2 a() {
            return new a_2(this);
        }
    }
}
