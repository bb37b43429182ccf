/*
 * Supplies the two identifiers the billing code attaches to a user. The first is a Firebase
 * Analytics app instance id, fetched once and then cached in userId. The second is the Google
 * advertising id, read fresh on each call. One shared instance is created lazily by getInstance
 * with double-checked locking, which relies on the instance field being volatile so that no thread
 * sees a half-built object. Both lookups block the calling thread.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.log.TagLogger;
import app.ui.LogHelper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdHelper
{
    public static final TagLogger logger = new TagLogger("GoogleIdUtility");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile static AdvertisingIdHelper instance = null;
    public String userId;

    public interface GaidCallback
    {
        void onFetchGaidSuccess(String gaid, String userId);

        void onFetchGaidFailure(String userId);
    }

    public static AdvertisingIdHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (AdvertisingIdHelper.class)
            {
                if (instance == null)
                {
                    instance = new AdvertisingIdHelper();
                }
            }
        }
        return instance;
    }

    public String fetchFirebaseUserId(Context context)
    {
        // Only the first successful lookup sticks; while userId stays null, every call asks
        // Firebase again.
        if (userId == null)
        {
            try
            {
                final CountDownLatch latch = new CountDownLatch(1);
                logger.debug("===> begin query firebase userid ");
                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                // The listener is added without an executor, so Tasks runs it on the main thread;
                // a caller waiting on the main thread would reach the timeout before the listener
                // could run. A late answer still fills userId for later calls.
                fa.getAppInstanceId().addOnCompleteListener(task -> {
                    if (task.isSuccessful())
                    {
                        userId = task.getResult();
                    }
                    LogHelper.appendAndLog(new StringBuilder("firebase userid: "), userId, logger);
                    latch.countDown();
                });
                // wait at most two seconds for the Firebase id
                latch.await(2, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
                logger.error(null, e);
            }
        }
        return userId;
    }

    public static String fetchAdvertisingId(Context context)
    {
        AdvertisingIdClient.Info adInfo = null;
        try
        {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        }
        catch (Exception e)
        {
            logger.error(null, e);
        }
        // Any failure of the lookup, including a caught exception, gives an empty id rather than
        // null.
        final String id;
        if (adInfo != null)
        {
            id = adInfo.getId();
        }
        else
        {
            id = "";
        }
        return id;
    }
}
