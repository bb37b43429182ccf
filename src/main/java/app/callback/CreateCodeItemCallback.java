package app.callback;

import app.model.filter.ResultContext;

/**
 * Both outcomes, a() and b(), lead to the same code type screen, so neither path blocks creation.
 */
public final class CreateCodeItemCallback implements com.velvotra.core.b_2.q_2 {

    public final CreateCodeFragment fragment;
    public final ResultContext resultContext;

    public CreateCodeItemCallback(CreateCodeFragment fragment, ResultContext resultContext) {
        this.fragment = fragment;
        this.resultContext = resultContext;
    }

    @Override
    public void a() {
        fragment.onCodeTypeClicked(resultContext);
    }

    @Override
    public void b() {
        fragment.onCodeTypeClicked(resultContext);
    }
}
