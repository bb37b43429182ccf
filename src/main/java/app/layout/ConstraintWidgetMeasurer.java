/*
 * Measures constraint widgets one at a time through an external measurer, and lays out a
 * container. measureWidget loads a widget's behaviors and current size into the single shared
 * MeasureResult and hands ratio-sized sides over as behavior 1. It then calls the measurer and
 * copies width, height and baseline back into the widget. Because one MeasureResult is reused for
 * every call, its fields describe only the most recent widget. applyContainerLayout sizes a
 * container, then lays out the root container stored here. collectWrapContent gathers the children
 * whose width or height behavior is 3.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widgets.ConstraintWidget;
import app.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

public final class ConstraintWidgetMeasurer {
    public final ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final ConstraintWidgetContainer container;
    /**
     * Reused by every measureWidget call rather than allocated per widget.
     */
    public final MeasureResult measure = new MeasureResult();

    public static final class MeasureResult {
        public int baseline;
        public int horizontalBehavior;
        public int horizontalDimension;
        public boolean hasBaseline = false;
        public int verticalBehavior;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public boolean needsSolving;
        public int measureDirection;
    }

    public interface Measurer {
    }

    public ConstraintWidgetMeasurer(ConstraintWidgetContainer constraintWidgetContainer) {
        this.container = constraintWidgetContainer;
    }

    /**
     * The measurer must be a ConstraintLayout.Measurer or the cast before measuring throws
     * ClassCastException; the result is needsSolving, cleared first so only the measurer can set
     * it true.
     */
    public final boolean measureWidget(int direction, ConstraintWidget constraintWidget, Measurer measurer) {
        boolean horizontalMatch;
        boolean verticalMatch;
        int verticalRatio;
        boolean horizontalRatio;
        boolean hasBaseline;
        MeasureResult measureResult = this.measure;
        int[] dimensionBehaviors = constraintWidget.dimensionBehaviors;
        measureResult.horizontalBehavior = dimensionBehaviors[0];
        measureResult.verticalBehavior = dimensionBehaviors[1];
        measureResult.horizontalDimension = constraintWidget.getWidth();
        measureResult.verticalDimension = constraintWidget.getHeight();
        measureResult.needsSolving = false;
        measureResult.measureDirection = direction;
        if (measureResult.horizontalBehavior == 3) {
            horizontalMatch = true;
        } else {
            horizontalMatch = false;
        }
        if (measureResult.verticalBehavior == 3) {
            verticalMatch = true;
        } else {
            verticalMatch = false;
        }
        // A side counts as ratio-sized only with behavior 3 and a positive ratio; for example
        // behavior 3, ratio 1.5 and matchDefaults[0] of 4 sends horizontal behavior 1, while a
        // vertical side whose default is not 4 keeps 3.
        if (horizontalMatch && constraintWidget.dimensionRatio > 0.0f) {
            horizontalRatio = true;
        } else {
            horizontalRatio = false;
        }
        if (verticalMatch && constraintWidget.dimensionRatio > 0.0f) {
            verticalRatio = 1;
        } else {
            verticalRatio = 0;
        }
        // Sides sized by the ratio are handed to the measurer with behavior 1.
        int[] matchDefaults = constraintWidget.matchConstraintDefaults;
        if (horizontalRatio && matchDefaults[0] == 4) {
            measureResult.horizontalBehavior = 1;
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measureResult.verticalBehavior = 1;
        }
        ((ConstraintLayout.Measurer) measurer).measure(constraintWidget, measureResult);
        constraintWidget.setWidth(measureResult.measuredWidth);
        constraintWidget.setHeight(measureResult.measuredHeight);
        constraintWidget.hasBaseline = measureResult.hasBaseline;
        int baseline = measureResult.baseline;
        constraintWidget.baselineDistance = baseline;
        // The measurer's hasBaseline is overwritten here, so a baseline of 0 or below clears the
        // flag whatever the measurer reported.
        if (baseline > 0) {
            hasBaseline = true;
        } else {
            hasBaseline = false;
        }
        constraintWidget.hasBaseline = hasBaseline;
        // Direction goes back to 0 once measuring ends, so the shared result does not keep this
        // call's direction.
        measureResult.measureDirection = 0;
        return measureResult.needsSolving;
    }

    /**
     * Minimums are zeroed while width and height are set, then restored with negatives clamped to
     * 0, so a stored minWidth of -5 comes back as 0 and 40 stays 40. Layout then runs on this
     * object's root container with the given optimization level, not on the container passed in.
     */
    public final void applyContainerLayout(ConstraintWidgetContainer constraintWidgetContainer, int optimizationLevel, int width, int height) {
        int minWidth = constraintWidgetContainer.minWidth;
        int minHeight = constraintWidgetContainer.minHeight;
        constraintWidgetContainer.minWidth = 0;
        constraintWidgetContainer.minHeight = 0;
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        if (minWidth < 0) {
            constraintWidgetContainer.minWidth = 0;
        } else {
            constraintWidgetContainer.minWidth = minWidth;
        }
        if (minHeight < 0) {
            constraintWidgetContainer.minHeight = 0;
        } else {
            constraintWidgetContainer.minHeight = minHeight;
        }
        ConstraintWidgetContainer rootContainer = this.container;
        rootContainer.optimizationLevel = optimizationLevel;
        rootContainer.layout();
    }

    public final void collectWrapContent(ConstraintWidgetContainer constraintWidgetContainer) {
        // Clears the previous list first, so only this container's matching children remain.
        this.children.clear();
        int size = constraintWidgetContainer.widgets.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = constraintWidgetContainer.widgets.get(i);
            int[] dimensionBehaviors = constraintWidget.dimensionBehaviors;
            if (dimensionBehaviors[0] == 3 || dimensionBehaviors[1] == 3) {
                this.children.add(constraintWidget);
            }
        }
        // Marks the container's optimizer dirty whether or not any child was collected.
        constraintWidgetContainer.optimizer.dirty = true;
    }
}
