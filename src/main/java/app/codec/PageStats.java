package app.codec;

/** Statistics of one processed page, written by PageStatsEncoder. */
public final class PageStats {
    public Long durationMs;
    public Integer errorCode;
    public Object options;
    public Integer pageCount;
}
