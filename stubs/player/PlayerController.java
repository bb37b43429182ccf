// Stand-in for an SDK-internal player controller: refresh(force) re-reads its state (there is none here); Callback holds its owner.
package player;

public class PlayerController {
    public static class Callback {
        public final PlayerController owner;

        public Callback(PlayerController owner) {
            this.owner = owner;
        }
    }

    public void refresh(boolean force) {
    }
}
