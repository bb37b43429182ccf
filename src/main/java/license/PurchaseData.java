package license;

/**
 * A purchase's product id, payment id (its purchase token) and order id. The no-argument
 * constructor leaves all three fields null.
 */
public final class PurchaseData {
    public String productId;
    public String paymentId;
    public String orderId;

    public PurchaseData() {
    }

    public PurchaseData(String productId, String paymentId, String orderId) {
        this.productId = productId;
        this.paymentId = paymentId;
        this.orderId = orderId;
    }
}
