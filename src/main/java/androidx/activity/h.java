/*
 * Delivers a value that is already available for request code b. It looks up b in d.a to get a key
 * and does nothing if there is none. When d.e has no entry for the key, or the entry has no
 * callback, the key is removed from d.g and the value is stored in d.f under it. A present
 * callback is invoked only when removing the key from d.d succeeds, so a second run for the same
 * key does not call it again.
 */
package androidx.activity;

import androidx.activity.result.f_2;

import contract.ActivityContract;

public final class h implements Runnable {

    public final ComponentActivity$a d;
    public final int b;
    public final ActivityContract.ImmediateResult c;

    public h(ComponentActivity$a componentActivity$a, int n, ActivityContract.ImmediateResult result) {
        this.d = componentActivity$a;
        this.b = n;
        this.c = result;
    }

    @Override
    public void run() {
        Object object = this.c.value;
        String notifyRegistered = (String) d.a.get(b);
        if (notifyRegistered == null) {
            return;
        }
        final f_2.a_2 x = (f_2.a_2) d.e.get(notifyRegistered);
        if (x == null) {
            d.g.remove(notifyRegistered);
            d.f.put(notifyRegistered, object);
            return;
        }
        final androidx.activity.result.ActivityResultCallback a2 = x.a;
        if (a2 == null) {
            d.g.remove(notifyRegistered);
            d.f.put(notifyRegistered, object);
            return;
        }
        if (d.d.remove(notifyRegistered)) {
            a2.onActivityResult(object);
        }
    }
}
