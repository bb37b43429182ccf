/*
 * Wraps a list of ScanResult items. The constructor keeps the given list itself, so later changes
 * to it show through.
 */
package app.engine;

import app.model.filter.ScanResult;

import java.util.ArrayList;
import java.util.List;

public final class ElementList<T> {
    public final List<ScanResult> items;

    public ElementList(ArrayList<ScanResult> items) {
        this.items = items;
    }
}
