package handlers;

import analytics.tracker.AnalyticsManager;

import app.callback.HistoryFragment;

import com.welvelix.common.ui.view.TitleBar;

/** The history edit button: switches the history title bar to Edit (multi-select) mode. */
public final class FragmentClickHandler implements TitleBar.ButtonAction {
    public final HistoryFragment fragment;
    public final int kind;

    public FragmentClickHandler(HistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        AnalyticsManager.getInstance().sendEvent("ACT_EnterMultipleSelect", null);
        fragment.titleBar2.setTitleMode(TitleBar.TitleMode.Edit);
    }
}
