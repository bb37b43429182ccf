// Stand-in for CameraX internal: maps a finished request list to a null (Void) result.
package app.callbacks;

import androidx.arch.core.util.Function;

public class VoidResultFunction implements Function<Object, Void> {
    public final int kind;

    public VoidResultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Void apply(Object input) {
        return null;
    }
}
