/*
 * Shows the create-code tab as a grid of twelve content types and sends a tap on a type to the
 * screen that builds that kind of code. loadCodeTypes builds the list and adapter when the view is
 * created. It builds them again whenever EventBus delivers a license change, which is why the
 * fragment registers in onViewCreated and unregisters in onDestroyView. An app type goes through
 * an app picker, whose result becomes a store link that is previewed. Every other type opens the
 * content input screen with the type's code.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.CodeTypeAdapter;
import app.billing.LicenseStore;
import app.dispatch.MultiCallback;
import app.feature.ContextCache;
import app.model.filter.ContentType;
import app.model.filter.ResultContext;
import app.ui3.BaseTitleBarFragment;
import app.util.SystemUtils;
import util.StringUtils;
import analytics.tracker.AnalyticsManager;
import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class CreateCodeFragment extends BaseTitleBarFragment {
    public static final int DEFAULT_VALUE = 0;

    public CodeTypeAdapter codeTypeAdapter;
    public ThinkRecyclerView typeList;
    
    /**
     * Request code for the app picker; onActivityResult matches it to tell this result apart from
     * others, which go to super.
     */
    private static final int REQ_CODE_CHOOSE_APP = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters along with the view, so license changes stop rebuilding a list that no
        // longer exists; the check matches the guarded register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TitleBar titleBar = view.findViewById(R.id.title_bar);
        int statusBarSize = SystemUtils.getStatusBarHeight(getContext());
        // The top margin equals the status bar height, which pushes the title bar below the status
        // bar; these new params replace whatever the layout set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarSize, 0, 0);
        titleBar.setLayoutParams(params);

        TitleBar.Configurator titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitleRes(R.string.title_create_code);
        titleBarConfigure.refresh();
 
        typeList = view.findViewById(R.id.rv_code_types);
        loadCodeTypes();

        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onViewCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Analytics
        AnalyticsManager.getInstance().sendEvent("ACT_EnterCreate", null);
    }
    
    @Override
    public void markSelected() {
        ready = true;
        SystemUtils.setStatusBarColor(requireActivity().getWindow(), androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white));
        SystemUtils.setLightStatusBar(requireActivity().getWindow(), true);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadCodeTypes() {
        Context context = getContext();
        // Lazily create the shared cache
        if (ContextCache.instance == null) {
            synchronized (ContextCache.class) {
                if (ContextCache.instance == null) {
                    ContextCache.instance = new ContextCache(context);
                }
            }
        }
        ContextCache contextCache = ContextCache.instance;
        List<ResultContext> contexts = new ArrayList<>();
        Context cacheContext = contextCache.context;
        // The order of these adds is the order of cells in the grid, filled row by row.
        contexts.add(new ResultContext(cacheContext, ContentType.URL));
        contexts.add(new ResultContext(cacheContext, ContentType.TEXT));
        contexts.add(new ResultContext(cacheContext, ContentType.APP));
        contexts.add(new ResultContext(cacheContext, ContentType.PHONE));
        contexts.add(new ResultContext(cacheContext, ContentType.CONTACT));
        contexts.add(new ResultContext(cacheContext, ContentType.SMS));
        contexts.add(new ResultContext(cacheContext, ContentType.EMAIL));
        contexts.add(new ResultContext(cacheContext, ContentType.FACEBOOK));
        contexts.add(new ResultContext(cacheContext, ContentType.INSTAGRAM));
        contexts.add(new ResultContext(cacheContext, ContentType.TWITTER));
        contexts.add(new ResultContext(cacheContext, ContentType.WHATSAPP));
        contexts.add(new ResultContext(cacheContext, ContentType.YOUTUBE));
        // Each call replaces the old adapter with a new one, so a license change rebuilds the
        // whole list.
        codeTypeAdapter = new CodeTypeAdapter(contexts);
        codeTypeAdapter.listener = new MultiCallback(this, 8);

        // The value from getScreenMaxDp is divided by 200 in integer division, and the quotient
        // becomes the column count only when it exceeds two. For example, 900 gives 4 and 650
        // gives 3, while 480 gives 2 and keeps the default of two columns.
        int columnCount = 2;
        int screenWidthDp = (int)SystemUtils.getScreenMaxDp(requireContext());
        if (screenWidthDp / 200 > 2) {
             columnCount = screenWidthDp / 200;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        typeList.setLayoutManager(layoutManager);
        typeList.setAdapter(codeTypeAdapter);
        codeTypeAdapter.notifyDataSetChanged();
    }

    /**
     * CreateCodeItemCallback calls this once an app-open ad is dismissed or fails to show, so both
     * ad outcomes end here.
     */
    public final void onCodeTypeClicked(ResultContext resultContext) {
        if (resultContext.type == ContentType.APP) {
            Intent intent = new Intent(getContext(), ChooseAppActivity.class);
            startActivityForResult(intent, REQ_CODE_CHOOSE_APP, null);
        } else {
            Intent intent = new Intent(getContext(), InputCodeContentActivity.class);
            intent.putExtra("qr_item_type_value", resultContext.type.code);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_CHOOSE_APP) {
            if (resultCode == -1 && data != null && data.getStringExtra("SELECTED_APP_PKG") != null) {
                String selectedPkg = data.getStringExtra("SELECTED_APP_PKG");
                String appUrl = StringUtils.concat("market://details?id=", selectedPkg);
                Intent intent = new Intent(getContext(), PreviewCodeActivity.class);
                intent.putExtra("qr_content_value", appUrl);
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseChanged(LicenseStore.LicenseChangeEvent event) {
        // Skipped once the fragment is detached, since loadCodeTypes needs requireContext and the
        // list view.
        if (isDetached()) {
            return;
        }
        loadCodeTypes();
    }
}
