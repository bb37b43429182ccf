package app.callback;

import app.model.filter.ResultContext;

/**
 * Both outcomes, onAdFailedToShow() and onAdDismissed(), lead to the same code type screen, so neither path blocks creation.
 */
public final class CreateCodeItemCallback implements com.velvotra.core.AdsManager.AppOpenAdListener {

    public final CreateCodeFragment fragment;
    public final ResultContext resultContext;

    public CreateCodeItemCallback(CreateCodeFragment fragment, ResultContext resultContext) {
        this.fragment = fragment;
        this.resultContext = resultContext;
    }

    @Override
    public void onAdFailedToShow() {
        fragment.onCodeTypeClicked(resultContext);
    }

    @Override
    public void onAdDismissed() {
        fragment.onCodeTypeClicked(resultContext);
    }
}
