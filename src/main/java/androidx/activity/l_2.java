/*
 * Another type-switched Runnable: the constructor's type picks a case in run and the object is
 * cast to that case's type. Any value with no case, including a negative one, reaches default,
 * which treats the object as a WebBrowserDownloadsPresenter. The cases cancel a future, activate a
 * state controller, read a script asset and post it to a product view, report a billing inventory
 * failure and undo pending download removals; the rest forward the object to methods of other
 * classes.
 */
package androidx.activity;

import com.applovin.impl.mg_2;
import com.applovin.impl.sg_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;

import app.billing.BillingManager;
import app.billing.InventoryFailureListener;
import app.browser.manager.DownloadController;
import app.dispatch2.DispatchRunnable;
import app.log.AppHolder;
import app.log.TagLogger;

import app.state.StateController;

import java.util.concurrent.Future;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;

public final class l_2 implements Runnable {

    public final int b;
    public final Object c;

    public l_2(Object object, int type) {
        b = type;
        c = object;
    }

    @Override
    public void run() {
        switch (b) {
            case 0: {
                m_2.a((m_2) c);
                return;
            }
            case 1: {
                ((Future) c).cancel(true);
                return;
            }
            case 2: {
                ((androidx.emoji2.text.m_2.b_2) c).c();
                return;
            }
            case 3: {
                mg_2.c((mg_2) c);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) c);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2) c);
                return;
            }
            case 6: {
                sg_2.t((sg_2) c);
                return;
            }

            case 7: {
                MaxAdPlacer.b((MaxAdPlacer) c);
                return;
            }

            case 8: {
                ((StateController) c).setActive(true);
                return;
            }
            case 9: {
                ScanResultProductPresenter m = (ScanResultProductPresenter) c;
                TagLogger w = ScanResultProductPresenter.logger;
                m.getClass();

                try {
                    // The asset is read on the current thread and only the hand-off to the view is
                    // posted. Because view is read inside the posted lambda, a view that is null
                    // by then receives nothing.
                    InputStream is = AppHolder.application.getAssets().open("js/qrscanner_book.min.js");
                    try {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        String content = new String(buffer);
                        AppHolder.post(() -> {
                            // The book-price script goes to the product screen, which runs it in
                            // its book page (BookWebViewClient).
                            app.contract.ScanResultProductView view = m.view;
                            if (view != null) {
                                view.onOpenUrlRequested(content);
                            }
                        });
                    } catch (Throwable readError) {
                        try {
                            is.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }

                        throw readError;
                    }

                    is.close();
                } catch (IOException e) {
                    w.error(null, e);
                }

                return;
            }
            case 10: {
                BillingManager.InventoryCallback m = (BillingManager.InventoryCallback) c;
                TagLogger logger = BillingManager.logger;
                BillingManager.BillingError error = BillingManager.BillingError.Misc;
                ((InventoryFailureListener) m).handleInventoryError(error);
                return;
            }
            default: {
                WebBrowserDownloadsPresenter m = (WebBrowserDownloadsPresenter) c;
                DownloadController downloadManager = m.downloadManager;
                downloadManager.getClass();
                DownloadController.logger.debug("==> undoPendingRemoves");
                // The delayed removal is cancelled, and pendingRemoveIds is cleared under
                // writeLock. refreshDownloads then runs after the lock is released, unlike the tab
                // case, which notifies inside its lock.
                downloadManager.handler.removeCallbacks(downloadManager.removeRunnable);
                Lock lock = downloadManager.writeLock;
                lock.lock();
                try {
                    downloadManager.pendingRemoveIds.clear();
                } finally {
                    lock.unlock();
                }

                m.refreshDownloads();
            }
        }
    }
}
