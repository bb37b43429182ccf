/*
 * Shows the purchase screen for upgrading the license. initPresenter builds the status bar, the
 * title bar with a restore button, the header image, the options list, the claim and manage
 * buttons, and an optional description layout taken from the intent. showEmpty, showLoaded and
 * showList switch between the loading, upgraded and option-list states, and each one sets the
 * restore button's visibility. showList also derives the claim button's label from the SKU at the
 * promotion's index. getSkuListConfig hands the intent's SKU JSON to the caller.
 */
package com.welvelix.license.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.ActivityActionHandler;

import androidx.core.content.ContextCompat;

import app.log.TagLogger;

import app.dispatch.MultiCallback;

import app.license.IabInfoAdapter;
import app.license.ItemSpacingDecoration;
import app.license.LicenseItemAdapter;

import app.util.DensityUtils;
import app.util.SystemUtils;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import mvp.RequiresPresenter;

import license.LicensePeriod;
import license.SkuDetailsList;
import license.ThinkSku;

import pricing.PriceFormatter;

import purchase.NonScrollingLinearLayoutManager;
import purchase.PurchaseBaseActivity;


import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class LicenseUpgradeActivity extends PurchaseBaseActivity {

    public View loadingPriceView;
    public LicenseItemAdapter optionsAdapter;
    public View upgradedView;
    public TextView claimButton;
    public TitleBar titleBar;

    public static final int defaultValue = 0;

    @Override
    public final void initPresenter() {
        Window window = getWindow();
        TagLogger logger = SystemUtils.logger;
        window.clearFlags(67108864);
        window.setStatusBarColor(-16777216);
        SystemUtils.setLightStatusBar(getWindow(), false);

        setContentView(R.layout.activity_license_upgrade);

        TitleBar.Configurator configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        // Restore purchased button, looked up later by its id 1
        TitleBar.TitleButtonInfo restoreButton = new TitleBar.TitleButtonInfo();
        // showEmpty, showLoaded and showList find this button by the same id, so all four must
        // change together.
        restoreButton.id = 1;
        restoreButton.nameResHolder = new TitleBar.NameResHolder(R.string.btn_restore_purchased);
        restoreButton.onClickListener = new ActivityActionHandler(this, 9);
        configure.titleBar.rightButtonItems.add(restoreButton);
        configure.titleBar.elevation = 0.0F;
        int bgColor = ContextCompat.getColor(this, R.color.th_content_bg);
        TitleBar bar = configure.titleBar;
        bar.titleBgColor = bgColor;
        bar.viewModeHolder.forceMoreButton = true;
        bar.buttonColor = ContextCompat.getColor(bar.getContext(), R.color.th_text_quaternary);
        configure.setLeftButton(new com.applovin.mediation.nativeAds.a_2(this, 10));
        TitleBar builtBar = configure.titleBar;
        // Applies the configured title, colors and buttons; the field is set only after the bar
        // has been rebuilt.
        builtBar.updateViewsForMode();
        titleBar = (builtBar);

        ImageView headerView = findViewById(R.id.iv_header);
        headerView.setImageResource(R.drawable.img_vector_remove_ads);

        View loadingPrice = findViewById(R.id.v_loading_price);
        loadingPriceView = loadingPrice;
        View upgraded = findViewById(R.id.v_upgraded);
        upgradedView = upgraded;

        this.optionsAdapter = new IabInfoAdapter(this);
        final LicenseItemAdapter adapter = this.optionsAdapter;
        adapter.callback = new MultiCallback(this, 10);
        // Stable ids must be declared before setAdapter, because RecyclerView rejects the call
        // once observers are registered.
        adapter.setHasStableIds(true);

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_upgrade_options);
        recyclerView.setHasFixedSize(true);

        NonScrollingLinearLayoutManager layoutManager = new NonScrollingLinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        // Ten dp of spacing between option rows, converted to pixels for the current density.
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(DensityUtils.dpToPx(10.0f));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        TextView claimButton = findViewById(R.id.tv_claim);
        this.claimButton = (claimButton);

        View upgradedButton = findViewById(R.id.btn_upgraded);
        upgradedButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 5));
        View manageButton = findViewById(R.id.tv_manage_subscription);
        manageButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 9));


        // A missing extra yields 0, which leaves the default description. Otherwise the inflated
        // layout replaces everything in the container.
        int layoutId = getIntent().getIntExtra("pro_desc_view_layout_id", 0);
        if (layoutId != 0) {
            ViewGroup container = findViewById(R.id.ll_pro_desc_container);
            View containerView = View.inflate(this, layoutId, null);
            if (containerView != null) {
                container.removeAllViews();
                container.addView(containerView);
            }
        }
    }

    @Override
    public final void clearFields() {
        // Only hides the loading view; the list, claim button and title buttons are left as they
        // are.
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        // Loading state: the spinner shows while the upgraded view, the claim button and the
        // restore button are hidden.
        loadingPriceView.setVisibility(View.VISIBLE);
        upgradedView.setVisibility(View.GONE);
        claimButton.setVisibility(View.GONE);
        //hide restore purchased button
        TitleBar.TitleButtonInfo buttonInfo = titleBar.buttonItemsById.get(1);
        if (buttonInfo != null) {
            buttonInfo.visible = false;
        }
        // Setting visible alone does not redraw; updateRightButtons applies it.
        titleBar.updateRightButtons();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showLoaded() {
        final LicenseItemAdapter adapter = this.optionsAdapter;
        // Nulling the items and promotion and then notifying the adapter empties the option list
        // before the upgraded view is shown.
        adapter.items = null;
        adapter.promotion = null;
        adapter.notifyDataSetChanged();

        upgradedView.setVisibility(View.VISIBLE);
        claimButton.setVisibility(View.GONE);
        loadingPriceView.setVisibility(View.GONE);
        TitleBar.TitleButtonInfo buttonInfo = titleBar.buttonItemsById.get(1);
        if (buttonInfo != null) {
            buttonInfo.visible = false;
        }
        titleBar.updateRightButtons();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showList(List<ThinkSku> items, SkuDetailsList promotion) {
        loadingPriceView.setVisibility(View.GONE);
        //show restore purchased button
        TitleBar.TitleButtonInfo buttonInfo = titleBar.buttonItemsById.get(1);
        if (buttonInfo != null) {
            buttonInfo.visible = true;
        }
        titleBar.updateRightButtons();

        final LicenseItemAdapter adapter = this.optionsAdapter;
        // The adapter is filled before the promoted SKU is looked up, because the lookup below
        // reads items and promotion back from the adapter.
        adapter.items = items;
        adapter.promotion = promotion;
        adapter.notifyDataSetChanged();
        ThinkSku promoSku = null;

        final LicenseItemAdapter currentAdapter = this.optionsAdapter;

        // promotion.total is used as an index into items, and -1 means there is no promotion. With
        // total 1 and three items, items[1] is promoted. With total 3 and three items, nothing is
        // promoted.
        int promoIndex = currentAdapter.promotion != null ? currentAdapter.promotion.total : -1;
        if (promoIndex >= 0) {
            if (promoIndex >= 0 && currentAdapter.items != null && currentAdapter.items.size() > promoIndex) {
                promoSku = currentAdapter.items.get(promoIndex);
            }

        }

        // The claim button is shown even when no SKU is promoted, in which case its text is left
        // as it was.
        claimButton.setVisibility(View.VISIBLE);

        if (promoSku != null) {
            ThinkSku.PriceAmount priceAmount = null;
            ThinkSku.PlaySkuDetailInfo skuDetailInfo = promoSku.playSkuDetails;
            if (skuDetailInfo != null) {
                priceAmount = skuDetailInfo.priceInfo;
            }

            LicensePeriod period = promoSku.billingPeriod;
            // A skuType of 1 takes the subscription branch; any other value gets the lifetime
            // label.
            boolean isLifetime = promoSku.skuType != 1;
            String displayText = null;

            if (isLifetime) {
                // Set text for lifetime promotion button
                claimButton.setText(R.string.purchase_claim_lifetime);
            } else {
                // Set text for subscription promotion button
                displayText = PriceFormatter.format(this, period, priceAmount.formattedPrice);
                boolean showFreeTrialText = promoSku.supportFreeTrial;
                if (showFreeTrialText) {
                    claimButton.setText(getString(R.string.purchase_claim_subs_with_free_trial, displayText));
                } else {
                    claimButton.setText(getString(R.string.purchase_claim_subs_without_free_trial, displayText));
                }

            }
        }
    }

    @Override
    public final String getSkuListConfig() {
        // Returns null when the intent carries no "sku_config_json" extra.
        return getIntent().getStringExtra("sku_config_json");
    }
}
