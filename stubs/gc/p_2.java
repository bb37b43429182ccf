// Stand-in for material internal DropdownMenuEndIconDelegate (obfuscated p_2): the drop-down end icon of a
// text field, checked while the pop-up shows.
package gc;

import android.widget.AutoCompleteTextView;

public class p_2 {
    /** The text field's auto-complete view. */
    public AutoCompleteTextView h;
    /** Whether the pop-up was showing at the last check. */
    public boolean m;
    /** Whether the end icon is shown checked. */
    public boolean iconChecked;

    /** Shows the end icon checked or not. */
    public void t(boolean checked) {
        iconChecked = checked;
    }
}
