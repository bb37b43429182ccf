/*
 * Immutable value holding a crop rectangle, a rotation in degrees and a target rotation, with
 * equals, hashCode and toString over all three. The constructor takes rotation, then target
 * rotation, then the crop rectangle, which differs from the field order used by equals and
 * hashCode.
 */
package app.callbacks;

import android.graphics.Rect;

import com.applovin.impl.rv;

public final class TransformationInfoImpl extends SurfaceRequestData.TransformationResult {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    public TransformationInfoImpl(int rotationDegrees, int targetRotation, Rect cropRect) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override // SurfaceRequestData.TransformationResult
    public final Rect getCropRect() {
        return this.cropRect;
    }

    @Override // SurfaceRequestData.TransformationResult
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override // SurfaceRequestData.TransformationResult
    public final int getTargetRotation() {
        return this.targetRotation;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceRequestData.TransformationResult) {
            SurfaceRequestData.TransformationResult transformationInfo = (SurfaceRequestData.TransformationResult) obj;
            // Rect.equals compares the four edges, so distinct Rect objects with the same bounds
            // match. Any TransformationResult implementation is compared through its getters.
            return this.cropRect.equals(transformationInfo.getCropRect()) && this.rotationDegrees == transformationInfo.getRotationDegrees() && this.targetRotation == transformationInfo.getTargetRotation();
        }
        return false;
    }

    public final int hashCode() {
        // Fields enter in the order crop, rotation, target, each step multiplying by 1000003 and
        // XORing in the next value, so swapping the two rotations normally changes the hash.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TransformationInfo{cropRect=");
        sb.append(this.cropRect);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", targetRotation=");
        return rv.e(sb, this.targetRotation, "}");
    }
}
