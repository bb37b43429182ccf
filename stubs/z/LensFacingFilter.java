// Stand-in for CameraX internal: the camera filter that keeps the cameras facing one way.
package z;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.Transformer;

public class LensFacingFilter implements Transformer {
    public final Integer lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public ArrayList transform(List items) {
        ArrayList<Object> kept = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof CameraInfoInternal && lensFacing.equals(((CameraInfoInternal) item).getLensFacing())) {
                kept.add(item);
            }
        }
        return kept;
    }
}
