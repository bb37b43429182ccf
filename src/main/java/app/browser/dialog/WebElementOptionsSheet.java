/*
 * Options sheet for a long-pressed web element in the browser activity. Its arguments supply the
 * source tab id, link URL, image URL, link text and the page's current URL. A link section is
 * filled when the link URL is non-empty, and an image section when the image URL is non-empty.
 * Each option row passes its option and all argument values to its own WebElementClickListener,
 * and the divider between the sections shows only when both are present.
 */
package app.browser.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog2.ActivityHostDialogFragment;

import com.aldaren.ui.activity.WebBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class WebElementOptionsSheet extends ActivityHostDialogFragment<WebBrowserActivity> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Action ids: link options use 1 to 4 and image options use 21 and 22. Each id is stored in
     * its ElementOption, so the click listener can tell the options apart.
     */
    private static final int VIEW_POSITION_NEW_TAB = 1;
    private static final int VIEW_POSITION_COPY_LINK = 2;
    private static final int VIEW_POSITION_COPY_LINK_TEXT = 3;
    private static final int VIEW_POSITION_SHARE = 4;
    private static final int VIEW_POSITION_NEW_IMG_TAB = 21;
    private static final int VIEW_POSITION_DOWNLOAD_IMG = 22;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_browser_web_element_options, container, false);

        Bundle arguments = getArguments();
        // getLong yields 0 for a missing tab id, and missing strings come back null, which
        // TextUtils.isEmpty treats as empty.
        long fromTabId = arguments.getLong("from_tab_id");
        String url = arguments.getString("url");
        String imgUrl = arguments.getString("img_url");
        String linkText = arguments.getString("text");
        String webViewCurrentUrl = arguments.getString("web_view_current_url");

        LinearLayout linkOptionContainer = root.findViewById(R.id.v_anchor_area);
        if (!TextUtils.isEmpty(url)) {

            // Rows appear in the order added. For example, a link with empty text yields open in
            // new tab, copy link address and share, skipping the copy link text row.
            List<ElementOption> options = new ArrayList<>();
            options.add(new ElementOption(VIEW_POSITION_NEW_TAB, R.drawable.ic_vector_browser_add_tab, R.string.text_web_option_open_in_new_tab));
            options.add(new ElementOption(VIEW_POSITION_COPY_LINK, R.drawable.ic_vector_browser_copy_link, R.string.text_web_option_copy_link_address));
            if (!TextUtils.isEmpty(linkText)) {
                options.add(new ElementOption(VIEW_POSITION_COPY_LINK_TEXT, R.drawable.ic_vector_browser_copy_link_text, R.string.text_web_option_copy_link_text));
            }
            options.add(new ElementOption(VIEW_POSITION_SHARE, R.drawable.ic_vector_share, R.string.text_web_option_share_link));

            for (ElementOption option : options) {
                addOptionItem(option, linkOptionContainer, fromTabId, url, imgUrl, linkText, webViewCurrentUrl);
            }
        }

        LinearLayout imgOptionContainer = root.findViewById(R.id.v_img_area);
        if (!TextUtils.isEmpty(imgUrl)) {
            List<ElementOption> options = new ArrayList<>();
            options.add(new ElementOption(VIEW_POSITION_NEW_IMG_TAB, R.drawable.ic_vector_browser_open_image_in_tab, R.string.text_web_option_open_img_in_new_tab));
            options.add(new ElementOption(VIEW_POSITION_DOWNLOAD_IMG, R.drawable.ic_vector_browser_download_img, R.string.text_web_option_download_img));
            for (ElementOption option : options) {
                addOptionItem(option, imgOptionContainer, fromTabId, url, imgUrl, linkText, webViewCurrentUrl);
            }
        }

        // The divider is hidden unless both sections have rows; for example, an image with no link
        // hides it.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imgUrl)) {
            root.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Inflating with the container as parent but attachToRoot false gives the row the container's
     * layout params without adding it. The addView at the end adds it once, so rows stack in call
     * order.
     */
    public final void addOptionItem(ElementOption option, LinearLayout optionContainer, long fromTabId, String url, String imgUrl, String linkText, String webViewCurrentUrl) {
        Context context = optionContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.list_item_browser_web_element_option, optionContainer, false);
        ImageView ivOptionIcon = item.findViewById(R.id.iv_icon);
        TextView tvTitle = item.findViewById(R.id.tv_title);
        ivOptionIcon.setImageResource(option.iconRes);
        tvTitle.setText(option.titleRes);
        item.setOnClickListener(new WebElementClickListener(this, option, fromTabId, url, imgUrl, linkText, webViewCurrentUrl));
        optionContainer.addView(item);
    }

    /**
     * Immutable description of one option row: an action id plus icon drawable and title string
     * resources.
     */
    public static final class ElementOption {
        public final int actionId;
        public final int iconRes;
        public final int titleRes;

        public ElementOption(int actionId, int iconRes, int titleRes) {
            this.actionId = actionId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
