/*
 * After each edit of a MaterialEditText, calls its f(), clears the error unless flag U is set, and
 * requests a redraw.
 */
package edittext.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ErrorResetWatcher implements TextWatcher
{
 
    public final MaterialEditText editText;
    
    public ErrorResetWatcher(MaterialEditText editText)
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
        editText.f();
        if (editText.U)
        {
        } else
        {
            editText.setError(null);
        }
        // postInvalidate queues the redraw instead of drawing inline, and it may be called from
        // any thread.
        editText.postInvalidate();
    }
}
