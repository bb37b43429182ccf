package storage;

/**
 * The event store's database could not be used (for example it could not be opened in time).
 */
public final class StorageException extends RuntimeException {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
