package tuples;

import ads.adapter.AppOpenAdProvider;

/**
 * Three values kept together. As the Max app-open show listener it holds the provider, the scene
 * and the impression id, which the revenue callback reads back.
 */
public final class ValueTriple implements AppOpenAdProvider.MaxAppOpenAdLoader.MaxLoadCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
