package feature;

/** Sends the data of the daily feature report; the report goes out as analytics events. */
public interface DataSender extends settings.SettingsListener {
}
