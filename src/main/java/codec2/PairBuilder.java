package codec2;

/**
 * Two values kept together. BillingManager keeps its context and its licence public key in one:
 * the second value is also readable as publicKey.
 */
public final class PairBuilder {
    public final Object key;
    public final Object value;
    public final Object publicKey;

    public PairBuilder(Object key, Object value) {
        this.key = key;
        this.value = value;
        this.publicKey = value;
    }
}
