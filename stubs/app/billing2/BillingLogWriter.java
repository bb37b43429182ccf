// Stand-in for Play Billing internal: the billing log writer. With no logging transport here, the entries are kept in memory.
package app.billing2;

import android.content.Context;

import com.google.android.gms.internal.play_billing.u7_2;

import java.util.ArrayList;
import java.util.List;

public class BillingLogWriter {
    public final Context context;
    public final List<u7_2> entries = new ArrayList<>();

    public BillingLogWriter(Context context) {
        this.context = context;
    }

    public synchronized void write(u7_2 entry) {
        entries.add(entry);
    }
}
