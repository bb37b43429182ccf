// Stand-in for a library-internal screen controller: applies an update that was posted for later (none is posted here).
package screens;

public class ScreenController {
    public void applyPendingUpdate() {
    }
}
