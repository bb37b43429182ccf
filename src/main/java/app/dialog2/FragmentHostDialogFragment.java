package app.dialog2;

/**
 * Fragment-hosted variant that holds the same show/dismiss delegate.
 */
public class FragmentHostDialogFragment<HOST_FRAGMENT extends androidx.fragment.app.p_2>
        extends BottomSheetRateStarsDialog {

    public final DialogShowDismissDelegate helper = new DialogShowDismissDelegate(this);

}
