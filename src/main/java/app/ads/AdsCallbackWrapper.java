/*
 * One small object serving three unrelated callback interfaces; the meaning of first and second
 * depends on which method runs. apply checks the database for at least one event row tied to a
 * transport context. b emits whether a content string already has a favorite id. notifyListener
 * reports an ad-closed event, and kind picks between the native and app-open forms.
 */
package app.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.adtype.AdType;
import app.db.FavoriteDao;
import app.log.TagLogger;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;

public final class AdsCallbackWrapper implements AdsPendingCallbacks.CallbackDispatcher, t8.n_2.a_2, wl.b_2 {
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        t8.n_2 eventStore = (t8.n_2) this.second;
        m8.s_2 transportContext = (m8.s_2) this.first;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        com.google.android.datatransport.Encoding encoding = t8.n_2.h;
        eventStore.getClass();
        // When no context id is found, the result is false and no query runs.
        Long contextId = t8.n_2.h(database, transportContext);
        Boolean result;
        if (contextId == null) {
            result = Boolean.FALSE;
        } else {
            Cursor cursor = eventStore.g()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            // The cursor is closed in finally, so it is released even if moveToNext throws. One
            // row is enough because the query uses LIMIT 1.
            try {
                result = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The arguments are stored second first, then first. The native provider passes (0, listener,
     * adUnitId), so second holds the listener and first holds the unit id.
     */
    public AdsCallbackWrapper(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * This two-string form always sets kind 1, which notifyListener treats as the app-open case.
     */
    public AdsCallbackWrapper(String first, String second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    public final int kind;

    @Override
    public final void b(em.b_2.a_2 emitter) {
        FavoriteDao viewHistoryDao = (FavoriteDao) this.second;
        String content = (String) this.first;
        TagLogger tagLogger = ScanResultProductPresenter.logger;
        // Any id of -1 or below counts as not found and emits false.
        if (viewHistoryDao.getFavoriteIdByContent(content) > -1) {
            emitter.b(Boolean.TRUE);
        } else {
            emitter.b(Boolean.FALSE);
        }
    }

    @Override
    public final void notifyListener(AdsManager.AdsDefaultListener adsDefaultListener) {
        // Kind 0 reads the placement from the NativeAdListener held in second. Every other kind
        // casts both fields to String and reports an AppOpen close.
        switch (this.kind) {
            case 0:
                String placement = ((AdmobNativeAdProvider.NativeAdListener) this.second).placement;
                AdType adType = AdType.Native;
                String adUnitId = (String) this.first;
                adsDefaultListener.onAdClosed(adType, adUnitId, placement);
                break;
            default:
                adsDefaultListener.onAdClosed(AdType.AppOpen, (String) this.first, (String) this.second);
                break;
        }
    }
}
