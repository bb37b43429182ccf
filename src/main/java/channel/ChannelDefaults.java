package channel;

/** The build's distribution channel; 0 is the default (store) channel. */
public final class ChannelDefaults {
    public static final int value = 0;

    private ChannelDefaults() {}
}
