/*
 * Shows the result of scanning a product barcode. onCreate reads the format and content from the
 * launching intent, builds the title bar and click handlers, starts the presenter's product
 * lookups and shows a progress dialog. The presenter answers through the view callbacks.
 * onProductLoaded fills the product card, merges the result into cachedProduct, then fills the
 * offer list and the price chart. The code image is rendered by generateCodeBitmap and cached in
 * qrCodeBitmap for saving. A storage permission request happens only below API 30. Every finish
 * goes through an interstitial ad helper before the screen closes.
 */
package com.obmeren.qrcode.main.ui.activity;

import app.adapters.ProductPriceAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ScanResultProductView;
import app.contract.ScanResultProductContract;

import com.velvotra.core.AdsManager;
import com.applovin.impl.ps;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.google.android.material.datepicker.r_2;
import com.obmeren.qrcode.common.ui.view.ChartMarkerView;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;

import ads.director.InterstitialAdHelper;
import ads.director.ScreenClickListener;

import app.base.BaseActivity;
import app.callback2.ActionClickListener;
import app.callback2.ActionClickListener2;
import app.callback2.BookWebViewClient;
import app.callback2.FavoritesActionClickListener;
import app.callback2.ProductImageTarget;
import app.callback2.ProductPermissionListener;
import app.callback2.ProductWebViewClient;
import app.callback2.ResultActionClickListener;
import app.db.FavoriteDao;
import app.dialog2.ProgressDialogFragment;
import app.dialog2.ThemedAlertDialog;
import app.dispatch.Analytics;
import app.dispatch.CallbackAdapter;
import app.dispatch.CallbackRouter;
import app.dispatch.ClickDispatcher;
import app.dispatch.StartupTaskRunnable;
import app.feature.MonthDayAxisFormatter;
import app.feature.YearMonthDayAxisFormatter;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.model.filter.ScanItem;
import app.model.filter.ScanResult;
import app.scanner.dialog.AddFavoriteDialog;
import app.share.GenerateQrCodeTask;
import app.share.SaveBitmapToDownloadsTask;
import app.share.SaveFavoriteTask;
import app.util2.IntentHelper;
import app.util2.ShareUtils;

import analytics.tracker.AnalyticsManager;

import androidx.core.content.ContextCompat;
import async.AsyncTaskRunner;
import permission.PermissionRequester;
import mvp.RequiresPresenter;
import app.adtype.AdType;
import org.greenrobot.eventbus.EventBus;
import click.ViewDetailsClickListener;
import permission.PermissionUtils;
import util.StringUtils;
import scene.SceneEvent;
import event.RefreshEvent;
import com.google.zxing.BarcodeFormat;
import copy.CopyActionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import axis.ChartAxis;
import axis.HorizontalAxis;
import axis.VerticalAxis;

import chartdata.ChartEntry;
import chartdata.LineChartData;
import chartdata.LineChartDataSet;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The presenter class comes from the annotation and getPresenter() returns it. The activity
 * implements both the view contract and the favorite-dialog callback, so both kinds of answer
 * write into the same fields.
 */
@RequiresPresenter(ScanResultProductPresenter.class)
public class ScanResultProductActivity extends BaseActivity<ScanResultProductContract> implements ScanResultProductView, AddFavoriteDialog.FavoriteCallback {
    public static final TagLogger LOG = TagLogger.forClass(ScanResultProductActivity.class);
    public ProductInfo.ProductDetails primaryStoreInfo;
    public ProductInfo.ProductDetails secondaryStoreInfo;
    public WebView upcWebView, upcBookWebView;
    /**
     * cachedProduct starts as an empty ProductInfo in onCreate. After each load it is replaced by
     * the presenter's merge of itself with the new product. product holds only the latest load.
     */
    public ProductInfo cachedProduct, product;
    public ProductPriceAdapter priceAdapter;
    public LineChart priceChart;
    public BarcodeFormat barcodeFormat;
    public String rawContent;
    public RelativeLayout productInfoLayout;
    public LinearLayout priceLayout, noPriceLayout, priceHistoryLayout;
    public TextView noResultTitleView, noResultContentView;
    public TitleBar titleBar;
    public TitleBar.TitleButtonInfo favoriteAction;
    public FavoriteDao dialogHelper;
    public Timer delayTimer, refreshTimer;
    public ScanResult productSource;
    /**
     * Null until generateCodeBitmap succeeds; once set, later calls reuse it without rendering
     * again.
     */
    public Bitmap qrCodeBitmap;
    public PermissionRequester permissionHelper;
    /**
     * When set, onStart saves the code image once and then clears the flag.
     */
    public boolean shouldSaveOnStart;
    public String pendingFavoriteContent;
    /**
     * Collects display fields from the loaded product, and several fields hold data other than
     * their names say. For example, title gets the first image URL, location gets the raw content
     * with its format, and source gets the formatted release date.
     */
    public ScanItem productDisplayInfo;
    public String pendingOpenUrl;
    /**
     * isSpecialCode is true only when the scanned content equals one fixed code, and it switches
     * on the offer filter in refreshPriceList.
     */
    public boolean hasPendingOpenUrl, hasPendingFavorite, isSpecialCode = false;
    /**
     * This single instance becomes the price adapter's listener in onCreate.
     */
    public final ProductPermissionListener priceItemListener = new ProductPermissionListener(this);
    public AdsManager.NativeAdPresenter adBanner;
    public ViewGroup adsCardContainer;
    public View adDividerView;
    public ImageView directorImageView;

    /**
     * Opens the URL in the in-app browser activity as a view intent and marks the launch as
     * external through an extra.
     */
    public static void openInBrowser(Activity activity, String url) {
        Intent browserIntent = new Intent(activity, WebBrowserActivity.class);
        browserIntent.putExtra("isFromExternal", true);
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * No-op while qrCodeBitmap is null. The save runs through AsyncTaskRunner. On failure, a toast is
     * shown and the show-code sheet is dismissed. Cancellation does nothing.
     */
    public void saveQrCodeImage() {
        if (qrCodeBitmap == null) return;
        SaveBitmapToDownloadsTask task = new SaveBitmapToDownloadsTask(qrCodeBitmap);
        task.listener = new SaveBitmapToDownloadsTask.Listener() {

            @Override
            public void onSaved(@Nullable File savedFile, boolean success) {
                // A save counts only when the task reports success and the file really exists.
                // scanMediaFile gets the absolute path before the same path is shown in a long
                // toast.
                if (success && savedFile != null && savedFile.exists()) {
                    String filePath = savedFile.getAbsolutePath();
                    ShareUtils.scanMediaFile(ScanResultProductActivity.this, filePath);
                    Toast.makeText(ScanResultProductActivity.this, getString(R.string.toast_saved_qr_code_with_path, filePath), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ScanResultProductActivity.this, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
                    IntentHelper.dismissShowCodeSheet(ScanResultProductActivity.this);
                }
            }

            @Override
            public void onCancelled() {
            }
        };
        // The listener is assigned before execute, so the task has it when it reports back.
        AsyncTaskRunner.execute(task);
    }

    @Override
    public void hideProgressDialog() {
        if (isFinishing()) return;

        // The tag must match the one used when onCreate shows the dialog; a fragment of another
        // type under that tag is left alone.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissSafely(this);
        }
    }

    /**
     * Plots the price points on the line chart and writes the lowest and highest price under it. A
     * null or empty list hides the whole history section instead.
     */
    public void showPriceHistory(List<ProductInfo.PricePoint> priceHistory) {
        if (priceHistory != null && priceHistory.size() != 0) {
            priceHistoryLayout.setVisibility(View.VISIBLE);
            // maxPrice starts at 0 and minPrice at Float.MAX_VALUE, so the first point sets both;
            // points 1999 and 2499 end as minimum 19.99 and maximum 24.99.
            float maxPrice = 0f;
            float minPrice = Float.MAX_VALUE;
            ArrayList<ChartEntry> entries = new ArrayList<>();
            for (ProductInfo.PricePoint pricePoint : priceHistory) {
                // Stored prices are divided by 100, so a stored 1999 is plotted and labelled as
                // 19.99. Each point's timestamp becomes its x value.
                float price = pricePoint.price / 100f;
                if (price > maxPrice) maxPrice = price;
                if (price < minPrice) minPrice = price;

                ChartEntry entry = new ChartEntry(pricePoint.timestamp, price);
                entries.add(entry);
            }

            LineChartDataSet priceDataSet = new LineChartDataSet(getString(R.string.price), entries);
            int chartColor = ContextCompat.getColor(this, R.color.product_price_color);
            // The color lists may be null, so each is created if needed, then cleared and given
            // the single price color.
            if (priceDataSet.circleColors == null) {
                priceDataSet.circleColors = new ArrayList<>();
            }
            priceDataSet.circleColors.clear();
            priceDataSet.circleColors.add(chartColor);
            int highlightColor = ContextCompat.getColor(this, R.color.white);
            priceDataSet.circleHoleColor = highlightColor;
            int circleColor = ContextCompat.getColor(this, R.color.product_price_color);
            if (priceDataSet.colors == null) {
                priceDataSet.colors = new ArrayList<>();
            }
            priceDataSet.colors.clear();
            priceDataSet.colors.add(circleColor);
            int fillColor = ContextCompat.getColor(this, R.color.product_price_color);
            priceDataSet.valueTextColors.clear();
            priceDataSet.valueTextColors.add(fillColor);
            // Values and circles are switched off, leaving only the line with the gradient fill
            // beneath it.
            priceDataSet.drawValues = false;
            priceDataSet.drawCircles = false;
            priceDataSet.drawCircleHole = false;
            Drawable gradientDrawable = ContextCompat.getDrawable(this, R.drawable.gradient_chart);
            priceDataSet.fillDrawable = gradientDrawable;
            priceDataSet.lineMode = 4;
            LineChartData chartData = new LineChartData(priceDataSet);
            priceDataSet.highlightEnabled = false;
            priceDataSet.drawFilled = true;
            MarkerView markerView = new ChartMarkerView(this, new YearMonthDayAxisFormatter());
            markerView.setChartView(priceChart);
            priceChart.getLegend().enabled = false;
            priceChart.setMarker(markerView);
            priceChart.setScaleYEnabled(false);
            priceChart.getDescription().enabled = false;
            priceChart.setData(chartData);

            // The x axis labels the timestamps with the month-day formatter and draws no grid or
            // axis line. The marker formats the same values with the year included.
            HorizontalAxis xAxis = priceChart.getXAxis();
            xAxis.labelPosition = 2;
            xAxis.drawGridLines = false;
            xAxis.drawAxisLine = false;
            xAxis.valueFormatter = new MonthDayAxisFormatter(); //x轴文字是日期

            ChartAxis yAxis = priceChart.getAxisLeft();
            yAxis.drawGridLines = true;
            int axisLineColor = ContextCompat.getColor(this, R.color.divide_line);
            yAxis.gridColor = axisLineColor;
            yAxis.drawAxisLine = false;

            VerticalAxis rightYAxis = priceChart.getAxisRight();//不去在意右侧Y轴
            rightYAxis.drawGridLines = false;
            rightYAxis.drawAxisLine = false;
            rightYAxis.enabled = false;

            // invalidate redraws the chart with the new data and axis settings.
            priceChart.invalidate();

            TextView tvLowestPrice = (TextView) findViewById(R.id.tv_lowest_price);
            TextView tvHighestPrice = (TextView) findViewById(R.id.tv_highest_price);
            tvLowestPrice.setText("$" + minPrice);
            tvHighestPrice.setText("$" + maxPrice);
        } else {
            priceHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * From API 30 the save runs directly. Below it, WRITE_EXTERNAL_STORAGE is checked first; if it
     * is missing, a permission request goes out with a ProductPermissionListener instead of
     * saving.
     */
    public void checkStoragePermissionAndSave() {
        if (qrCodeBitmap == null) return;

        if (Build.VERSION.SDK_INT >= 30) {
            saveQrCodeImage();
        } else if (Build.VERSION.SDK_INT < 30 && !PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new ProductPermissionListener(this), false, true);
        } else {
            saveQrCodeImage();
        }
    }

    /**
     * Calls back true at once when a bitmap is already cached. Otherwise it renders rawContent in
     * barcodeFormat on the task runner, then stores the bitmap and calls back true. If rendering
     * fails, it logs and calls back false.
     */
    public void generateCodeBitmap(BitmapResultCallback callback) {
        if (qrCodeBitmap != null) {
            callback.onResult(true);
            return;
        }

        GenerateQrCodeTask task = new GenerateQrCodeTask(rawContent, barcodeFormat);
        task.listener = new GenerateQrCodeTask.ListenerAdapter() {
            @Override
            public void onBitmap(@Nullable Bitmap bitmap, boolean success) {
                if (!success) {
                    LOG.error("Fail to generate code bitmap", null);
                    callback.onResult(false);
                    return;
                }
                qrCodeBitmap = bitmap;
                callback.onResult(true);
            }
        };
        AsyncTaskRunner.execute(task);
    }

    /**
     * Sends the view-code click event with the scan type, then asks for the code bitmap with a
     * scene callback that handles the result.
     */
    public void onViewCodeClicked() {
        AnalyticsManager instance = AnalyticsManager.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", productSource.type.name());
        instance.sendEvent("CLK_ViewCode", hashMap);
        if (productSource != null) {
            generateCodeBitmap(new SceneEvent(this, 5));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshPriceList() {
        // Only cachedProduct is read here, so onProductLoaded merges first and calls this
        // afterwards. Nothing changes when the merged product has no details.
        ProductInfo.ProductDetails first = cachedProduct.details;
        if (first == null) {
            return;
        }
        // With no offers, the placeholder layout (which onCreate gives a click handler) replaces
        // the list.
        if (first.offers == null || first.offers.size() == 0) {
            noPriceLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
        } else {
            noPriceLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);

            // For the special code, the last offer priced below 1 is hidden
            ProductInfo.Offer itemToRemove = null;
            if (isSpecialCode) {
                // The loop keeps the last match, so with offers priced 0.5, 3 and 0.2 only the 0.2
                // offer is removed. The removal changes the cached list itself, so the offer stays
                // gone on later refreshes.
                for (ProductInfo.Offer storeItem : first.offers) {
                    if (storeItem.price < 1) {
                        itemToRemove = storeItem;
                    }
                }

                if (itemToRemove != null) {
                    first.offers.remove(itemToRemove);
                }
            }

            // The adapter's items are replaced as a whole and the full list is redrawn, which is
            // why the notifyDataSetChanged lint warning is suppressed.
            priceAdapter.items.clear();
            priceAdapter.items.addAll(first.offers);
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An interstitial is shown first only when the ad manager allows one for this placement and
     * has one ready. Whether the ad is dismissed or fails to show, the same URL opens afterwards,
     * so the browser opens on all three paths.
     */
    public void openBrowserWithAd(String url) {
        if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") && AdsManager.getInstance().isAdReady()) {
            AdsManager.getInstance().showInterstitialAd(this, "I_OpenBrowser", new AdsManager.AppOpenAdListener() {
                @Override
                public void onAdDismissed() {
                    openInBrowser(ScanResultProductActivity.this, url);
                }

                @Override
                public void onAdFailedToShow() {
                    openInBrowser(ScanResultProductActivity.this, url);
                }
            });
        } else {
            openInBrowser(this, url);
        }
    }

    /**
     * The favorite state shows the favorites icon without tint, and the other state shows the
     * bookmark icon with the color filter. The title bar then redraws its buttons, and a
     * RefreshEvent goes out on the default EventBus.
     */
    public void updateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteAction.useColorFilter = false;
            favoriteAction.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_favorites);
        } else {
            favoriteAction.useColorFilter = true;
            favoriteAction.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark);
        }

        titleBar.updateRightButtons();
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onFavoriteAdded(String content) {
        // Saves the scan with the user's content on the task runner. Success shows a toast and
        // sets the icon from the saved state, failure only shows a toast, and cancellation does
        // nothing.
        SaveFavoriteTask task = new SaveFavoriteTask(this, productSource, content);
        task.listener = new SaveFavoriteTask.SaveListener() {
            @Override
            public void onSaveResult(boolean success, boolean isFavorite) {
                if (success) {
                    Toast.makeText(ScanResultProductActivity.this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                    updateFavoriteIcon(isFavorite);
                } else {
                    Toast.makeText(ScanResultProductActivity.this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSaveCancelled() {

            }
        };
        AsyncTaskRunner.execute(task);
    }

    @Override
    public void onPendingFavorite(String content) {
        // Only records the request in fields; a finishing activity drops it.
        if (isFinishing()) return;

        hasPendingFavorite = true;
        pendingFavoriteContent = content;
    }

    @Override
    public void onProductLoaded(ProductInfo productInfo) {
        // Ignored once finishing. The progress dialog is dismissed before anything else, so it
        // closes even when the product has no title.
        if (isFinishing()) return;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissSafely(this);
        }

        product = productInfo;
        // The product card is filled only when a non-empty title exists. Otherwise the no-result
        // views stay visible and the card stays disabled, but the merge and price steps below
        // still run.
        if (productInfo != null && productInfo.details != null && !TextUtils.isEmpty(productInfo.details.title)) {
            noResultTitleView.setVisibility(View.GONE);
            noResultContentView.setVisibility(View.GONE);
            // The card starts disabled in onCreate and becomes clickable only here.
            productInfoLayout.setClickable(true);
            productInfoLayout.setEnabled(true);
            directorImageView.setVisibility(View.VISIBLE);
            ImageView img = (ImageView) findViewById(R.id.img_thumbnail);
            TextView title = (TextView) findViewById(R.id.tv_product_title);
            title.setVisibility(View.VISIBLE);
            if (product.details != null) {
                List<String> productImages = product.details.images;
                if (productImages != null && !productImages.isEmpty()) {
                    // Only the first image is loaded into the thumbnail through Glide, and its URL
                    // is also kept in productDisplayInfo.title.
                    String imageSrc = productImages.get(0);
                    productDisplayInfo.title = imageSrc;
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this).load(imageSrc);
                    requestBuilder.into(new ProductImageTarget(this, img));
                }

                String productTitle = product.details.title;
                // The presenter gets the title together with the raw content before the view shows
                // it.
                getPresenter().updateProduct(productTitle, rawContent);
                title.setText(productTitle);
                productDisplayInfo.subtitle = productTitle;
            }

            TextView leaderBoard = (TextView) findViewById(R.id.tv_leader_board);
            leaderBoard.setVisibility(View.VISIBLE);
            LinearLayout rankLayout = (LinearLayout) findViewById(R.id.ll_product_rank);
            rankLayout.setVisibility(View.VISIBLE);
            // Picks the entry with the smallest rank number. With rank 12 in one category and 3 in
            // another, the second category wins and the label becomes that category, a bar, and
            // the formatted top-rank text. An empty list or a best rank of 0 or less hides the
            // rank row.
            if (product.salesRanks != null) {
                String bestCategory = null;
                int bestRank = Integer.MAX_VALUE;
                for (ProductInfo.SalesRank salesRank : product.salesRanks) {
                    String category = salesRank.category.name;
                    int rank = salesRank.rank;
                    if (rank < bestRank) {
                        bestCategory = category;
                        bestRank = rank;
                    }
                }

                if (bestCategory != null && bestRank > 0) {
                    String leaderString = bestCategory + " | " + getString(R.string.rank_top, bestRank);
                    productDisplayInfo.note = leaderString;
                    leaderBoard.setText(leaderString);
                } else {
                    rankLayout.setVisibility(View.GONE);
                }
            }

            LinearLayout ratingLayout = (LinearLayout) findViewById(R.id.ll_rating);
            TextView ratingTextView = (TextView) findViewById(R.id.tv_rating);
            // Ratings are kept in tenths on a 0 to 50 range: a stored 45 shows as 4.5 and fills 45
            // of the bar's 50 steps. A negative rating hides the rating row.
            int rating = product.rating;
            if (rating < 0) {
                ratingLayout.setVisibility(View.GONE);
            }
            float ratingScore = (float) rating * 1f / 10f;
            ratingTextView.setText(String.valueOf(ratingScore));
            productDisplayInfo.score = ratingScore;
            MaterialRatingBar ratingBar = (MaterialRatingBar) findViewById(R.id.rating_bar);
            ratingBar.setMax(50);
            ratingBar.setProgress(rating);

            if (product != null) {
                List<ProductInfo.Category> categories = product.categories;
                if (categories != null) {
                    String product_categories = "";

                    String stampData;
                    // The first category name goes through StringUtils.append onto the empty
                    // string. Every later name is joined with " and ", and the result goes into
                    // productDisplayInfo.extra.
                    for (ProductInfo.Category category : categories) {
                        stampData = category.name;
                        if (TextUtils.isEmpty(product_categories)) {
                            product_categories = StringUtils.append(product_categories, stampData);
                        } else {
                            product_categories = product_categories + " and " + stampData;
                        }
                    }

                    productDisplayInfo.extra = product_categories;
                }

                int releaseDate = product.releaseDate;
                // -1 marks a missing release date. java.util.Date counts years from 1900 and
                // months from 0, hence the two offsets, and the date is formatted back as
                // yyyy-MM-dd.
                if (releaseDate != -1) {
                    // The release date is packed as yyyyMMdd
                    int year = releaseDate / 10000;
                    int month = (releaseDate % 10000) / 100;
                    int day = releaseDate % 100;
                    Date date = new Date(year - 1900, month - 1, day);
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = dateFormat.format(date);
                    productDisplayInfo.source = formattedDate;
                }

                if (product.details != null) {
                    String manufacturerField = product.details.manufacturer;
                    productDisplayInfo.author = manufacturerField;
                }

                if (product.features != null) {
                    String featureField = "";
                    // Each feature is folded into one string through StringUtils.append and stored
                    // as productDisplayInfo.tag.
                    for (String feature : product.features) {
                        featureField = StringUtils.append(featureField, feature);
                    }

                    productDisplayInfo.tag = featureField;
                }
            }
        }

        // The merge runs whether or not a title was found, and refreshPriceList reads only the
        // merged result. The price history uses the first price list and falls back to the second
        // only when the first is null.
        ProductInfo mergedProduct = getPresenter().mergeProductInfo(cachedProduct, product);
        this.cachedProduct = mergedProduct;
        refreshPriceList();
        if (product.amazonPrices != null) {
            showPriceHistory(product.amazonPrices);
        } else if (product.ebayNewPrices != null) {
            showPriceHistory(product.ebayNewPrices);
        }
    }

    @Override
    public void finish() {
        InterstitialAdHelper.tryShowAd(this, "I_CloseScanResult", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onClosed() {
                ScanResultProductActivity.super.finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_product);
        // Helpers, timers and the empty cached product are created before the intent is read, so
        // onDestroy finds them even when the screen closes early on empty content.
        dialogHelper = new FavoriteDao(this);
        productDisplayInfo = new ScanItem();
        permissionHelper = new PermissionRequester(this, com.google.ads.mediation.pangle.R.string.app_name);
        permissionHelper.register();
        delayTimer = new Timer();
        refreshTimer = new Timer();
        cachedProduct = new ProductInfo();

        Intent intent = getIntent();
        if (intent != null) {
            // The format extra is an ordinal into BarcodeFormat.values(), with 11 used when the
            // extra is absent.
            barcodeFormat = BarcodeFormat.values()[intent.getIntExtra("qr_format", 11)];
            rawContent = intent.getStringExtra("qr_content_value");
            // Putting the constant first keeps a null content from throwing; a match turns on the
            // offer filter in refreshPriceList.
            if ("370839592176".equals(rawContent)) {
                isSpecialCode = true;
            }

            // UPC-A, UPC-E, EAN-13 and EAN-8 are logged as bar, QR codes as qr, and every other
            // format as others.
            if (barcodeFormat != BarcodeFormat.UPC_A && barcodeFormat != BarcodeFormat.UPC_E
                    && barcodeFormat != BarcodeFormat.EAN_13 && barcodeFormat != BarcodeFormat.EAN_8) {
                if (barcodeFormat == BarcodeFormat.QR_CODE) {
                    Analytics.logEvent("type", "qr", AnalyticsManager.getInstance(), "scan_result");
                } else {
                    Analytics.logEvent("type", "others", AnalyticsManager.getInstance(), "scan_result");
                }
            } else {
                Analytics.logEvent("type", "bar", AnalyticsManager.getInstance(), "scan_result");
            }

            LOG.info("mBarcodeFormat: " + barcodeFormat + ", mRawContent: " + rawContent);
        }

        // Null or empty content cannot be looked up, so a toast is shown and the screen closes
        // before any view is wired.
        if (TextUtils.isEmpty(rawContent)) {
            Toast.makeText(this, R.string.msg_invalid_qr_code_content, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // productSource is parsed before the title bar is built, because the title comes from the
        // scan type's label.
        productSource = ScanResult.parse(this, barcodeFormat, rawContent);
        ArrayList<TitleBar.TitleButtonInfo> rightButtonItems = new ArrayList<>();
        // The favorite button is kept in favoriteAction so updateFavoriteIcon can swap its icon
        // later; it starts as the unfilled bookmark.
        favoriteAction = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark), new TitleBar.NameResHolder(R.string.favorite), new ps(this, 3));
        rightButtonItems.add(favoriteAction);
        rightButtonItems.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_copy), new TitleBar.NameResHolder(R.string.copy), new CopyActionListener(this, 5)));
        rightButtonItems.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_save), new TitleBar.NameResHolder(R.string.save), new CallbackAdapter(this, 10)));
        rightButtonItems.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_share), new TitleBar.NameResHolder(R.string.share), new app.ads2.CallbackAdapter(this)));
        TitleBar.TitleButtonInfo print = new TitleBar.TitleButtonInfo();
        print.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_print);
        print.nameResHolder = new TitleBar.NameResHolder(R.string.print);
        print.onClickListener = new ClickDispatcher(this, 6);
        rightButtonItems.add(print);
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, productSource.type.getLabel(this));
        configure.titleBar.elevation = 0;
        configure.setLeftButton(new ScreenClickListener(this, 3));
        configure.titleBar.rightButtonItems = rightButtonItems;
        int titleTextColor = ContextCompat.getColor(this, R.color.text_first);
        configure.titleBar.titleTextColor = titleTextColor;
        configure.setRightButtonCount(2);
        configure.refresh();

        upcWebView = findViewById(R.id.webView_min);
        upcBookWebView = findViewById(R.id.webView_book_min);
        // Both web views run JavaScript and load pages for the raw content further down, each with
        // its own client receiving the page events.
        upcWebView.getSettings().setJavaScriptEnabled(true);
        upcBookWebView.getSettings().setJavaScriptEnabled(true);
        upcWebView.setWebViewClient(new ProductWebViewClient(this));
        upcBookWebView.setWebViewClient(new BookWebViewClient(this));

        TextView rawCodeView = (TextView) findViewById(R.id.tv_raw_content);
        // The content and format name joined by a comma is shown under the code, stored as
        // productDisplayInfo.location, and reused as the no-result text.
        String rawString = rawContent + ", " + barcodeFormat;
        productDisplayInfo.location = rawString;
        rawCodeView.setText(rawString);
        TextView _codeView = (TextView) findViewById(R.id.tv_view);
        _codeView.setOnClickListener(new ViewDetailsClickListener(this, 4));
        View viewCodeBtn = findViewById(R.id.v_view_code);
        viewCodeBtn.setOnClickListener(new ActionClickListener2(this, 0));

        RecyclerView priceRecyclerView = (RecyclerView) findViewById(R.id.rv_price);
        // Orientation 1 is LinearLayoutManager's vertical constant, and the list is not reversed.
        priceRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        priceAdapter = new ProductPriceAdapter();
        priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.listener = priceItemListener;
        priceChart = (LineChart) findViewById(R.id.chart);

        RelativeLayout layoutGoogle = (RelativeLayout) findViewById(R.id.rl_google_search);
        layoutGoogle.setOnClickListener(new ResultActionClickListener(this, 2));
        RelativeLayout imgBarcode = (RelativeLayout) findViewById(R.id.rl_bar_code_product_info);
        productInfoLayout = imgBarcode;
        // The product card stays disabled and unclickable until onProductLoaded finds a titled
        // product.
        imgBarcode.setClickable(false);
        productInfoLayout.setEnabled(false);
        imgBarcode.setOnClickListener(new FavoritesActionClickListener(this, 2));

        RelativeLayout amazonLayout = (RelativeLayout) findViewById(R.id.rl_amazon_search);
        amazonLayout.setOnClickListener(new ActionClickListener(this, 1));
        RelativeLayout ebayLayout = (RelativeLayout) findViewById(R.id.rl_ebay_search);
        ebayLayout.setOnClickListener(new r_2(this, 3));
        RelativeLayout openFoodLayout = (RelativeLayout) findViewById(R.id.rl_open_food);
        openFoodLayout.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 4));
        RelativeLayout walmartLayout = (RelativeLayout) findViewById(R.id.rl_walmart_search);
        walmartLayout.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 1));

        noPriceLayout = findViewById(R.id.no_price_displayed);
        noPriceLayout.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 1));
        priceLayout = findViewById(R.id.ll_price);
        priceHistoryLayout = findViewById(R.id.ll_history_price);
        adsCardContainer = findViewById(R.id.ads_card_container);
        adDividerView = findViewById(R.id.view_ad_divider);
        // The native ad presenter is created only when absent, and onDestroy destroys it.
        if (adBanner == null) {
            adBanner = AdsManager.getInstance().createNativeAdPresenter(new CallbackRouter(this, 11));
        }

        noResultTitleView = findViewById(R.id.tv_no_result);
        noResultContentView = findViewById(R.id.tv_no_result_code_content);
        noResultContentView.setText(rawString);
        directorImageView = findViewById(R.id.img_director);
        directorImageView.setVisibility(View.GONE);
        // The presenter calls start only after every view field is assigned, because its callbacks
        // write into those views.
        getPresenter().loadProduct(rawContent);
        getPresenter().refreshStores();
        getPresenter().reloadProduct();
        // The raw content is appended unencoded to each page address.
        upcWebView.loadUrl("https://www.upczilla.com/item/" + rawContent);
        upcBookWebView.loadUrl("https://www.upcitemdb.com/upc/" + rawContent);
        getPresenter().checkFavorite(rawContent);

        // The progress dialog is shown under the tag that hideProgressDialog and onProductLoaded
        // search for, with no owner tag and no listener.
        ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
        params.message = getString(R.string.load_product_info);
        params.ownerTag = null;
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", params);
        progressDialog.setArguments(arguments);
        progressDialog.listener = null;
        dialogManager.showDialogFragmentSafely(progressDialog, "ProgressDialogFragment");
        //5秒定时器
        new Handler().postDelayed(new StartupTaskRunnable(this, 6), 5000);
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate.
        permissionHelper.unregister();
        // The hidden pages stop first, so no page start schedules on a cancelled timer.
        if (upcWebView != null) {
            upcWebView.destroy();
            upcBookWebView.destroy();
        }
        // Cancelling the timers drops any tasks still scheduled on them.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        AdsManager.NativeAdPresenter nativeAdPresenter = adBanner;
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared right after the save starts, so a later onStart does not save again.
        if (shouldSaveOnStart) {
            saveQrCodeImage();
            shouldSaveOnStart = false;
        }
    }


    @Override
    public void onOpenUrlRequested(String url) {
        if (isFinishing()) return;

        hasPendingOpenUrl = true;
        pendingOpenUrl = url;
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        if (isFinishing()) return;

        updateFavoriteIcon(isFavorite);
    }

    /**
     * Offers two share choices in a fixed order: the code content at index 0 and the code image at
     * index 1. Cancel closes the dialog without a listener.
     */
    public static class ShareDialogFragment extends ThemedAlertDialog.ActivityHost<ScanResultProductActivity> {
        public static final int INITIAL_OPTION = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ThemedAlertDialog.ChoiceItem> groupData = new ArrayList<>();
            groupData.add(new ThemedAlertDialog.ChoiceItem(getString(R.string.text_code_content)));
            groupData.add(new ThemedAlertDialog.ChoiceItem(getString(R.string.text_code_image)));
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.share);
            com.facebook.login.i_2 onClickListener = new com.facebook.login.i_2(this, 1);
            builder.choiceItems = groupData;
            builder.choiceItemsListener = onClickListener;
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Reports whether qrCodeBitmap is ready after generateCodeBitmap; false means rendering
     * failed.
     */
    public interface BitmapResultCallback {
        void onResult(boolean success);
    }
}
