// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

import android.location.Location;
import android.util.Rational;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class ImageCapture extends UseCase {

    private FlashMode flashMode = FlashMode.OFF;

    public ImageCapture(ImageCaptureConfig config) {
    }

    public void setTargetAspectRatio(Rational aspectRatio) {
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(File saveLocation, OnImageSavedListener listener) {
        takePicture(saveLocation, listener, new Metadata());
    }

    // Without a camera every capture fails
    public void takePicture(File saveLocation, OnImageSavedListener listener, Metadata metadata) {
        listener.onError(UseCaseError.UNKNOWN_ERROR, "No camera", null);
    }

    public enum CaptureMode { MIN_LATENCY, MAX_QUALITY }

    public enum UseCaseError { UNKNOWN_ERROR, FILE_IO_ERROR }

    public interface OnImageSavedListener {
        void onImageSaved(@NonNull File file);

        void onError(@NonNull UseCaseError useCaseError, @NonNull String message, @Nullable Throwable cause);
    }

    public static final class Metadata {
        @Nullable
        public Location location;
    }
}
