package codec2;

import android.content.Context;
import app.pool.ObjectPool;
import component.ComponentRegistry;
import component.SettingsStore;

public final class TaskCreatorFactory extends ObjectPool{
    public TaskCreatorFactory(){
        super(1);
    }

    @Override
    public final Object compute(Object obj){
        Event event = (Event) obj;
        ComponentRegistry registry = ComponentRegistry.getInstance();
        Context ctx = ComponentRegistry.getInstance().getContext();
        ContextHolder contextHolder = new ContextHolder(ctx, event);
        String contextID = event.getContextId();

        return new EventRecorder(registry.getContext(), registry.get(SettingsStore.class), contextHolder,
                contextID);
    }
}
