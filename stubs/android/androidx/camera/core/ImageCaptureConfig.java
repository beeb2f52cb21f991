// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

import android.util.Rational;

public final class ImageCaptureConfig {

    private ImageCaptureConfig() {
    }

    public static final class Builder {
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public Builder setCaptureMode(ImageCapture.CaptureMode captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            return this;
        }

        public ImageCaptureConfig build() {
            return new ImageCaptureConfig();
        }
    }
}
