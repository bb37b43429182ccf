/*
 * Shows the AI scan tab: a two-column grid of seven scan types whose taps go to itemClickListener,
 * plus a premium icon in the title bar. Types that need the camera screen are started through an
 * activity result launcher, while document scan and the browser are plain activity starts.
 * markSelected restyles the status bar when the tab is selected, and creating the tab's view sends
 * an analytics event.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.ScanTabAdapter;
import app.dispatch.CallbackRouter;
import app.dispatch.ItemClickCallback;
import app.log.TagLogger;
import app.model.filter.AiScanType;
import app.ui3.BaseTitleBarFragment;
import app.util.SystemUtils;
import analytics.tracker.AnalyticsManager;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class FindByPicFragment extends BaseTitleBarFragment {
    public static final int DEFAULT_VALUE = 0;
    static {
        TagLogger.forClass(FindByPicFragment.class);
    }

    public int pageIndex;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; results are handed to CallbackRouter with 13.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new CallbackRouter(this, 13));

    /**
     * Created once per fragment and given to the adapter built in each onCreateView.
     */
    public final ItemClickCallback itemClickListener = new ItemClickCallback(this, 6);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_by_pic, container, false);
        RelativeLayout rlTitleBar = (RelativeLayout) view.findViewById(R.id.rl_title_bar);
        int statusBarSize = SystemUtils.getStatusBarHeight(getContext());
        // Reuses the bar's existing RelativeLayout params and adds a top margin of the status bar
        // height, so the bar sits below the status bar; the cast requires the bar's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitleBar.getLayoutParams();
        params.setMargins(0,statusBarSize,0,0);
        rlTitleBar.setLayoutParams(params);

        ImageView ivGoPremium = (ImageView) view.findViewById(R.id.iv_ai_scan_pro);
        ivGoPremium.setOnClickListener(new com.facebook.login.g_2(this, 3));

        ThinkRecyclerView scanTypeList = (ThinkRecyclerView) view.findViewById(R.id.tv_scan_type);
        // The column count is fixed at two here, whatever the screen size.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        scanTypeList.setLayoutManager(layoutManager);

        // List order sets the grid order, two per row: translations and document scan form the
        // first row, and math sits alone in the fourth.
        List<AiScanType> scanTypes = new ArrayList<>();
        scanTypes.add(AiScanType.TRANSLATIONS);
        scanTypes.add(AiScanType.DOC_SCAN);
        scanTypes.add(AiScanType.PLANT);
        scanTypes.add(AiScanType.ANIMAL);
        scanTypes.add(AiScanType.PRODUCT);
        scanTypes.add(AiScanType.AI_BROWSER);
        scanTypes.add(AiScanType.MATH);

        ItemClickCallback listener = itemClickListener;
        ScanTabAdapter scanTabAdapter = new ScanTabAdapter(scanTypes, listener);

        scanTypeList.setAdapter(scanTabAdapter);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void prepareTab() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.getInstance().sendEvent("ACT_EnterFindByPic", null);
    }

    /**
     * A scan type was chosen: document scan and the AI browser have their own screens; the other
     * types open the camera screen for that type, whose OK result returns to this tab.
     */
    public final void onScanTypeClicked(AiScanType type) {
        Context context = getContext();
        // A null context means the fragment is not attached, so no screen is started.
        if (context == null) {
            return;
        }
        if (type == AiScanType.DOC_SCAN) {
            startActivity(new Intent(context, DocScanResultActivity.class));
        } else if (type == AiScanType.AI_BROWSER) {
            startActivity(new Intent(context, WebBrowserActivity.class));
        } else {
            Intent intent = new Intent(context, FindByPicActivity.class);
            // The scene is passed as the enum constant's name, so renaming a constant changes the
            // value the camera screen receives.
            intent.putExtra("key_AiScanScene", type.name());
            pickImageLauncher.launch(intent);
        }
    }

    @Override
    public void markSelected() {
        ready = true;

        // The status bar is styled only when both getActivity() and the context are non-null.
        // Otherwise only ready is set.
        if (getActivity() != null && getContext() != null) {
            SystemUtils.setStatusBarColor(getActivity().getWindow(), Color.WHITE);
            SystemUtils.setLightStatusBar(getActivity().getWindow(), true);
        }
    }
}
