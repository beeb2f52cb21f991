// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: preview settings.
package androidx.camera.core;

import androidx.camera.core.CameraX.LensFacing;

import android.util.Rational;

public final class PreviewConfig {
    final Rational targetAspectRatio;

    private PreviewConfig(Rational targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public static final class Builder {
        private Rational targetAspectRatio;

        public Builder setLensFacing(LensFacing lensFacing) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig(targetAspectRatio);
        }
    }
}
