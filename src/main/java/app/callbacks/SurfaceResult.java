/*
 * Immutable pair of an int result code and a non-null Surface, with equals, hashCode and toString
 * over both; a null surface is rejected at construction.
 */
package app.callbacks;

import android.view.Surface;

public final class SurfaceResult extends SurfaceRequestData.SurfaceOutputResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
    }

    @Override // SurfaceRequestData.SurfaceOutputResult
    public final int getResultCode() {
        return this.resultCode;
    }

    @Override // SurfaceRequestData.SurfaceOutputResult
    public final Surface getSurface() {
        return this.surface;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceRequestData.SurfaceOutputResult) {
            SurfaceRequestData.SurfaceOutputResult SurfaceOutputResult = (SurfaceRequestData.SurfaceOutputResult) obj;
            // Any SurfaceOutputResult implementation is compared through its getters, so another
            // subclass with the same code and surface counts as equal.
            return this.resultCode == SurfaceOutputResult.getResultCode() && this.surface.equals(SurfaceOutputResult.getSurface());
        }
        return false;
    }

    public final int hashCode() {
        // For resultCode 0 the left side is 1000003 * 1000003, which wraps to -721379959 in int
        // arithmetic before the surface hash is XORed in.
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }

    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }
}
