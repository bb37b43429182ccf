// Stand-in for Play Core in-app updates: what the store reports about an available update.
package updater;

/** Availability 1 is "no update", 2 "update available"; install status 11 is "downloaded". */
public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final int updateAvailability;
    public final int installStatus;
    public final int availableVersionCode;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    public UpdateInfo(int updateAvailability, int installStatus, int availableVersionCode, boolean immediateAllowed, boolean flexibleAllowed) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.availableVersionCode = availableVersionCode;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    /** Type 1 is an immediate (foreground) update, 0 a flexible one. */
    public boolean isUpdateTypeAllowed(int type) {
        return type == 1 ? this.immediateAllowed : type == 0 && this.flexibleAllowed;
    }
}
