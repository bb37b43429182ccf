/*
 * Trims an EditText back to its first 50 characters after any edit that leaves it longer. If the
 * cursor was past the new end, it is moved to the end of the trimmed text.
 */
package app.scanner.dialog;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

// 实现 TextWatcher 接口的类
public final class LengthLimitWatcher implements TextWatcher {

    public final EditText editText;
    public LengthLimitWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CharSequence currentText = editText.getText();
        // setText inside afterTextChanged fires this watcher again. The second pass sees exactly
        // 50 characters and does nothing.
        if (currentText.length() > 50) {
            // 获取当前选择的光标位置
            int cursorPosition = Selection.getSelectionEnd(currentText);
            // 设置编辑框的文本
            editText.setText(currentText.toString().substring(0, 50));
            // 获取更新后的文本
            Editable newText = editText.getText();
            // 如果光标位置大于更新后的文本长度，则将光标设置到末尾
            if (cursorPosition > newText.length()) {
                // For example, a cursor at 55 in a 55-character text moves to 50. A cursor within
                // the first 50 is not restored, so it stays wherever setText left it.
                Selection.setSelection(newText, newText.length());
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
