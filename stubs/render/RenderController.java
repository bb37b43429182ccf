// Stand-in for an SDK-internal render controller: refresh() redraws it; Callback holds its owner.
package render;

public class RenderController {
    public static class Callback {
        public final RenderController owner;

        public Callback(RenderController owner) {
            this.owner = owner;
        }
    }

    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
