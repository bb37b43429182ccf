/*
 * Builds a themed AppCompat alert dialog and routes showing it through fragment hosts. Builder
 * collects a title, title icon, message, buttons, a custom view or an item list in public fields,
 * and create() inflates th_alert_dialog and switches between two title rows and two message views
 * depending on whether a title icon was set. ChoiceAdapter fills list rows, showing a radio
 * button, a check box or neither according to its mode. The outer fragment, ActivityHost and
 * FragmentHost each hold their own DialogShowDismissDelegate, created with that fragment as its
 * argument.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import app.ui2.ThemeUtils;
import app.util.DensityUtils;
import app.util.SystemUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import java.util.List;

public class ThemedAlertDialog extends BaseRateStarsFragment {

    /**
     * Both public methods below forward to this one delegate.
     */
    public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);

    /** Dismisses this dialog, and drops a show of it still queued on a ThinkActivity host. */
    public final void dismissSafely(FragmentActivity fragmentActivity) {
        delegate.showPendingDialog(fragmentActivity);
    }

    /**
     * Passes the activity and the string unchanged to the delegate's showDialogFromActivity.
     */
    public final void showNamed(FragmentActivity fragmentActivity, String str) {
        delegate.showDialogFromActivity(fragmentActivity, str);
    }

    /**
     * Caches the views of one inflated row so findViewById runs once per row view, not on every
     * bind.
     */
    public static final class ListItemHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public RadioButton radioButton;
        public CheckBox checkBox;
    }

    public static final class ChoiceAdapter extends BaseAdapter {
        public final List<ChoiceItem> items;
        /**
         * 1 hides both selectors, 2 shows a radio button and 3 shows a check box; only the
         * constructors set it, and it never changes afterwards.
         */
        public final int mode;

        /**
         * Mode 2: each row shows a radio button ticked from its item's checked flag; create() uses
         * this constructor for the items list.
         */
        public ChoiceAdapter(List<ChoiceItem> list) {
            this.items = list;
            this.mode = 2;
        }

        // Plain list: no radio buttons or check boxes.
        public ChoiceAdapter(List<ChoiceItem> list, int ignored) {
            this.items = list;
            this.mode = 1;
        }

        /**
         * A null list counts as zero rows, so getView, which does not check for null, is never
         * asked for a row.
         */
        @Override
        public final int getCount() {
            if (this.items == null) {
                return 0;
            }
            return this.items.size();
        }

        @Override
        public final Object getItem(int i) {
            if (this.items == null) {
                return null;
            }
            return this.items.get(i);
        }

        /**
         * Every row reports id 0, so click handlers must tell rows apart by position.
         */
        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ListItemHolder listItemHolder;
            // A recycled row must have been inflated by this adapter, because its tag is cast
            // straight to ListItemHolder.
            if (view != null) {
                listItemHolder = (ListItemHolder) view.getTag();
            } else {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                listItemHolder = new ListItemHolder();
                // Passing the parent with attach false gives the row the parent's layout params
                // while leaving ListView to add it.
                view = (ViewGroup) from.inflate(R.layout.th_alert_dialog_list_item, viewGroup, false);
                listItemHolder.titleView = (TextView) view.findViewById(R.id.tv_name);
                listItemHolder.descView = (TextView) view.findViewById(R.id.tv_desc);
                listItemHolder.radioButton = (RadioButton) view.findViewById(R.id.rb_select);
                listItemHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                listItemHolder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                view.setTag(listItemHolder);
            }

            ChoiceItem choiceItem = this.items.get(i);
            // The icon view is hidden on every bind; ChoiceItem has no icon.
            listItemHolder.iconView.setVisibility(8);
            listItemHolder.titleView.setText(choiceItem.text);
            // Items carry no description, so the description row stays hidden.
            if (!TextUtils.isEmpty(null)) {
                listItemHolder.descView.setText(null);
                listItemHolder.descView.setVisibility(0);
            } else {
                listItemHolder.descView.setVisibility(8);
            }
            // Example: in mode 2 an item with checked true shows only the radio button, ticked;
            // mode 1 rows show text alone.
            if (this.mode == 1) {
                listItemHolder.radioButton.setVisibility(8);
                listItemHolder.checkBox.setVisibility(8);
            } else if (this.mode == 2) {
                listItemHolder.radioButton.setVisibility(0);
                listItemHolder.checkBox.setVisibility(8);
                listItemHolder.radioButton.setChecked(choiceItem.checked);
            } else if (this.mode == 3) {
                listItemHolder.radioButton.setVisibility(8);
                listItemHolder.checkBox.setVisibility(0);
                listItemHolder.checkBox.setChecked(choiceItem.checked);
            }
            return view;
        }
    }

    /**
     * A null text or a false checked flag is the default from the no-argument constructor.
     */
    public static final class ChoiceItem {
        public boolean checked;
        public CharSequence text;

        public ChoiceItem(String value) {
            this.text = value;
        }

        public ChoiceItem() {
        }
    }

    /**
     * create() reads these public fields directly, so every setter and field assignment must
     * happen before it is called.
     */
    public static final class Builder {
        public final Context context;
        public final int textColor;
        public final int titleBgColor;
        public CharSequence title;
        public int titleAreaHeightMode;
        public int titleMode;
        public Drawable titleIcon;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener choiceItemsListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener itemsListener;
        public List<ChoiceItem> items;
        public List<ChoiceItem> choiceItems;
        /**
         * Set by create() only when it builds a list; it stays null for message or custom-view
         * dialogs, and each create() replaces it.
         */
        public ChoiceAdapter adapter;
        public int positiveButtonColor;
        public boolean positiveButtonColorSet;
        public int customViewId;
        public CustomViewCallback customViewCallback;
        public View customView;
        /**
         * Set only by setPositiveButton; create() does not read it.
         */
        public boolean hasPositiveButton;

        public interface CustomViewCallback {
            void onInflated(View view);
        }

        /**
         * Defaults: no title, message or button texts, titleMode 0 so the title section is used,
         * and normal title-area height.
         */
        public Builder(Context context) {
            int attrValue;
            this.title = null;
            this.titleAreaHeightMode = 1;
            this.message = null;
            this.positiveText = null;
            this.positiveButtonColorSet = false;
            this.positiveButtonColor = 0;
            this.negativeText = null;
            this.titleMode = 0;
            this.context = context;
            // Resolves the dialog title background from the theme attribute, falling back to
            // th_primary when the theme does not define it.
            attrValue = ThemeUtils.getThemeResourceId(context, R.attr.colorThDialogTitleBgPrimary, R.color.th_primary);
            this.titleBgColor = ContextCompat.getColor(context, attrValue);
            this.textColor = ContextCompat.getColor(context, R.color.th_text_gray);
        }

        /**
         * The string is resolved once, here, so later configuration changes do not update it.
         */
        public final void setTitle(int i) {
            this.title = this.context.getString(i);
        }

        public final void setMessage(int i) {
            this.message = this.context.getString(i);
        }

        /**
         * A null listener still adds the button; AppCompat dismisses the dialog on any button
         * click.
         */
        public final void setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = this.context.getString(i);
            this.positiveListener = onClickListener;
            this.hasPositiveButton = true;
        }

        public final void setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
            this.negativeText = this.context.getString(i);
            this.negativeListener = onClickListener;
        }

        public final AlertDialog create() {
            boolean hasTitle;
            boolean hasImageTitle = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            // A button appears only when its text was set; the listener alone adds nothing.
            if (this.positiveText != null) {
                builder.setPositiveButton(this.positiveText, this.positiveListener);
            }

            if (this.negativeText != null) {
                builder.setNegativeButton(this.negativeText, this.negativeListener);
            }

            // titleMode 0, the default, enables the title section; any other value hides the title
            // area and second title row and forces the plain message view.
            hasTitle = titleMode == 0;

            // The dialog is created before its content view so the list click listeners and the
            // show listener can be given the dialog instance.
            AlertDialog appcompatDialog = builder.create();
            View inflate = View.inflate(this.context, R.layout.th_alert_dialog, null);
            FrameLayout vTitleArea = (FrameLayout) inflate.findViewById(R.id.v_title_area);
            if (hasTitle) {
                if (this.customViewId != 0) {
                    // inflate with a non-null root attaches the layout and returns the root, so
                    // the callback receives vTitleArea itself, not the inflated child.
                    View inflatedView = LayoutInflater.from(this.context).inflate(this.customViewId, vTitleArea);
                    if (this.customViewCallback != null) {
                        this.customViewCallback.onInflated(inflatedView);
                    }
                }
                if (this.titleIcon != null) {
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_image_title);
                    imageView.setVisibility(0);
                    imageView.setImageDrawable(this.titleIcon);
                    // An animated icon is started at build time, before the dialog is shown.
                    if ((this.titleIcon instanceof AnimationDrawable)) {
                        ((AnimationDrawable) this.titleIcon).start();
                    }
                } else {
                    hasImageTitle = false;
                }
                if (hasImageTitle) {
                    // Mode 2 uses the big height and mode 1 the normal one; any other value keeps
                    // the height from the layout.
                    if (this.titleAreaHeightMode == 2) {
                        ViewGroup.LayoutParams layoutParams = vTitleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        vTitleArea.setLayoutParams(layoutParams);
                    } else if (this.titleAreaHeightMode == 1) {
                        ViewGroup.LayoutParams layoutParams2 = vTitleArea.getLayoutParams();
                        layoutParams2.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        vTitleArea.setLayoutParams(layoutParams2);
                    }
                    vTitleArea.setBackgroundColor(this.titleBgColor);
                }
                ImageView iv_title_icon_2;
                TextView tv_title_2;
                // An image title uses the second title row; without one the first row is used and
                // the second is hidden.
                if (hasImageTitle) {
                    iv_title_icon_2 = (ImageView) inflate.findViewById(R.id.iv_title_icon_2);
                    tv_title_2 = (TextView) inflate.findViewById(R.id.tv_title_2);
                    inflate.findViewById(R.id.v_title_and_icon_1).setVisibility(8);
                    inflate.findViewById(R.id.v_title_and_icon_2).setVisibility(0);
                } else {
                    iv_title_icon_2 = (ImageView) inflate.findViewById(R.id.iv_title_icon);
                    tv_title_2 = (TextView) inflate.findViewById(R.id.tv_title);
                    inflate.findViewById(R.id.v_title_and_icon_1).setVisibility(0);
                    inflate.findViewById(R.id.v_title_and_icon_2).setVisibility(8);
                }

                if (!TextUtils.isEmpty(this.title)) {
                    tv_title_2.setText(this.title);
                    tv_title_2.setVisibility(0);
                } else {
                    tv_title_2.setVisibility(8);
                }

                // The icon view is always hidden, so the check below comes down to whether the
                // title text is empty.
                iv_title_icon_2.setVisibility(8);

                // Example: an image title with no text keeps the title area for the image but
                // hides row two; no image and no text hides the title area too.
                if (tv_title_2.getVisibility() == 8 && iv_title_icon_2.getVisibility() == 8) {
                    vTitleArea.setVisibility(hasImageTitle ? 0 : 8);
                    inflate.findViewById(R.id.v_title_and_icon_2).setVisibility(8);
                }
            } else {
                vTitleArea.setVisibility(8);
                inflate.findViewById(R.id.v_title_and_icon_2).setVisibility(8);
                hasImageTitle = false;
            }

            TextView tv_message;
            // The message view must match the chosen title row, so the other message view is
            // hidden.
            if (hasImageTitle) {
                inflate.findViewById(R.id.tv_message).setVisibility(8);
                tv_message = (TextView) inflate.findViewById(R.id.tv_message_2);
            } else {
                tv_message = (TextView) inflate.findViewById(R.id.tv_message);
                inflate.findViewById(R.id.tv_message_2).setVisibility(8);
            }

            tv_message.setVisibility(0);

            // With no title area and no second row showing, the message gets a 20dp top margin,
            // for example whenever titleMode is not 0.
            if (vTitleArea.getVisibility() == 8 && inflate.findViewById(R.id.v_title_and_icon_2).getVisibility() == 8) {
                SystemUtils.setViewMargins(tv_message, 0, DensityUtils.dpToPx(20.0F), 0, 0);
            }

            View inflatedCustomView = null;
            // Content precedence: message, then custom view, then items, then choiceItems; only
            // the first one set is used and the others are ignored.
            if (this.message != null) {
                tv_message.setText(this.message);
            } else if (this.customView != null) {
                tv_message.setVisibility(8);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_content);
                // The custom view replaces everything ll_content held, so it must not already have
                // a parent.
                linearLayout.removeAllViews();
                linearLayout.addView(this.customView);
            } else if (this.items != null) {
                tv_message.setVisibility(8);
                inflatedCustomView = inflate.findViewById(R.id.lv_list);
                inflatedCustomView.setVisibility(0);
                // items get radio-button rows and an ItemSelectListener bound to this builder and
                // the dialog.
                ChoiceAdapter choiceAdapter = new ChoiceAdapter(this.items);
                this.adapter = choiceAdapter;
                ((ListView) inflatedCustomView).setAdapter(choiceAdapter);
                ((ListView) inflatedCustomView).setOnItemClickListener(new ItemSelectListener(this, appcompatDialog));
            } else if (this.choiceItems != null) {
                tv_message.setVisibility(8);
                inflatedCustomView = inflate.findViewById(R.id.lv_list);
                inflatedCustomView.setVisibility(0);
                // choiceItems get plain rows with no selectors; the second argument only picks the
                // constructor.
                ChoiceAdapter choiceAdapter2 = new ChoiceAdapter(this.choiceItems, 0);
                this.adapter = choiceAdapter2;
                ((ListView) inflatedCustomView).setAdapter(choiceAdapter2);
                ((ListView) inflatedCustomView).setOnItemClickListener(new ItemClickDismissListener(this, appcompatDialog));
            } else {
                tv_message.setVisibility(8);
            }

            // Set only when a list was built, since inflatedCustomView stays null otherwise.
            if (inflatedCustomView != null) {
                ((ListView) inflatedCustomView).setDividerHeight(0);
            }

            // Use the inflated layout as the dialog's view, with zero spacing around it.
            appcompatDialog.setView(inflate, 0, 0, 0, 0);

            // The show listener also gets this builder and the dialog.
            appcompatDialog.setOnShowListener(new ShowListener(this, appcompatDialog));
            return appcompatDialog;
        }
    }

    /**
     * Uses the same delegate pattern as the outer dialog, but only for showing.
     */
    public static class ActivityHost<HOST_ACTIVITY extends FragmentActivity> extends BaseRateStarsFragment {

        public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);

        public final void showNamed(FragmentActivity activity, String tag) {
            delegate.showDialogFromActivity(activity, tag);
        }
    }

    /**
     * Holds a delegate bound to itself but offers no method of its own that uses it.
     */
    public static class FragmentHost<HOST_FRAGMENT extends androidx.fragment.app.Fragment> extends BaseRateStarsFragment {

        public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);

    }
}
