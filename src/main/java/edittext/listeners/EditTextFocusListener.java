/*
 * Focus listener for a MaterialEditText that calls into the field on focus changes and then chains
 * to the field's own listener.
 */
package edittext.listeners;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener
{

    public final MaterialEditText editText;

    public EditTextFocusListener(MaterialEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        final MaterialEditText editText = this.editText;
        // Only when both r and s are set: gaining focus calls i(false) on d(editText), and losing
        // focus calls g().
        if (editText.r && editText.s)
        {
            if (hasFocus)
            {
                MaterialEditText.d(editText).i(false);
            } else
            {
                MaterialEditText.d(editText).g();
            }
        }
        // x0 is called on every focus change, whether or not the r and s branch ran.
        View.OnFocusChangeListener onFocusChangeListener = editText.x0;
        if (onFocusChangeListener != null)
        {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }
}
