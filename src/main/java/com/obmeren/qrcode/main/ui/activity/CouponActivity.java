/*
 * Shows a list of coupons read from remote config. getCoupons parses the JSON array stored under
 * config name app and key CouponList into name, discount and link triples. onCreate then copies
 * them into a CouponAdapter shown in a vertical recycler, with a click callback attached.
 */
package com.obmeren.qrcode.main.ui.activity;

import app.remoteconfig.ConfigKey;
import app.remoteconfig.RemoteConfigManager2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CouponAdapter;
import app.base.BaseActivity;
import app.callback2.ClickActionListener;
import app.dispatch.CallbackAdapter;
import app.log.TagLogger;
import app.model.filter.TextTriple;
import app.util2.AdNetworkNames;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class CouponActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public ArrayList<TextTriple> coupons;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        TagLogger log = AdNetworkNames.log;
        // Loaded before the UI is built; null when the config value is missing, the array is empty
        // or the JSON cannot be parsed.
        coupons = getCoupons();

        final TitleBar titleBar = findViewById(R.id.title_bar);
        final TitleBar.Configurator configure = titleBar.getConfigure();
        configure.clearAll();
        titleBar.elevation = 0f;
        configure.setLeftButton(new ClickActionListener(this, 0));
        configure.refresh();

        RecyclerView couponRecyclerView = findViewById(R.id.rv_coupon);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        CouponAdapter couponAdapter = new CouponAdapter();
        // On null the adapter keeps whatever its own coupons list already holds.
        if (coupons != null) {
            couponAdapter.coupons.clear();
            couponAdapter.coupons.addAll(coupons);
        }
        couponAdapter.listener = new CallbackAdapter(this, 8);
        couponRecyclerView.setAdapter(couponAdapter);

    }

    /**
     * Returns null rather than an empty list in every no-coupon case, which onCreate checks before
     * filling the adapter.
     */
    private ArrayList<TextTriple> getCoupons() {
        String name;
        ArrayList<TextTriple> result = null;
        JSONArray jsonArray;
        JSONObject jsonObject;
        String discount;
        String link;
        TextTriple coupon;

        final String configName = "app";
        final String configKey = "CouponList";
        final RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        final ConfigKey configKeyString = remoteConfigManager.getConfigKey(configName, configKey);
        final String jsonArrayString = remoteConfigManager.getString(configKeyString, null);

        if (jsonArrayString != null) {
            try {
                jsonArray = new JSONArray(jsonArrayString);
                // An empty array such as [] leaves result null.
                if (jsonArray.length() > 0) {
                    result = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Entries that are not JSON objects come back as null from optJSONObject
                        // and are skipped, so the result can be shorter than the array.
                        jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            // optString yields an empty string for a missing key, so a coupon with
                            // no link is still added.
                            name = jsonObject.optString("name");
                            discount = jsonObject.optString("discount");
                            link = jsonObject.optString("link");
                            coupon = new TextTriple();
                            coupon.first = name;
                            coupon.second = discount;
                            coupon.third = link;
                            result.add(coupon);
                        }
                    }
                }
            }  catch (JSONException e) {
                AdNetworkNames.log.error(null, e);
            }
        }

        return result;
    }
}
