/*
 * Logs every reported ad load failure as an error line carrying the failure's a and b values.
 */
package ads.director;

import com.velvotra.director.AdsDebugActivity;

public final class AdLoadErrorLogger extends z8.e_2 {

    @Override
    public final void onAdFailedToLoad(z8.l_2 loadFailure) {
        AdsDebugActivity.LOG.error("==> onAdFailedToLoad, errorCode: " + loadFailure.a + ", msg: " + loadFailure.b, null);
    }
}
