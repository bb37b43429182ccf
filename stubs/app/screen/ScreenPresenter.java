// Stand-in for an SDK-internal presenter that the decompiler merged into a dispatch class: update() redraws it (nothing is drawn here).
package app.screen;

public class ScreenPresenter {
    public void update() {
    }
}
