package indicator;

/** The bubble beside a fast scroller that names the section at the scroll position. */
public interface SectionIndicator {
    /** Moves the bubble to {@code progress} (0..1) of the scroll range. */
    void setProgress(float progress);

    void setSection(Object section);
}
