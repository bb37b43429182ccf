/*
 * Throws IllegalArgumentException for a null ProductParams element, while any non-null one passes;
 * an object that is not ProductParams fails the cast instead.
 */
package app.billing2;

import java.util.function.Consumer;

public final class ProductDetailsParamsValidator implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        if (((BillingStatusCallback.ProductParams) obj) == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
