package mvp;

import android.content.Context;

/**
 * The view side of a presenter: the screen (activity or fragment) a presenter is attached to.
 */
public interface SceneProvider {
    Context getContext();
}
