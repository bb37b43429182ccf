package license;

/**
 * A mutable holder. The no-argument constructor leaves all three fields null.
 */
public final class PurchaseData {
    public String token;
    public String productId;
    public String orderId;

    public PurchaseData() {
    }

    public PurchaseData(String token, String productId, String orderId) {
        this.token = token;
        this.productId = productId;
        this.orderId = orderId;
    }
}
