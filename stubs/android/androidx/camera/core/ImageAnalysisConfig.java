// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: analysis settings.
package androidx.camera.core;

import androidx.camera.core.ImageAnalysis.ImageReaderMode;

import android.os.Handler;
import android.util.Rational;

public final class ImageAnalysisConfig {
    final Handler callbackHandler;

    private ImageAnalysisConfig(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public static final class Builder {
        private Handler callbackHandler;

        public Builder setCallbackHandler(Handler handler) {
            callbackHandler = handler;
            return this;
        }

        /**
         * The mode is ignored, and so are rotation and aspect ratio below, which CameraX applies
         * to the analysis stream.
         */
        public Builder setImageReaderMode(ImageReaderMode mode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            return this;
        }

        public ImageAnalysisConfig build() {
            return new ImageAnalysisConfig(callbackHandler);
        }
    }
}
