/*
 * Immutable metadata record for one image: tag bundle, timestamp, rotation in degrees and the
 * sensor-to-buffer transform matrix. The constructor rejects a null tag bundle or matrix, so
 * equals and hashCode can call methods on both without null checks. equals and hashCode cover the
 * same four fields, which keeps them consistent.
 */
package app.callbacks;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

public final class ImageInfoImpl extends ImmutableImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    public ImageInfoImpl(TagBundle tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransformMatrix) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        if (sensorToBufferTransformMatrix == null) {
            throw new NullPointerException("Null sensorToBufferTransformMatrix");
        }
        this.sensorToBufferTransformMatrix = sensorToBufferTransformMatrix;
    }

    @Override // ImmutableImageInfo
    public final TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override // ImmutableImageInfo
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override // ImmutableImageInfo
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // ImmutableImageInfo
    public final Matrix getSensorToBufferTransformMatrix() {
        return this.sensorToBufferTransformMatrix;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableImageInfo) {
            ImmutableImageInfo other = (ImmutableImageInfo) obj;
            if (!this.tagBundle.equals(((ImageInfoImpl) other).tagBundle)) {
                return false;
            }
            ImageInfoImpl immutableImageInfo = (ImageInfoImpl) other;
            // Matrix.equals compares the nine matrix values, so two distinct matrices with the
            // same entries count as equal.
            return this.timestamp == immutableImageInfo.timestamp && this.rotationDegrees == immutableImageInfo.rotationDegrees && this.sensorToBufferTransformMatrix.equals(other.getSensorToBufferTransformMatrix());
        }
        return false;
    }

    public final int hashCode() {
        long timestamp = this.timestamp;
        // Each step multiplies the running value by 1000003 and XORs in the next field, with int
        // overflow wrapping. The timestamp is folded to 32 bits by XORing its halves: for
        // 4294967298 (2^32 + 2) the upper half is 1 and the lower half is 2, giving 3.
        return ((((((this.tagBundle.hashCode() ^ 1000003) * 1000003) ^ ((int) (timestamp ^ (timestamp >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.sensorToBufferTransformMatrix.hashCode();
    }

    public final String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + ", sensorToBufferTransformMatrix=" + this.sensorToBufferTransformMatrix + "}";
    }
}
