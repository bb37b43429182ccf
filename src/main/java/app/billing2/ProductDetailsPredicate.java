/*
 * Casts its argument to ProductParams and then returns false for every input, so it matches
 * nothing.
 */
package app.billing2;

import java.util.function.Predicate;

public final class ProductDetailsPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        BillingStatusCallback.ProductParams params = (BillingStatusCallback.ProductParams) obj;
        return false;
    }
}
