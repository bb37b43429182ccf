package section;

/** Holds the range the section indicator moves in: the parent's height minus the indicator's. */
public final class SectionHelper {
    public final Object dimension;

    public SectionHelper(Object dimension) {
        this.dimension = dimension;
    }
}
