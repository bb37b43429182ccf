/*
 * Drives the Create tab under Robolectric from a grid click to the code preview. createTab starts
 * MainActivity with the action_jump_create intent and waits until the CreateCodeFragment has a
 * view, and row lays a list out so that a clicked item exists. Each test follows the started
 * intents by hand, building the next activity from the captured intent. It ends by reading the
 * qr_content_value extra handed to PreviewCodeActivity.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestDevice.await;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.model.filter.ContentType;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import testsupport.TestDevice;

/** Job 9: the Create tab's grid, the content screen and the APP chooser lead to the code preview. */
@RunWith(RobolectricTestRunner.class)
public class CreateCodeFragmentTest {

    /**
     * Measures and lays the list out at 1080 by 4000 pixels so the adapter binds holders for its
     * first positions; a position outside that area has no holder, and reading itemView would then
     * throw a NullPointerException.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen, opened on the Create tab, on a device with a flash whose player can load the scan beep. */
    public static CreateCodeFragment createTab() throws InterruptedException {
        TestDevice.phone();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // a 100 ms beep here
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent("action_jump_create")).setup().get();
        CreateCodeFragment[] found = new CreateCodeFragment[1];
        // Polls until the fragment is attached with its view inflated; the one-slot array carries
        // the match out of the lambda, which cannot assign a local variable.
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CreateCodeFragment && f.getView() != null) {
                    found[0] = (CreateCodeFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void urlTypeIsEnteredAndPreviewed() throws Exception {
        CreateCodeFragment tab = createTab();
        // One column per 200 dp of the screen's longer side.
        assertEquals(3, ((GridLayoutManager) tab.typeList.getLayoutManager()).getSpanCount());
        MainActivity main = (MainActivity) tab.requireActivity();
        // Position 0 of the type grid is the URL type, so the click starts
        // InputCodeContentActivity carrying ContentType.URL.code.
        row(tab.typeList, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InputCodeContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ContentType.URL.code, next.getIntExtra("qr_item_type_value", -1));

        InputCodeContentActivity input = Robolectric.buildActivity(InputCodeContentActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.et_limit_single_field_content)).setText("example.com/a");
        input.findViewById(R.id.btn_create).performClick();
        Intent preview = shadowOf(input).getNextStartedActivity();
        assertEquals(PreviewCodeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://example.com/a", preview.getStringExtra("qr_content_value"));
        assertTrue(input.isFinishing());
    }

    @Test
    public void appTypeChosenInChooserIsPreviewedAsStoreLink() throws Exception {
        // Registers one launcher activity, labelled Notes, with the shadow package manager so the
        // app chooser has an entry to list once it is built.
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = "com.example.notes";
        launcher.name = "com.example.notes.Main";
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = launcher.packageName;
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = launcher;
        info.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);

        CreateCodeFragment tab = createTab();
        MainActivity host = (MainActivity) tab.requireActivity();
        // Position 2 of the type grid is the APP type; it opens ChooseAppActivity for a result, so
        // the intent is read from the for-result queue.
        row(tab.typeList, 2).performClick();
        Intent chooserIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAppActivity.class.getName(), chooserIntent.getComponent().getClassName());

        ChooseAppActivity chooser = Robolectric.buildActivity(ChooseAppActivity.class, chooserIntent).setup().get();
        // The app list may fill only after setup, so the count is awaited before it is read.
        await(() -> chooser.appAdapter.getItemCount() > 0);
        // A search that matches nothing, then a cleared search, shows the whole list again.
        int all = chooser.appAdapter.getItemCount();
        EditText search = chooser.findViewById(R.id.th_et_search);
        search.setText("zzz");
        await(() -> chooser.appAdapter.getItemCount() == 0);
        search.setText("");
        await(() -> chooser.appAdapter.getItemCount() == all);
        // Clicking the first app sets the chooser's result and finishes it.
        row(chooser.appRecyclerView, 0).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result is delivered to the host by hand, as the system would on return,
        // which makes MainActivity start the preview.
        shadowOf(host).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(PreviewCodeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("market://details?id=com.example.notes", preview.getStringExtra("qr_content_value"));
    }
}
