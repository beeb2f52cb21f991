// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: capture settings.
package androidx.camera.core;

import androidx.camera.core.CameraX.LensFacing;
import androidx.camera.core.ImageCapture.CaptureMode;

import android.util.Rational;

public final class ImageCaptureConfig {
    final Rational targetAspectRatio;
    final LensFacing lensFacing;

    private ImageCaptureConfig(Rational targetAspectRatio, LensFacing lensFacing) {
        this.targetAspectRatio = targetAspectRatio;
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private Rational targetAspectRatio;
        private LensFacing lensFacing = LensFacing.BACK;

        /**
         * Rotation, and capture mode below, are dropped in this stub. CameraX uses them for image
         * orientation and for its latency or quality choice.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setLensFacing(LensFacing lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public Builder setCaptureMode(CaptureMode captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageCaptureConfig build() {
            return new ImageCaptureConfig(targetAspectRatio, lensFacing);
        }
    }
}
