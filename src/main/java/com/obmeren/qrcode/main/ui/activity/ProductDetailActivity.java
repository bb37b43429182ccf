/*
 * Shows one scanned product passed to the activity as a ScanItem under the intent extra
 * "product_detail", then sets up a plain title bar and a native ad presenter. Each product field
 * is copied into its view. The four optional rows (category, release date, manufacturer, feature)
 * are hidden when their value is empty or the literal text "null". Without the extra, the product
 * views keep their layout defaults, but the title bar and ad presenter are still set up. The
 * presenter created here is released in onDestroy.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.dispatch.MultiCallbackAdapter;
import app.model.filter.ScanItem;

import com.velvotra.core.AdsManager;
import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import navigation.BackButtonListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ProductDetailActivity extends BaseActivity {
    /**
     * Set once the extra is read; stays null when the intent carries no product.
     */
    public ScanItem product;
    /**
     * Created at most once per instance in onCreate and destroyed in onDestroy.
     */
    public AdsManager.NativeAdPresenter adView;

    public ViewGroup resultCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves every product view as the layout defines it.
            ScanItem product = intent.getParcelableExtra("product_detail");
            if (product != null) {
                ImageView view = findViewById(R.id.img_thumbnail);
                // Glide loads the thumbnail from whatever source product.title holds, bound to
                // this activity's lifecycle.
                Glide.with(this).load(product.title).into(view);
                this.product = product;
                TextView tv_product_title = findViewById(R.id.tv_product_title);
                tv_product_title.setText(product.subtitle);
                TextView tv_price = findViewById(R.id.tv_leader_board);
                tv_price.setText(product.note);
                MaterialRatingBar ratingBar = findViewById(R.id.rating_bar);
                // The bar runs from 0 to 50, and progress is ten times the score, truncated by the
                // int cast: a score of 4.37 gives 43.7, which becomes progress 43 of 50.
                ratingBar.setMax(50);
                int process = (int) (10 * product.score);
                ratingBar.setProgress(process);
                TextView tv_rating_score = findViewById(R.id.tv_rating);
                // The label shows the raw score, not the truncated progress, so 4.37 appears as
                // "4.37" while the bar sits at 43.
                tv_rating_score.setText(String.valueOf(product.score));

                TextView tvRawContent = findViewById(R.id.tv_raw_content);
                tvRawContent.setText(product.location);


                TextView tvCategoryValue = findViewById(R.id.tv_categories);
                String category = product.extra;
                // The literal text "null" counts as empty, and the whole row is hidden rather than
                // just the value view.
                if (!TextUtils.isEmpty(category) && !"null".equals(category)) {
                    tvCategoryValue.setText(product.extra);
                } else {
                    findViewById(R.id.ll_category).setVisibility(View.GONE);
                }

                TextView tvReleaseDateValue = findViewById(R.id.tv_release_date);
                String releaseDate = product.source;
                if (!TextUtils.isEmpty(releaseDate) && !"null".equals(releaseDate)) {
                    tvReleaseDateValue.setText(releaseDate);
                } else {
                    findViewById(R.id.ll_release_date).setVisibility(View.GONE);
                }

                TextView tvManufactureValue = findViewById(R.id.tv_manufacturer);
                String manufacture = product.author;
                if (!TextUtils.isEmpty(manufacture) && !"null".equals(manufacture)) {
                    tvManufactureValue.setText(manufacture);
                } else {
                    findViewById(R.id.ll_manufacturer).setVisibility(View.GONE);
                }

                TextView tvFeatureValue = findViewById(R.id.tv_feature);
                String featureValue = product.tag;
                if (!TextUtils.isEmpty(featureValue) && !"null".equals(featureValue)) {
                    tvFeatureValue.setText(featureValue);
                } else {
                    findViewById(R.id.ll_feature).setVisibility(View.GONE);
                }
            }
        }
        // Initialize TitleBar
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.clearAll();
        configure.titleBar.elevation = 0f;
        configure.setTitleFor(TitleBar.TitleMode.View, getString(R.string.details));
        configure.setLeftButton(new BackButtonListener(this, 3));
        configure.refresh();

        // The presenter is built with a MultiCallbackAdapter bound to this activity; the null
        // check keeps a second onCreate call on the same instance from replacing it.
        resultCard = findViewById(R.id.ads_card_container);
        if (adView == null) {
            adView = AdsManager.getInstance().createNativeAdPresenter(new MultiCallbackAdapter(this));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the presenter setup.
        if (adView != null) {
            adView.destroy();
        }
    }
}
