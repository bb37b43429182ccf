/*
 * Multi-purpose holder implementing four callback interfaces, whose two Object fields mean
 * different things depending on the kind the chosen constructor sets. Dedicated constructors fix
 * kinds 1, 2, 3, 5, 6, 7 and 10, while two generic ones take the kind from the caller. Kind 1
 * caches an adapter's string for toString, kind 2 lazily builds a cache directory, kind 3 pairs a
 * service with a callback for file-descriptor and error delivery, kind 6 copies selected entries
 * of a sparse array, and kind 10 holds a copy of a box plus a slot array indexed from box.h that
 * toString renders and findEntry searches.
 */
package app.billing2;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.b50;
import com.google.android.gms.internal.ads.db1;
import com.google.android.gms.internal.ads.g50;
import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.gr2;
import com.google.android.gms.internal.ads.hr2;
import com.google.android.gms.internal.ads.io1;
import com.google.android.gms.internal.ads.j22;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.yd_2;
import com.google.android.gms.internal.ads.zk1;
import com.google.android.gms.internal.ads.zr1;

import f9.j1_2;

import i9.d1_2;
import i9.y_2;

import java.io.File;
import java.io.Serializable;
import java.util.Formatter;

public class MultiTypeHolder implements yd_2, j22, io1, zk1 {
    public final int kind;
    /**
     * first is not final because zza_7 replaces a null value with the lazily created cache
     * directory.
     */
    public Object first;
    public final Object second;

    @Override
    public final void zza_5(Object obj) {
        // Only the type of the result is checked; nothing else is done with it.
        switch (kind) {
            case 7: {
                hr2 response = (hr2) obj;
                return;
            }
            default: {
                hr2 response = (hr2) obj;
                return;
            }
        }
    }

    @Override
    public final void zzb(Object obj) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        try {
            // A boolean flag chooses between the two-argument delivery that includes the stored
            // callback and the one-argument form without it; a RemoteException from either is
            // logged and not rethrown.
            if (((Boolean) f9.r_2.d.c.a(gq.S1)).booleanValue()) {
                ((b50) first).Z1(parcelFileDescriptor, (g50) second);
            } else {
                ((b50) first).I(parcelFileDescriptor);
            }
        } catch (RemoteException e) {
            d1_2.l("Service can't call client", e);
        }
    }

    @Override
    public final void zza() throws RemoteException {
        db1 target = (db1) first;
        uq payload = (uq) second;
        target.a.G2(payload);
    }

    /**
     * Parameter order differs from the three-argument constructor below: here second comes before
     * first, and kind comes first rather than last.
     */
    public MultiTypeHolder(int i, Object second, Serializable first) {
        kind = i;
        this.first = first;
        this.second = second;
    }

    public MultiTypeHolder(b50 service, g50 callback) {
        kind = 3;
        this.first = service;
        this.second = callback;
    }

    /**
     * Only the source is kept; first stays at its default of null.
     */
    public MultiTypeHolder(zr1 source) {
        kind = 5;
        this.second = source;
    }

    public MultiTypeHolder(gr2 target, String str) {
        kind = 7;
        this.first = target;
        this.second = str;
    }

    public MultiTypeHolder(w4_2 flags, SparseArray sparseArray) {
        kind = 6;
        this.first = flags;
        // Builds a new array holding only the keys listed by flags, in that order; for example, if
        // flags lists keys 2 and 5, the copy holds exactly the entries for 2 and 5 taken from
        // sparseArray.
        SparseArray sparseArray2 = new SparseArray(flags.b());
        for (int i = 0; i < flags.b(); i++) {
            int key = flags.a(i);
            gr2 item = (gr2) sparseArray.get(key);
            // Calling getClass() on the null returned for an absent key throws
            // NullPointerException, so every key listed by flags must be present in sparseArray.
            item.getClass();
            sparseArray2.append(key, item);
        }
        this.second = sparseArray2;
    }

    public MultiTypeHolder(Context context) {
        kind = 2;
        this.second = context;
        this.first = null;
    }


    public MultiTypeHolder(j1_2 adapter) {
        kind = 1;
        this.second = adapter;
        String str;
        // The adapter's string is fetched once here; a RemoteException is logged and leaves first
        // null, so toString for kind 1 then returns null.
        try {
            str = adapter.zze();
        } catch (RemoteException e) {
            j9.j_2.e("", e);
            str = null;
        }
        first = str;
    }

    public MultiTypeHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiTypeHolder(rg.c_2 box) {
        kind = 10;
        first = new rg.c_2(box);
        // One slot per value from box.h to box.i inclusive; for h = 3 and i = 7 that is 5 slots,
        // with slot 0 standing for key 3.
        second = new rg.d_2[(box.i - box.h) + 1];
    }

    @Override
    public final File zza_7() {
        // The File named volley under the context's cache directory is made on the first call and
        // reused after, which only works for holders whose second field is a Context.
        if (((File) first) == null) {
            first = new File(((Context) second).getCacheDir(), "volley");
        }
        return (File) first;
    }

    @Override
    public final void zza(Throwable th) {
        try {
            ((b50) first).z(y_2.a(th));
        } catch (RemoteException e) {
            d1_2.l("Service can't call client", e);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                return (String) first;
            }
            case 10: {
                // Each slot prints as one line: the row number padded to three columns, then
                // blanks for an empty slot or the entry's e and d values separated by a bar; row
                // counts every slot, so it matches the slot index.
                try (final Formatter formatter = new Formatter()) {
                    int row = 0;
                    for (final rg.d_2 entry : (rg.d_2[]) second) {
                        if (entry == null) {
                            final Object[] args = {row};
                            formatter.format("%3d:    |   %n", args);
                            row++;
                        } else {
                            final Object[] args2 = {row, entry.e, entry.d};
                            formatter.format("%3d: %3d|%3d%n", args2);
                            row++;
                        }
                    }
                    return formatter.toString();
                }
            }
            default: {
                return super.toString();
            }
        }
    }

    public final boolean isSet(int n) {
        return ((w4_2) first).a.get(n);
    }

    public final int toIndex(final int key) {
        // Maps a key to its slot by subtracting box.h; keys must lie in h..i, otherwise the array
        // access in findEntry throws ArrayIndexOutOfBoundsException.
        return key - ((rg.c_2) this.first).h;
    }

    // Returns the entry at the key's index, or the nearest one within four slots.
    public final rg.d_2 findEntry(final int n) {
        final rg.d_2[] array = (rg.d_2[]) this.second;
        final rg.d_2 entry = array[this.toIndex(n)];
        if (entry != null) {
            return entry;
        }
        // Probes outward one step at a time, lower neighbour before upper, up to distance 4; with
        // slot 10 empty it tries 9, 11, 8, 12 and so on, skipping positions outside the array.
        for (int i = 1; i < 5; ++i) {
            final int n2 = this.toIndex(n) - i;
            if (n2 >= 0 && array[n2] != null) {
                return array[n2];
            }
            final int n3 = this.toIndex(n) + i;
            if (n3 < array.length && array[n3] != null) {
                return array[n3];
            }
        }
        return null;
    }
}
