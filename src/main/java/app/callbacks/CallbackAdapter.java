/*
 * Adapts several callback interfaces onto one object whose target is cast separately in each
 * method, with the kind code choosing among targets in onRetry and apply. The default apply branch
 * turns cursor rows into dropped-event records.
 */
package app.callbacks;

import android.database.Cursor;

import app.ads2.AdRetryHelper;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import callbacks.ResultHandler;
import config.ConfigReader;
import events.EventDatabase;
import androidx.arch.core.util.Function;
import metrics.DroppedEvent;
import player.PlayerController;
import render.RenderController;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackAdapter implements CameraController.SessionState.Listener, AdRetryHelper.RetryCallback, Function,
        ActivityResultCallback, EventDatabase.EventDatabaseListener, OnFailureListener, ConfigReader.KeyLookup {
    /**
     * Read only by onRetry and apply; the other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean hasKey(String str) {
        // Reports whether the target JSON object has the key, which is true even when the stored
        // value is JSON null.
        return ((JSONObject) this.target).has(str);
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = com.facebook.login.v_2.d0;
        ((ResultHandler) this.target).handle((ActivityResult) obj);
    }

    @Override
    public final void onRetry() {
        switch (this.kind) {
            // Kind 1 refreshes the player owner with false; every other kind, including 0, goes to
            // the render owner.
            case 1:
                ((PlayerController.Callback) this.target).owner.refresh(false);
                return;
            default:
                ((RenderController.Callback) this.target).owner.refresh();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 3:
                return com.applovin.impl.sdk.ad.b_2.L((com.applovin.impl.sdk.ad.b_2) obj2, (tl_2) obj);
            case 4:
                return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) obj2, (JSONArray) obj);
            default:
                EventDatabase eventDatabase = (EventDatabase) obj2;
                Cursor cursor = (Cursor) obj;
                event.EventName encoding = EventDatabase.DEFAULT_NAME;
                // Loops from the cursor's current position, so rows before it are not counted.
                // Each row gives a count from column 0 and an event name from column 1, and is
                // recorded as dropped for reaching max retries. The cursor is not closed here.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String name = cursor.getString(1);
                    eventDatabase.recordDroppedEvent(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, name);
                }
                // Returns null because the records are written as a side effect.
                return null;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }
}
