package storage;

/**
 * The storage a ServiceBundle hands to its component; no member is called through this type.
 */
public interface StorageService {
}
