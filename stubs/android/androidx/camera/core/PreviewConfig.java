// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

import android.util.Rational;

public final class PreviewConfig {

    private PreviewConfig() {
    }

    public static final class Builder {
        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig();
        }
    }
}
