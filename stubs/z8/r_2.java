// Stand-in for Google Mobile Ads SDK: the video options of a native ad request (VideoOptions).
package z8;

public final class r_2 {
    /** Whether videos start muted. */
    public final boolean a;

    public r_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** Whether videos start muted; they do unless set otherwise. */
        public boolean a = true;
    }
}
