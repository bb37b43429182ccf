/*
 * Subscription upgrade screen, with LicenseUpgradePresenter named as its presenter. onCreate lays
 * out a feature banner and a price list, then passes the product-item JSON to the presenter
 * through showStatus. The view callbacks below switch the loading area, fill the price list and
 * texts from the recommended SKU, and raise purchase, restore and billing dialogs or toasts. They
 * also switch to the subscribed panel once a licence is present. showList sets selectedItem and
 * displayedItem and keeps the adapter's selected and recommended indexes in step with them.
 * Leaving the screen goes through finishWithAd, which may show an interstitial first.
 */
package com.obmeren.qrcode.main.ui.activity;

import app.adapters.ProUpgradePriceAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.cu;
import app.util.DensityUtils;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import ads.director.InterstitialAdHelper;

import app.ads.UiEventHandler;

import app.base.BaseActivity;

import app.billing.ListenerHolder;
import app.billing.LicenseStore;

import app.callback2.LicenseUpgradeClickListener;
import app.callback2.ProLicenseBackCallback;
import app.callback2.ProLicenseDismissListener;

import androidx.core.content.ContextCompat;

import app.dialog2.ProgressDialogFragment;

import app.feature.LicenseHelper;

import app.talbefen.TalbeFenAdapter;
import app.talbefen.TalbeFenItem;

import app.listener.ClickHandler;

import app.log.TagLogger;

import mvp.RequiresPresenter;

import pricing.PriceFormatter;

import app.remoteconfig.RemoteConfigManager2;


import app.util.SystemUtils;

import app.util2.ShareUtils;

import dialogs.DialogHelper;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import license.BillingServiceStatus;
import license.BillingUnavailableReason;
import license.FreeReason;
import license.LicenseInfo;
import license.LicensePeriod;
import license.PurchaseErrorReason;
import license.SkuDetailsList;
import license.ThinkSku;
import license.TimedLicenseInfo;

import purchase.PurchaseBaseActivity;

import view.ExtendedView;
import view.MainView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class ProLicenseUpgradeActivity extends BaseActivity<MainView> implements ExtendedView {
    public static final TagLogger LOG =
            new TagLogger("ProLicenseUpgradeActivity");
    /**
     * Handed to ProUpgradePriceAdapter in onCreate as the click handler for the price rows.
     */
    public final UiEventHandler itemClickListener = new UiEventHandler(this,7);
    public ProUpgradePriceAdapter adapter;
    public TextView priceText;
    public FrameLayout loadingContainer;
    public TextView descriptionText;
    public ConstraintLayout unProContainer;
    public ConstraintLayout proContainer;
    public TextView upgradeContentText;
    public TextView proButton;
    /**
     * The SKU whose price is bound into priceText and descriptionText. showList sets it to the
     * same SKU as selectedItem.
     */
    public ThinkSku displayedItem;
    public ThinkSku selectedItem;

    /**
     * The source tag stored here is read back by getPurchaseScene().
     */
    public static void launchFromMedia(FragmentActivity activity, String fromMedia) {
        Intent intent = new Intent(activity, ProLicenseUpgradeActivity.class);
        intent.putExtra("IntentKeyFromMedia", fromMedia);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let the content draw under the status bar, which is made transparent
        // just below. The light-status-bar mode is switched off.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        SystemUtils.setLightStatusBar(getWindow(), false);
        setContentView(R.layout.activity_pro_license_upgrade);

        ImageView closeButton = findViewById(R.id.iv_pro_upgrade_close);


        BannerViewPager banner = findViewById(R.id.banner);
        DrawableIndicator indicatorView = findViewById(R.id.banner_indicator);
        TextView proTitle = findViewById(R.id.tv_pro_title);
        RecyclerView priceRecycleView = findViewById(R.id.recycleView);
        proButton = findViewById(R.id.tv_pro_btn);
        descriptionText = findViewById(R.id.tv_pro_description);
        priceText = findViewById(R.id.tv_pro_licence_price);
        loadingContainer = findViewById(R.id.fl_loading_container);
        unProContainer = findViewById(R.id.cl_un_pro_container);
        proContainer = findViewById(R.id.cl_pro_container);
        TextView upgradeSuccessTitle = findViewById(R.id.tv_pro_license_upgrade_subscribed_successfully);
        upgradeContentText = findViewById(R.id.tv_upgrade_content);

        indicatorView.setForegroundGravity(Gravity.CENTER);
        final int defaultMargin;
        defaultMargin = DensityUtils.dpToPxWithContext(this, 6);
        if (defaultMargin >= 0) {
            indicatorView.j = defaultMargin;
            indicatorView.postInvalidate();
        }

        // Four dp values (5, 5, 10, 5) are converted to device pixels. They are passed to the
        // indicator in the order of their local names.
        int marginLeft = DensityUtils.dpToPxWithContext(this, 5);
        int marginTop = DensityUtils.dpToPxWithContext(this, 5);
        int marginRight = DensityUtils.dpToPxWithContext(this, 10);
        int marginBottom = DensityUtils.dpToPxWithContext(this, 5);  // 間距

        indicatorView.o = new DrawableIndicator.b_2(marginLeft, marginTop, marginRight, marginBottom);

        indicatorView.g();
        indicatorView.postInvalidate();

        indicatorView.h();
        // Every TalbeFenItem value becomes a banner page, in declaration order.
        TalbeFenItem[] talbeFenItems = TalbeFenItem.values();
        TalbeFenAdapter talbeFenAdapter = new TalbeFenAdapter();
        banner.k = talbeFenAdapter;
        // The values are copied into an ArrayList, so the banner gets a resizable list rather than
        // the fixed-size Arrays.asList view.
        List<TalbeFenItem> listDatas = new ArrayList<>(Arrays.asList(talbeFenItems));
        banner.c = true;
        banner.f = indicatorView;
        banner.i.a().c = true;
        if (banner.i.a().c)
            banner.i.a().b = true;
        banner.i.a().b = true;

        banner.i.a().j = 0;
        banner.b(listDatas);


        adapter = new ProUpgradePriceAdapter(this, itemClickListener);
        priceRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        priceRecycleView.setAdapter(adapter);
        proButton.setOnClickListener(new cu(this, 4));
        closeButton.setOnClickListener(new ClickHandler(this, 3));
        MainView presenter = getPresenter();
        RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
        // The remote value is URL-decoded before use. An absent or empty value selects the bundled
        // JSON literal instead.
        String productItemsJson = remoteConfig.getString(remoteConfig.buildKey("app", "PlayIabProductItems"), null);
        // Fall back to the bundled product list when remote config has none
        presenter.showStatus(TextUtils.isEmpty(productItemsJson)
                ? "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"qrscanner.subscription_1m_01\",\n      \"subscription_period\": \"1m\",\n      \"support_free_trial\": false\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"qrscanner.subscription_1y_02\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.6\n    }\n  ],\n  \"recommended_iab_item_id\": \"qrscanner.subscription_1y_02\"\n}"
                : URLDecoder.decode(productItemsJson), true);


        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        ProLicenseBackCallback backCallback = new ProLicenseBackCallback(this);
        // Back presses go to ProLicenseBackCallback. It is registered without a lifecycle owner,
        // so it stays registered until it is removed.
        onBackPressedDispatcher.addCallback(backCallback);


    }

    @Override
    public String getPurchaseScene() {
        // Returns "default" when the screen was started without a source tag or with an empty one.
        String fromMedia = getIntent().getStringExtra("IntentKeyFromMedia");
        return !TextUtils.isEmpty(fromMedia) ? fromMedia : "default";
    }

    @Override
    public void showProgress() {
        // Dismisses the loading dialog that hideProgress shows under loading_for_restore_iab_pro.
        // Both methods must use the same tag.
        DialogHelper.dismissFragmentByTag(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void hideProgress() {
        // Shows a loading dialog with no listener, named loading_for_restore_iab_pro so
        // showProgress can dismiss it. The params travel in the arguments bundle under
        // "parameter", so they survive fragment recreation.
        Context context = this.getApplicationContext();
        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = context.getString(R.string.loading);
        params.ownerTag = "showRefreshingLicense";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", params);
        progressDialogFragment.setArguments(args);
        progressDialogFragment.listener = null;
        progressDialogFragment.showNamed(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showRetry() {
        // Shows the same loading dialog as hideProgress, but with no owner tag and named
        // handling_iab_sub_purchase_query. showHeader dismisses it by that name.
        Context context = this.getApplicationContext();
        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = context.getString(R.string.loading);
        params.ownerTag = null;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", params);
        progressDialogFragment.setArguments(args);
        progressDialogFragment.listener = null;
        progressDialogFragment.showNamed(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showNotice(BillingUnavailableReason reason) {
        // Only BillingServiceUnavailable gets the billing dialog. Every other reason shows the
        // price-load failure dialog, and dismissing that dialog leaves the screen through
        // finishWithAd.
        if (reason == BillingUnavailableReason.BillingServiceUnavailable) {
            ProLicenseUpgradeActivity.BillingUnavailableDialogFragment fragment = new ProLicenseUpgradeActivity.BillingUnavailableDialogFragment();
            fragment.showNamed(this, "GPBillingUnavailableDialog");
        } else {
            ProLicenseUpgradeActivity.PriceFailedDialogFragment fragment = new ProLicenseUpgradeActivity.PriceFailedDialogFragment();

            if (!fragment.isAdded()) {
                fragment.showNamed(this, "GPPriceLaidFailedDialogFragment");
            }


        }
    }

    @Override
    public void dismissDialog() {
        Toast.makeText(this.getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearFields() {
        // Hides the loading area and shows priceText; showEmpty does the reverse.
        setLoadingVisible(false);
    }

    @Override
    public void showEmpty() {
        setLoadingVisible(true);
    }

    @Override
    public void hideHeader() {
        // On a completed upgrade this switches to the subscribed panel and then confirms with a
        // toast. showLoaded does the same without the toast.
        LOG.debug("==> showProLicenseUpgraded");
        setLoadingVisible(false);
        showUpgradeSuccess();
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDetails(PurchaseErrorReason errorReason) {
        // Only AlreadyPurchased opens a dialog, which offers a contact action. Every other failure
        // reason ends in a short toast.
        if (errorReason == PurchaseErrorReason.AlreadyPurchased) {
            ProLicenseUpgradeActivity.AlreadyPurchasedDialogFragment alreadyPurchasedDialogFragment = new ProLicenseUpgradeActivity.AlreadyPurchasedDialogFragment();
            alreadyPurchasedDialogFragment.showNamed(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
        } else {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showItem(FreeReason reason, String errorMessage) {
        // The downgrade toast shows for every reason. Only SubsToFreePaused adds a non-cancelable
        // dialog, whose resume button receives errorMessage through LicenseUpgradeClickListener.
        Toast.makeText(this, R.string.license_downgraded, Toast.LENGTH_LONG).show();
        if (reason == FreeReason.SubsToFreePaused) {
            Dialog dialog = (new AlertDialog.Builder(this))
                    .setCancelable(false)
                    .setMessage(R.string.dialog_message_license_paused_to_resume)
                    .setPositiveButton(R.string.dialog_button_resume, new LicenseUpgradeClickListener(this, errorMessage))
                    .setNegativeButton(R.string.cancel, new ProLicenseDismissListener())
                    .create();
            dialog.setOwnerActivity(this);
            dialog.show();
        }
    }

    /**
     * Fills the price line and the cancel note from the SKU's price and does nothing for a null
     * SKU. The amount is formatted to two decimals after a currency prefix, then PriceFormatter
     * adds the billing period, so a price of 9.9 gives "9.90" after the prefix.
     */
    public void bindPriceInfo(ThinkSku sku) {
        if (null != sku) {
            ThinkSku.PriceAmount price = sku.playSkuDetails != null ? sku.playSkuDetails.priceInfo : null;
            Currency currency = Currency.getInstance(price.currencyCode);
            LicensePeriod period = sku.billingPeriod;
            final DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Trial SKUs also put freeTrialDays into the price line. The description text is the
            // same in both branches. The price line uses the upper-cased currency symbol, while
            // the description uses Currency.toString, which is the ISO code such as "USD".
            if (sku.supportFreeTrial) {
                priceText.setText(Html.fromHtml(getString(R.string.free_trial_days_trial_update, sku.freeTrialDays, PriceFormatter.formatPrice(this, period, currency.getSymbol().toUpperCase() + decimalFormat.format(price.price)))));
                descriptionText.setText(Html.fromHtml(getString(R.string.pro_subs_cancel_describe_update, PriceFormatter.formatPrice(this, period, currency + decimalFormat.format(price.price)))));
            } else {
                priceText.setText(Html.fromHtml(getString(R.string.no_trial_sub_info_update, PriceFormatter.formatPrice(this, period, currency.getSymbol().toUpperCase() + decimalFormat.format(price.price)))));
                descriptionText.setText(Html.fromHtml(getString(R.string.pro_subs_cancel_describe_update, PriceFormatter.formatPrice(this, period, currency + decimalFormat.format(price.price)))));
            }
        }

    }

    @Override
    public void showBanner(BillingServiceStatus status) {
        // BillingServiceAvailable shows EmptyDialogFragment under the
        // GPBillingUnavailableDialogFragment tag. Any other status shows a restore-failed toast.
        if (status == BillingServiceStatus.BillingServiceAvailable) {
            PurchaseBaseActivity.EmptyDialogFragment emptyDialogFragment = new PurchaseBaseActivity.EmptyDialogFragment();
            emptyDialogFragment.showNamed(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(this.getApplicationContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoaded() {
        setLoadingVisible(false);
        showUpgradeSuccess();
    }

    public void setLoadingVisible(boolean visible) {
        // The fields are null until onCreate has run findViewById, and this guard makes an earlier
        // call a no-op. Afterwards the loading area and priceText are never visible at the same
        // time.
        if (loadingContainer == null) return;
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        priceText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps the purchase panel for the subscribed panel and fills the success text from the stored
     * licence. A timed licence shows its end date in the yyyy-MM-dd pattern. Every other licence
     * type, including a null result, shows the text without a date.
     */
    public void showUpgradeSuccess() {
        if (unProContainer != null)
            unProContainer.setVisibility(View.GONE);
        if (proContainer != null)
            proContainer.setVisibility(View.VISIBLE);
        if (descriptionText != null) {
            descriptionText.setText(R.string.pc_license_note);
        }

        LicenseInfo info = LicenseStore.getInstance(this).loadLicense();
        if (info instanceof TimedLicenseInfo) {
            final long endTime = ((TimedLicenseInfo) info).endDate;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // SimpleDateFormat.format(Object) takes the boxed long as epoch milliseconds and uses
            // the default time zone.
            String date = sdf.format(endTime);
            upgradeContentText.setText(Html.fromHtml(getString(R.string.tv_successful_upgrade_content, date)));
        } else {
            upgradeContentText.setText(R.string.tv_successful_upgrade_content_no_time);
        }
        android.transition.TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.rl_upgrade_root), null);
    }

    @Override
    public void showHeader() {
        // Dismisses the purchase-query dialog that showRetry opened.
        DialogHelper.dismissFragmentByTag(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void showFooter() {
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showList(List<ThinkSku> skus, SkuDetailsList skuDetailsList) {
        // skuDetailsList.total serves as the index of the recommended SKU, and a null list gives
        // -1. Any index outside skus shows the billing-unavailable dialog instead of prices.
        int recommendedIabItemIndex = skuDetailsList != null ? skuDetailsList.total : -1;
        if (recommendedIabItemIndex >= 0 && recommendedIabItemIndex < skus.size()) {
            selectedItem = skus.get(recommendedIabItemIndex);
            adapter.prices = skus;
            adapter.notifyItemRangeChanged(0, skus.size() - 1);

            // The old selection is saved before it is overwritten, so both the new row and the old
            // row are redrawn. The recommended row also starts as the selected row; with index 1
            // of two SKUs, row 1 becomes selected and recommended, and row 1 plus the previous
            // selection are repainted.
            adapter.previousSelectedIndex = adapter.selectedIndex;
            int selectedIndex = adapter.prices.indexOf(selectedItem);
            adapter.selectedIndex = selectedIndex;
            adapter.recommendIndex = selectedIndex;
            adapter.notifyItemChanged(selectedIndex);
            adapter.notifyItemChanged(adapter.previousSelectedIndex);
            bindPriceInfo(displayedItem = selectedItem);

            LOG.debug("showIabItemsSkuList size = " + skus.size());
        } else {
            BillingUnavailableDialogFragment billingUnavailableDialogFragment = new BillingUnavailableDialogFragment();
            billingUnavailableDialogFragment.showNamed(this, "GPBillingUnavailableDialog");
        }
    }

    public void finishWithAd() {
        // Licensed users leave at once, with no ad.
        if (LicenseHelper.getInstance(ProLicenseUpgradeActivity.this).isLicensed()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // The interstitial is tried only when the launching intent set IntentIsShowInterstitialAd;
        // launchFromMedia never sets it.
        if (intent != null && intent.getBooleanExtra("IntentIsShowInterstitialAd", false)) {

            // finish runs on both dismissal and failure to show, so the screen closes whether or
            // not the ad appears. onShowed only logs.
            InterstitialAdHelper.tryShowAd(this, "I_NewUserBeforeMain", new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onShowed() {
                    LOG.debug("onAdShown");
                }

                @Override
                public void onDismissed() {
                    LOG.debug("onAdClosed");
                    finish();
                }

                @Override
                public void onFailedToShow() {
                    LOG.debug("onAdFailedToShow");
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Closing the price-load error dialog leaves through finishWithAd, so an ad may show first. A
     * host of any other type stays open.
     */
    public static class PriceFailedDialogFragment extends DialogHelper.PriceLoadErrorDialog {
        @Override
        public void onDialogDismissed() {
            FragmentActivity activity = getActivity();
            if (null == activity) return;
            if (activity instanceof ProLicenseUpgradeActivity) {
                ((ProLicenseUpgradeActivity) activity).finishWithAd();
            }
        }
    }

    /**
     * Dismissal does nothing, so the user stays on the upgrade screen.
     */
    public static class BillingUnavailableDialogFragment extends DialogHelper.BillingUnavailableDialog {
        @Override
        public void onDialogDismissed() {
        }
    }

    public static class AlreadyPurchasedDialogFragment extends DialogHelper.AlreadyPurchasedDialog {
        /**
         * App info is shared only when ListenerHolder reports a listener. Without a host activity
         * the click does nothing.
         */
        @Override
        public void onContactUsClicked() {
            FragmentActivity activity = getActivity();
            if (null == activity) return;
            LicenseStore.getInstance(activity);
            if (ListenerHolder.hasListener() && ListenerHolder.hasListener()) {
                ShareUtils.shareAppInfo(activity);
            }
        }
    }
}
