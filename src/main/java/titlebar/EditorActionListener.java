/*
 * Handles submitting the title bar's search field. On the keyboard's search action or an Enter key
 * event it drops focus from the search text and hides the soft keyboard.
 */
package titlebar;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final TitleBar titleBar;
    public final TitleBar.SearchModeViewHolder searchHolder;

    public EditorActionListener(TitleBar titleBar1, TitleBar.SearchModeViewHolder searchmodeviewholder) {
        titleBar = titleBar1;
        searchHolder = searchmodeviewholder;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        TitleBar titleBar1 = titleBar;
        boolean flag = false;
        // Action id 3 is the search IME action and key code 66 is Enter; the event can be null for
        // IME actions, so it is checked before use.
        if(i == 3 || (keyevent != null && keyevent.getKeyCode() == 66))
        {
            TitleBar.SearchModeViewHolder searchmodeviewholder = searchHolder;
            searchmodeviewholder.searchEditText.clearFocus();
            if(titleBar1.searchCallback != null)
            {
                searchmodeviewholder.searchEditText.getText().toString();
            }
            InputMethodManager inputmethodmanager = (InputMethodManager)titleBar1.getContext().getSystemService("input_method");
            if(inputmethodmanager != null)
            {
                inputmethodmanager.hideSoftInputFromWindow(titleBar1.getApplicationWindowToken(), 0);
                // True marks the event consumed, and only when the input method manager was found;
                // any other action or key returns false so default handling continues.
                flag = true;
            }
        }
        return flag;
    }
}
