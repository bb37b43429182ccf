package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch.Analytics;
import app.log.TagLogger;
import app.ui.StateUtils;

public final class ChannelUtils
{
    static
    {
        TagLogger.decodeString("");
    }

    /** Returns the channel whose partner name is "global", or 1 if there is none. */
    public static int getGlobalChannel()
    {
        for (int channel : StateUtils.createValues())
            if (StateUtils.getPartnerName(channel).equalsIgnoreCase("global"))
                return channel;
        return 1;
    }

    /** Read channel id from preference. Defaults to 1 if nothing matches. */
    public static final int loadChannelId(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int ch = sp == null ? 0 : sp.getInt("channel_id", 0);
        // find the channel whose stored id equals ch
        for (int c : StateUtils.createValues()) {
            if (Analytics.idOf(c) == ch)
                return c;
        }

        return 1;
    }

    /** Persist the global channel id to preference */
    public static final void saveChannelId(Context context)
    {
        int googlePlay = getGlobalChannel();
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putInt("channel_id", Analytics.idOf(googlePlay));
            editor.apply();
        }
    }
}
