/*
 * Drives the Pro upgrade screens under Robolectric and checks that no path through them leaves the
 * app licensed. Tests open the screen with a scene extra. They put product details and purchases
 * straight into the presenter's billing client and point PurchaseApi.apiBaseUrl at a
 * LocalPurchaseApi server whose recorded queries they read afterwards. The licence refresh runs on
 * another thread, so tests poll with short sleeps plus idle() until a toast or a server query
 * appears. Each test ends with assertFree, and the tests that start a server set apiBaseUrl back
 * to null and stop the server before it.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.idle;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.LicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.android.billingclient.api.Purchase;

import app.billing.LicenseStore;
import app.billing.PurchaseApi;
import app.billing2.ProductDetails;
import app.feature.LicenseController;
import license.LicenseInfo;
import vendorapi.LocalPurchaseApi;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/** Job 18: the Pro upgrade screen on the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProUpgradeJobTest {

    /**
     * Runs the activity through setup() (create, start, resume) and then idles, so work the screen
     * posts while starting, such as the price query, is done before the caller asserts.
     */
    static ProLicenseUpgradeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProLicenseUpgradeActivity.class)
                .putExtra("IntentKeyFromMedia", "Settings");
        ProLicenseUpgradeActivity activity = Robolectric.buildActivity(ProLicenseUpgradeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Checks three separate places: the controller, the store's test-device flag and the saved
     * LicenseInfo. Both a missing LicenseInfo (null) and one whose isPro() is false count as free.
     */
    static void assertFree(Context activity) {
        assertFalse(LicenseController.isLicensed(activity));
        assertFalse(LicenseStore.getInstance(activity).isTestDevice());
        LicenseInfo info = LicenseStore.getInstance(activity).loadLicense();
        assertTrue(info == null || !info.isPro());
    }

    @Test
    public void storeWithoutProductsSellsNothing() {
        ProLicenseUpgradeActivity activity = open();
        assertEquals("Settings", activity.getPurchaseScene());
        // With no products in the billing client, the price-load failure dialog is shown under
        // this tag and nothing is selected.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment"));
        assertNull(activity.selectedItem);
        // Tapping buy with no selected item starts no activity.
        activity.findViewById(R.id.tv_pro_btn).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFree(activity);
        // dismissing the price error leaves the screen (no interstitial was asked for)
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GPPriceLaidFailedDialogFragment")).dismiss();
        // Idling runs the dismissal callbacks, which finish the screen.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productTheTestAddsShowsItsPriceButThePurchaseDoesNotComplete() throws Exception {
        ProLicenseUpgradeActivity activity = open();
        // The cast goes through Object so the compiler accepts converting the declared presenter
        // type to LicenseUpgradePresenter.
        LicenseUpgradePresenter presenter = (LicenseUpgradePresenter) (Object) activity.getPresenter();
        // Each product has one pricing phase of 4500000 micros, which is 4.50 in USD; the
        // assertion below only looks for "4.50" in the price text.
        for (String id : new String[]{"qrscanner.subscription_1m_01", "qrscanner.subscription_1y_02"}) {
            presenter.iabHelper.billingClient.products.add(new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\","
                    + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"p\",\"offerIdToken\":\"t1\",\"pricingPhases\":[{\"formattedPrice\":\"$4.50\","
                    + "\"priceAmountMicros\":4500000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]}]}"));
        }
        // a purchase the test puts in the store: the vendor's server (PurchaseApi) must confirm it, and it refuses
        LocalPurchaseApi api = new LocalPurchaseApi();
        // start() returns the server's base URL, so the purchase confirmation goes to this local
        // server.
        PurchaseApi.apiBaseUrl = api.start();
        presenter.iabHelper.billingClient.subsPurchases.add(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productIds\":[\"qrscanner.subscription_1y_02\"],\"purchaseToken\":\"tok\"}", "sig"));
        // Re-runs showStatus with the presenter's product list so the screen picks up the products
        // added above; afterwards the yearly item is selected and its price is shown.
        presenter.showStatus(presenter.productListJson, true);
        idle();
        assertEquals("qrscanner.subscription_1y_02", activity.selectedItem.skuItemId);
        String price = activity.priceText.getText().toString();
        assertTrue(price, price.contains("4.50"));

        activity.findViewById(R.id.tv_pro_btn).performClick();
        // Polls up to 100 times at 20 ms each (about 2 s) until any toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        // Waits up to 250 × 20 ms = 5 s for the first query to reach the local server.
        for (int i = 0; i < 250 && api.queries.isEmpty(); i++) { // the licence refresh runs on its own thread
            Thread.sleep(20);
            idle();
        }
        // Gives the refresh time to handle the server's answer before the server stops and
        // assertFree reads the store.
        Thread.sleep(200);
        idle();
        PurchaseApi.apiBaseUrl = null;
        api.stop();
        // The first recorded query carries the path, the product id and the token of the purchase
        // added above.
        assertEquals("/api/play_billing/query_subscription", api.queries.get(0).get("path"));
        assertEquals("qrscanner.subscription_1y_02", api.queries.get(0).get("subscription_product_id"));
        assertEquals("tok", api.queries.get(0).get("purchase_token"));
        assertFree(activity);
    }

    /**
     * Collects LicenseChangeEvent posts. The list is copy-on-write because delivery may happen on
     * the refresh thread while the test thread reads it.
     */
    public static class Events {
        final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(LicenseStore.LicenseChangeEvent event) {
            got.add(event);
        }
    }

    /** Restore with a purchase the test put in the store: the vendor refuses it, so the refresh saves a free licence. */
    @Test
    public void restoreWithAPurchaseTheVendorRefusesSavesAFreeLicence() throws Exception {
        // a device with an id (the licence is stored under a key made from it), and a store made for this test's app
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Clearing the singleton makes getInstance build a new store that sees the id written just
        // above.
        LicenseStore.instance = null;
        // Launches the base upgrade screen with a SKU config of one yearly subscription and an
        // empty recommended id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseUpgradeActivity.class).putExtra("sku_config_json",
                "{\"iab_product_items\":[{\"iab_item_type\":\"subs\",\"product_item_id\":\"qrscanner.subscription_1y_02\","
                + "\"subscription_period\":\"1y\"}],\"recommended_iab_item_id\":\"\"}");
        LicenseUpgradeActivity activity = Robolectric.buildActivity(LicenseUpgradeActivity.class, intent).setup().get();
        LicenseUpgradePresenter presenter = (LicenseUpgradePresenter) (Object) activity.getPresenter();
        presenter.iabHelper.billingClient.subsPurchases.add(new Purchase(
                "{\"orderId\":\"GPA.2\",\"productIds\":[\"qrscanner.subscription_1y_02\"],\"purchaseToken\":\"tok2\"}", "sig"));
        LocalPurchaseApi api = new LocalPurchaseApi();
        PurchaseApi.apiBaseUrl = api.start();
        // Registered before the restore is triggered, so no event posted during it is missed.
        Events events = new Events();
        EventBus.getDefault().register(events);
        String none = activity.getString(R.string.toast_no_pro_purchased);
        try { // "restore purchased" sits in the title bar's overflow menu
            // The last child of the right-button container is the overflow button; its popup's
            // menu row is the parent of the name view and gets the click.
            ViewGroup buttons = activity.titleBar.viewModeHolder.rightButtonContainer;
            buttons.getChildAt(buttons.getChildCount() - 1).findViewById(R.id.ib_right_button).performClick();
            ((View) activity.titleBar.popupWindow.getContentView().findViewById(R.id.tv_menu_item_name).getParent()).performClick();
            // Polls up to 300 × 20 ms = 6 s until the no-Pro-purchased toast shows.
            for (int i = 0; i < 300 && !none.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                idle();
            }
        } finally {
            // In finally so the bus drops the subscriber and the server stops even when a click
            // throws.
            EventBus.getDefault().unregister(events);
            PurchaseApi.apiBaseUrl = null;
            api.stop();
        }
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals("tok2", api.queries.get(0).get("purchase_token"));
        assertFalse(events.got.isEmpty());
        LicenseStore store = LicenseStore.getInstance(activity);
        // A LicenseInfo entry was written, yet assertFree below shows it is not Pro.
        assertNotNull(store.prefs.getString(store.context, "LicenseInfo", null));
        assertFree(activity);
    }

    /** The home screen's one-time promotion, launch-count recommendation and title-bar button; the find-by-picture tab. */
    @Test
    public void otherEntryPointsOpenTheUpgradeScreenWithTheirScene() {
        TestDevice.phone();
        // commit() writes the launch count synchronously, so it is in place before MainActivity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().putInt("launch_times", 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowActivity shadow = shadowOf(main);
        Map<String, Intent> started = new HashMap<>();
        // Drains every started intent and keeps those for the upgrade screen, keyed by scene; a
        // later intent with the same scene replaces an earlier one.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (ProLicenseUpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.put(next.getStringExtra("IntentKeyFromMedia"), next);
            }
        }
        // Only the promotion entry asks for an interstitial; the recommendation entry carries no
        // such extra at all.
        assertTrue(started.get("ProPromotion").getBooleanExtra("IntentIsShowInterstitialAd", false));
        assertFalse(started.get("PopupRecommend").hasExtra("IntentIsShowInterstitialAd"));
        // Tags "f0" and "f1" are the fragments of tabs 0 and 1; the second right button of the
        // first tab's title bar opens the upgrade screen.
        TitleBar bar = main.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.title_bar);
        bar.viewModeHolder.rightButtonContainer.getChildAt(1).findViewById(R.id.ib_right_button).performClick();
        assertEquals("MainTitleBar", shadow.getNextStartedActivity().getStringExtra("IntentKeyFromMedia"));
        // Idling after the switch lets fragment "f1" create its view before it is looked up.
        main.switchTab(1);
        idle();
        main.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.iv_ai_scan_pro).performClick();
        Intent pro = shadow.getNextStartedActivity();
        assertEquals(ProLicenseUpgradeActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("FindByPic", pro.getStringExtra("IntentKeyFromMedia"));
        assertFree(main);
    }
}
