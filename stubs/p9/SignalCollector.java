// Stand-in for Google Mobile Ads SDK internals: collects signals in queue.
package p9;

import com.google.android.gms.internal.ads.en1;

public class SignalCollector {
    public final en1 queue = new en1();
}
