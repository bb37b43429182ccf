/*
 * ListMultimapBase subclass whose no-argument constructor supplies a new BackingArray as its
 * storage.
 */
package codec2;

public final class DefaultListMultimap extends ListMultimapBase {
    public DefaultListMultimap() {
        super(new BackingArray());
    }
}
