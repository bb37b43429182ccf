package ads.director;

import app.admob.AdEventListener;
import app.admob.AdLoadFailure;

import com.velvotra.director.AdsDebugActivity;

public final class AdLoadErrorLogger extends AdEventListener {

    @Override
    public final void onAdFailedToLoad(AdLoadFailure loadFailure) {
        // Logs both the error code and the message. A null loadFailure throws NullPointerException
        // here.
        AdsDebugActivity.LOG.error("==> onAdFailedToLoad, errorCode: " + loadFailure.errorCode + ", msg: " + loadFailure.message, null);
    }
}
