package calculation;

/** Turns a list's scroll position into a fast scroller's progress (0..1). */
public interface ScrollProgressCalculator {
}
