package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.Purchase;

import app.billing.LicenseStore;
import app.billing.PurchaseApi;
import app.billing2.ProductDetails;
import app.feature.LicenseController;
import license.LicenseInfo;
import vendorapi.LocalPurchaseApi;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Job 18: the Pro upgrade screen on the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProUpgradeJobTest {

    static ProLicenseUpgradeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProLicenseUpgradeActivity.class)
                .putExtra("IntentKeyFromMedia", "Settings");
        ProLicenseUpgradeActivity activity = Robolectric.buildActivity(ProLicenseUpgradeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void assertFree(ProLicenseUpgradeActivity activity) {
        assertFalse(LicenseController.isLicensed(activity));
        assertFalse(LicenseStore.getInstance(activity).isTestDevice());
        LicenseInfo info = LicenseStore.getInstance(activity).loadLicense();
        assertTrue(info == null || !info.isPro());
    }

    @Test
    public void storeWithoutProductsSellsNothing() {
        ProLicenseUpgradeActivity activity = open();
        assertEquals("Settings", activity.getPurchaseScene());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment"));
        assertNull(activity.selectedItem);
        activity.findViewById(R.id.tv_pro_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFree(activity);
        // dismissing the price error leaves the screen (no interstitial was asked for)
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GPPriceLaidFailedDialogFragment")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productTheTestAddsShowsItsPriceButThePurchaseDoesNotComplete() throws Exception {
        ProLicenseUpgradeActivity activity = open();
        LicenseUpgradePresenter presenter = (LicenseUpgradePresenter) (Object) activity.getPresenter();
        for (String id : new String[]{"qrscanner.subscription_1m_01", "qrscanner.subscription_1y_02"}) {
            presenter.iabHelper.billingClient.products.add(new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\","
                    + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"p\",\"offerIdToken\":\"t1\",\"pricingPhases\":[{\"formattedPrice\":\"$4.50\","
                    + "\"priceAmountMicros\":4500000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]}]}"));
        }
        // a purchase the test puts in the store: the vendor's server (PurchaseApi) must confirm it, and it refuses
        LocalPurchaseApi api = new LocalPurchaseApi();
        PurchaseApi.apiBaseUrl = api.start();
        presenter.iabHelper.billingClient.subsPurchases.add(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productIds\":[\"qrscanner.subscription_1y_02\"],\"purchaseToken\":\"tok\"}", "sig"));
        presenter.showStatus(presenter.productListJson, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qrscanner.subscription_1y_02", activity.selectedItem.skuItemId);
        String price = activity.priceText.getText().toString();
        assertTrue(price, price.contains("4.50"));

        activity.findViewById(R.id.tv_pro_btn).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 250 && api.queries.isEmpty(); i++) { // the licence refresh runs on its own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseApi.apiBaseUrl = null;
        api.stop();
        assertEquals("/api/play_billing/query_subscription", api.queries.get(0).get("path"));
        assertEquals("qrscanner.subscription_1y_02", api.queries.get(0).get("subscription_product_id"));
        assertEquals("tok", api.queries.get(0).get("purchase_token"));
        assertFree(activity);
    }
}
