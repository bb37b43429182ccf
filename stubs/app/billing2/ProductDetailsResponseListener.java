// Stand-in for Play Billing's ProductDetailsResponseListener (its method under the obfuscated name c).
package app.billing2;

import java.util.List;

public interface ProductDetailsResponseListener {
    void c(com.android.billingclient.api.a_2 billingResult, List productDetailsList);
}
