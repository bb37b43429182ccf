/*
 * Turns a product JSON string into a ProductDetails: title, brand, manufacturer, model, image URLs
 * and a list of shop offers. Shops are filtered against a skip-list from remote config, or a
 * built-in list when that list is missing or empty. Only offers priced in dollars are kept. A
 * JSONException is caught and printed, and whatever was filled up to that point is still returned.
 */
package app.model.filter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.TagLogger;
import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.RemoteConfigManager2;
import app.util2.AdNetworkNames;

public final class ProductParser extends ProductInfo {
    public static ProductDetails parseProduct(String jsonData) {
        ProductDetails productDetails = new ProductDetails();
        try {
            JSONObject jSONObject = new JSONObject(jsonData);
            // optString returns "" for a missing key, so absent text fields become empty rather
            // than null.
            productDetails.title=jSONObject.optString("title");
            JSONArray optJSONArray = jSONObject.optJSONArray("images");
            ArrayList arrayList = new ArrayList();
            int i = 0;
            // A missing images or shopList array leaves that ProductDetails field untouched. An
            // empty array still assigns an empty list.
            if (optJSONArray != null) {
                int length = optJSONArray.length();
                for (int i2 = 0; i2 < length; i2++) {
                    arrayList.add(optJSONArray.optString(i2));
                }
                productDetails.images= arrayList;
            }
            productDetails.brand=jSONObject.optString("brand");
            productDetails.manufacturer=jSONObject.optString("manufacturer");
            productDetails.model=jSONObject.optString("model");
            JSONArray optJSONArray2 = jSONObject.optJSONArray("shopList");
            ArrayList arrayList2 = new ArrayList();
            TagLogger tagLogger =  AdNetworkNames.log;
            // Shop names to skip: from remote config, or the built-in defaults when none are configured
            ArrayList arrayList3 = new ArrayList();
            RemoteConfigManager2 instance = RemoteConfigManager2.getInstance();
            JsonArrayWrapper jsonArray = instance.getJsonArray(instance.getKey("app", "ExcludedShopNames"));
            // A missing or empty remote list both fall back to the defaults. Remote config can
            // replace the skip-list but cannot empty it.
            if (jsonArray == null || jsonArray.length() <= 0) {
                arrayList3.addAll(Arrays.asList(AdNetworkNames.retailerNames));
            } else {
                int length2 = jsonArray.length();
                for (int i3 = 0; i3 < length2; i3++) {
                    arrayList3.add(jsonArray.getString(i3));
                }
            }
            if (optJSONArray2 != null) {
                int length3 = optJSONArray2.length();
                // i was declared above and starts at 0. It counts every shop entry, including null
                // or skipped ones.
                while (i < length3) {
                    JSONObject optJSONObject = optJSONArray2.optJSONObject(i);
                    Offer offer = new Offer();
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString("shopname");
                        // The shop name must match exactly, including case.
                        if (!arrayList3.contains(optString)) {
                            String optString2 = optJSONObject.optString("url");
                            String optString3 = optJSONObject.optString("currency");
                            int optInt = optJSONObject.optInt("price");
                            offer.source=optString;
                            offer.url=optString2;
                            // Offers in "$" or "USD" are kept and both are stored as "$"; all
                            // others are dropped. The price comes from optInt, so 1999 becomes
                            // 19.99f, and a missing price becomes 0.
                            if ("$".equals(optString3) || "USD".equals(optString3)) {
                                offer.currency="$";
                                // price arrives in cents
                                offer.price=optInt / 100.0f;
                                offer.inStock=false;
                                arrayList2.add(offer);
                            }
                        }
                    }
                    i++;
                }
                productDetails.offers= arrayList2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productDetails;
    }
}
