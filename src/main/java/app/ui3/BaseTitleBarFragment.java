/*
 * Dialog fragment base on a presenter that restyles the title bar found in its view. After
 * super.onViewCreated, it sets the title typeface and 6 dp side margins, aligns the right buttons
 * to the end, and makes the background transparent. It then zeroes the elevation on the title bar
 * held by the configure object, refreshes it and keeps that bar in titleBar. A view with no
 * title_bar is left as it is.
 */
package app.ui3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import mvp.PresenterDialogFragment;
import app.mvp.Presenter;
import androidx.core.content.ContextCompat;
import app.util.DensityUtils;

public abstract class BaseTitleBarFragment<P extends Presenter> extends PresenterDialogFragment<P> {

    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final Typeface titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public TitleBar titleBar;

    /**
     * Final, so subclasses cannot change onCreate; it only forwards to super.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleBar = view.findViewById(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.id.title_bar);
        if (this.titleBar != null) {
            // mode_view, th_tv_title and ll_right_button_container are expected inside any title
            // bar that is found; only the title bar itself is null-checked.
            RelativeLayout modeView = this.titleBar.findViewById(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.id.mode_view);
            TextView tvTitle = (TextView) modeView.findViewById(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.id.th_tv_title);
            // 更改字体
            tvTitle.setTypeface(titleTypeface);
            // 调整title的左边距和右按钮的右边距
            LinearLayout rightButtonContainer = modeView.findViewById(qrscanner.qrcode.barcode.reader.qrcodegenerator.R.id.ll_right_button_container);

            // New params replace the title's old ones wholesale, so earlier margins, weights or
            // gravity are lost.
            ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The 6 goes through DensityUtils.dpToPxWithContext with the fragment's context.
            titleParams.setMarginStart(DensityUtils.dpToPxWithContext(getContext(), 6));
            tvTitle.setLayoutParams(titleParams);

            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.setMarginEnd(DensityUtils.dpToPxWithContext(getContext(), 6));
            // The rule must be added again because the fresh params dropped any alignment the
            // container had.
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rightButtonContainer.setLayoutParams(rightParams);
            // 更改titleBar背景为透明
            this.titleBar.setTitleBackgroundColor(ContextCompat.getColor(getContext(), qrscanner.qrcode.barcode.reader.qrcodegenerator.R.color.transparent));
            // 通过配置对象所属的titleBar重置elevation并刷新
            TitleBar owner = this.titleBar.getConfigure().titleBar;
            owner.elevation = 0.0F;
            owner.updateViewsForMode();
            // Later code in subclasses works with the configure object's bar, not the one looked
            // up by id.
            this.titleBar = owner;
        }
    }
}
