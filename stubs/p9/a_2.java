// Stand-in for Google Mobile Ads SDK internals (obfuscated p9.a, the tagging library's JS interface): a context, a view, two signal appenders and the click sender i.
package p9;

import android.view.View;

import com.google.android.gms.internal.ads.sm1;

public class a_2 {
    public Object a;
    public View b;
    public sm1 c;
    public sm1 d;
    public ClickSender i;

    public interface ClickSender {
        void a(String url, Object extra);
    }
}
