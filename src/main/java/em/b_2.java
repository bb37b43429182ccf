package em;

/** The emitter side of a one-value source (wl.b_2). */
public final class b_2 {
    private b_2() {
    }

    /** Receives the one value a source produces. */
    public static final class a_2 {
        public Object value;

        public void b(Object value) {
            this.value = value;
        }
    }
}
