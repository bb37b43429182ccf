/*
 * Runs one of several deferred actions, picked by the integer b given at construction, on the
 * object c, whose required type depends on b. Each case casts c to its own type, so the
 * constructor pair must match: a wrong type fails with ClassCastException only when run executes,
 * not when the task is built. Values with no case (9, 12, negative or above 14) reach default,
 * which treats c as a WebBrowserManageTabPresenter and restores tabs waiting to be removed. Case
 * 10 and default finish by posting a follow-up task to a handler.
 */
package androidx.activity;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.widget.h1_2;

import manager.TabDatabase;
import app.callback2.PreviewOrResultRunnable;
import app.dialog2.BaseRateStarsFragment;
import app.log.AppHolder;
import app.log.TagLogger;

import camera2.CameraController;

import com.applovin.impl.mg_2;
import com.applovin.impl.qg_2;
import com.applovin.impl.sg_2;
import com.applovin.impl.u9_2;
import com.applovin.impl.x9_2;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

import permission.PermissionHelper;
import permission.PermissionUtil;

import tabs.TabHistoryEntry;

public final class d_2 implements Runnable {

    /**
     * Chooses the case in run and is fixed at construction.
     */
    public final int b;
    /**
     * Target of the action; its runtime type must match the case chosen by b.
     */
    public final Object c;

    public d_2(Object object, int type) {
        this.b = type;
        c = object;
    }

    @Override
    public void run() {
        switch (b) {
            case 0:
                ((ComponentActivity) c).invalidateOptionsMenu();
                return;
            case 1: {
                CameraController.StateCallback t = (CameraController.StateCallback) (androidx.camera.core.impl.StateObservable.Observer) c;
                // The camera is closed only when the controller's state equals 2; any other state
                // leaves it untouched.
                if (t.this$0.state == 2) {
                    t.this$0.closeCamera(false);
                }
                return;
            }
            case 2: {
                mg_2 m = (mg_2) c;
                mg_2.f(m);
                return;
            }
            case 3: {
                qg_2 m = (qg_2) c;
                qg_2.a(m);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.j_2 m = (com.applovin.impl.sdk.j_2) c;
                com.applovin.impl.sdk.j_2.n(m);
                return;
            }
            case 5: {
                sg_2 m = (sg_2) c;
                sg_2.u(m);
                return;
            }
            case 6: {
                u9_2 m = (u9_2) c;
                u9_2.J(m);
                return;
            }
            case 7: {
                com.applovin.impl.o_2 m = (com.applovin.impl.o_2) c;
                m.b();
                return;
            }
            case 8: {
                x9_2 m = (x9_2) c;
                x9_2.F(m);
                return;
            }
            case 10: {
                ScanResultActivity m = (ScanResultActivity) c;
                // The lookup returns -1 for content that is no favorite. It runs here, and its
                // result is delivered by posting to the handler.
                boolean v = m.favoriteHelper.getFavoriteIdByContent(m.rawContent) != -1;
                m.handler.post(new PreviewOrResultRunnable(m, v, 1));
                return;
            }

            case 11: {
                SimpleWebBrowserActivity m = (SimpleWebBrowserActivity) c;
                TagLogger logger = SimpleWebBrowserActivity.LOG;
                m.getClass();
                try {
                    // The buffer is sized from available() and filled by one read call. The bytes
                    // become lastUrl through the platform default charset.
                    InputStream inputStream = AppHolder.application.getAssets().open("js/translation.js");
                    try {
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        m.lastUrl = new String(buffer);
                    } catch (Throwable readError) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                        throw readError;
                    }
                    inputStream.close();
                } catch (IOException e) {
                    SimpleWebBrowserActivity.LOG.error(null, e);
                }

                return;
            }
            case 13: {
                Activity m = (Activity) c;
                TagLogger logger = PermissionUtil.LOGGER;
                PermissionHelper.openAccessibilitySettings(m);
                return;
            }

            case 14: {
                BaseRateStarsFragment m = (BaseRateStarsFragment) c;
                int i = BaseRateStarsFragment.defaultStyle;
                // dismissAllowingStateLoss runs only when all three checks pass. An IllegalStateException from it is
                // ignored.
                if (m.getActivity() != null && m.isAdded() && !m.isDetached()) {
                    try {
                        m.dismissAllowingStateLoss();
                    } catch (IllegalStateException ignored) {}
                }
                return;
            }
            default: {

                WebBrowserManageTabPresenter m = (WebBrowserManageTabPresenter) c;
                TabDatabase browserDatabase = m.database;
                // Stays -1 when prefs is null or the key is absent.
                long currentTabId = -1L;
                browserDatabase.getClass();
                TabDatabase.logger.debug("==> undoPendingRemoves");
                // The scheduled removeRunnable is cancelled first. Then pendingRemoveIds is
                // cleared and notifyTabsChanged runs, both while the lock is still held.
                browserDatabase.handler.removeCallbacks(browserDatabase.removeRunnable);
                Lock lock = browserDatabase.lock;
                lock.lock();
                try {
                    browserDatabase.pendingRemoveIds.clear();
                    browserDatabase.notifyTabsChanged();
                } finally {
                    lock.unlock();
                }

                // Mode 0 is Context.MODE_PRIVATE; the saved current tab id is read from the
                // "secure_browser" preferences.
                SharedPreferences prefs = browserDatabase.context.getSharedPreferences("secure_browser", 0);
                if (prefs != null) {
                    currentTabId = prefs.getLong("current_tab_id", -1L);
                }
                // fall back to the first tab when the saved current tab no longer exists
                if (browserDatabase.findTab(currentTabId) == null) {
                    ArrayList tabs = browserDatabase.tabs;
                    if (!tabs.isEmpty()) {
                        // When the tab list is empty nothing is selected, and the stale id is left
                        // as it is.
                        browserDatabase.selectTab(((TabHistoryEntry) tabs.get(0)).id);
                    }
                }

                // Posted only after the restore and any reselection are done, so the h1_2 task
                // runs against the updated database.
                m.handler.post(new h1_2(m, 6));
            }


        }
    }
}
