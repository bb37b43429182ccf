package codec2;

import android.content.Context;
import app.pool.ObjectPool;
import app.pool.SceneEvent;
import component.MlKitContext;
import component.SettingsStore;

public final class TaskCreatorFactory extends ObjectPool{
    public TaskCreatorFactory(){
        super(1);
    }

    @Override
    public final Object compute(Object obj){
        Event event = (Event) obj;
        MlKitContext registry = MlKitContext.getInstance();
        Context ctx = MlKitContext.getInstance().getContext();
        EventSender contextHolder = new EventSender(ctx, event);
        String contextID = event.getContextId();

        return new EventRecorder(registry.getContext(), registry.get(SettingsStore.class), contextHolder,
                contextID);
    }

    /** A kind-1 pool has no text of its own. */
    @Override
    public final String describe() {
        return super.toString();
    }

    /** A kind-1 pool keeps a map, not a queue, so it makes no pooled items. */
    @Override
    public final SceneEvent create() {
        throw new UnsupportedOperationException("a kind-1 pool makes no pooled items");
    }
}
