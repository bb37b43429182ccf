// Stand-in for an SDK-internal presenter that the decompiler merged into a dispatch class: update() redraws it.
package app.screen;

public class ScreenPresenter {
    public int updates;

    public void update() {
        updates++;
    }
}
