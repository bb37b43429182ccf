// Stand-in for an SDK-internal render controller: refresh() redraws it (nothing is drawn here); Callback holds its owner.
package render;

public class RenderController {
    public static class Callback {
        public final RenderController owner;

        public Callback(RenderController owner) {
            this.owner = owner;
        }
    }

    public void refresh() {
    }
}
