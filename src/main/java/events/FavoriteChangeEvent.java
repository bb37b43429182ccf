package events;

/** EventBus event: Asks the history screen to show its favourites page. */
public final class FavoriteChangeEvent {
}
