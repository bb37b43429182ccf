/*
 * What the url editor presenter shows on its screen: the current url and a list of history items.
 */
package contract;

import java.util.List;

import mvp.SceneProvider;
import tabs.TabItem;

/**
 * The url editor screen.
 */
public interface EditUrlView extends SceneProvider {
    void showCurrentUrl(String text);

    void showHistory(List<TabItem> historyList);
}
