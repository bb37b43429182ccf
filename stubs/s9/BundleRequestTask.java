// Stand-in for Firebase / Google Analytics measurement internals: asks the service for the saved bundle and puts it in the reference; with no service bound here, the bundle given is handed on.
package s9;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import ya.AppInfo;
import ya.RemoteService;

public class BundleRequestTask implements Runnable {
    public final RemoteService service;
    public final AtomicReference reference;
    public final AppInfo appInfo;
    public final Bundle bundle;

    public BundleRequestTask(RemoteService service, AtomicReference reference, AppInfo appInfo, Bundle bundle) {
        this.service = service;
        this.reference = reference;
        this.appInfo = appInfo;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        synchronized (reference) {
            reference.set(bundle);
            reference.notifyAll();
        }
    }
}
