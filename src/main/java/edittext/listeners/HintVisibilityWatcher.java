/*
 * Watches a MaterialEditText's text and, while flag r is set, tracks in flag O whether the text is
 * non-empty.
 */
package edittext.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class HintVisibilityWatcher implements TextWatcher
{
 
    public final MaterialEditText editText;
    
    public HintVisibilityWatcher(MaterialEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s)
    {
        final MaterialEditText editText = this.editText;
        if (editText.r)
        {
            // O changes only on a transition, so c(editText) gets g() once when the text becomes
            // empty and i(false) once when it becomes non-empty. For example, typing "a" then "b"
            // makes one i(false) call, and deleting both makes one g() call.
            if (s.length() == 0)
            {
                if (editText.O)
                {
                    editText.O = false;
                    MaterialEditText.c(editText).g();
                }
            } else if (!editText.O)
            {
                editText.O = true;
                MaterialEditText.c(editText).i(false);
            }
        }
    }
}
