package app.update;

/** Told how an in-app update request ended (see MarketFallbackCallback). */
public interface UpdateCallback {
}
