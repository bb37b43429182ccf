/*
 * A bottom-sheet rating dialog typed to a host fragment, holding its own show/dismiss delegate.
 */
package app.dialog2;

public class FragmentHostDialogFragment<HOST_FRAGMENT extends androidx.fragment.app.Fragment>
        extends BottomSheetRateStarsDialog {

    public final DialogShowDismissDelegate helper = new DialogShowDismissDelegate(this);

}
