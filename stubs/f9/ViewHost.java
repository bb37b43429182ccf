// Stand-in for Google Mobile Ads SDK internals: a host whose container ad views are added to.
package f9;

import android.view.ViewGroup;

public class ViewHost {
    public ViewGroup container;
}
