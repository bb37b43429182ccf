package app.remoteconfig;

import java.util.HashMap;

/** The facts about this install that conditional config values are matched against. */
public final class ConfigSettings {
    public final int userRandomNumber;
    public final String region;
    public final String partnerName;
    public final String channelPartnerName;
    public final long installTime;
    public final int freshInstallVersionCode;
    /** Placeholder values used when remote config gives none. */
    public final HashMap<String, String> defaultValues = new HashMap<>();

    public ConfigSettings(int userRandomNumber, String region, String partnerName, String channelPartnerName, long installTime, int freshInstallVersionCode) {
        this.userRandomNumber = userRandomNumber;
        this.region = region;
        this.partnerName = partnerName;
        this.channelPartnerName = channelPartnerName;
        this.installTime = installTime;
        this.freshInstallVersionCode = freshInstallVersionCode;
    }
}
