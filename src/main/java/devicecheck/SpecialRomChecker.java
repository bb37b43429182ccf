package devicecheck;

/**
 * Tells whether the device runs a system that PermissionUtilFactory must treat apart from every
 * vendor check. No such system is known to this app, so the vendor checks always decide.
 */
public final class SpecialRomChecker {
    private SpecialRomChecker() {}

    public static boolean isMatched() {
        return false;
    }
}
