/*
 * Clears the behavior's currentAnimation when its animator finishes, so the behavior stops
 * treating a transformation as running.
 */
package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class TransformationAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public TransformationAnimatorListener(ExpandableTransformationBehavior b) {
        super();
        this.behavior = b;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The Animator framework also calls onAnimationEnd after a cancel, so the field is cleared
        // either way.
        behavior.currentAnimation = null;
    }
}
