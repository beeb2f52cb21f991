// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: a capture writes the camera image, cut to
// the target aspect ratio (mirrored for the front lens), as a JPEG file, with the location of the metadata in EXIF.
package androidx.camera.core;

import androidx.camera.core.CameraX.LensFacing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCapture extends UseCase {
    private static final int JPEG_QUALITY = 92;

    private final LensFacing lensFacing;
    private Rational targetAspectRatio;
    private FlashMode flashMode = FlashMode.OFF;

    public ImageCapture(ImageCaptureConfig config) {
        targetAspectRatio = config.targetAspectRatio;
        lensFacing = config.lensFacing;
    }

    public void setTargetAspectRatio(Rational aspectRatio) {
        targetAspectRatio = aspectRatio;
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    /**
     * The flash mode is only stored, and no capture here reads it. CameraX fires the flash
     * according to it.
     */
    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(File saveLocation, OnImageSavedListener listener) {
        takePicture(saveLocation, listener, new Metadata());
    }

    /**
     * The whole capture and file write run on the calling thread in this stub, whereas CameraX
     * captures asynchronously.
     */
    public void takePicture(File saveLocation, OnImageSavedListener listener, Metadata metadata) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            Bitmap picture = cutToAspectRatio(StandInCamera.image());
            if (lensFacing == LensFacing.FRONT) {
                Matrix mirror = new Matrix();
                mirror.setScale(-1f, 1f);
                picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), mirror, false);
            }
            try (OutputStream out = new FileOutputStream(saveLocation)) {
                if (!picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("JPEG encoding failed");
                }
            }
            if (metadata != null && metadata.location != null) {
                ExifInterface exif = new ExifInterface(saveLocation.getAbsolutePath());
                exif.setGpsInfo(metadata.location);
                exif.saveAttributes();
            }
            mainHandler.post(() -> listener.onImageSaved(saveLocation));
        } catch (IOException | RuntimeException e) {
            // Every failure is reported as FILE_IO_ERROR here, while CameraX has further error
            // kinds.
            mainHandler.post(() -> listener.onError(UseCaseError.FILE_IO_ERROR, "Cannot save picture to " + saveLocation, e));
        }
    }

    private Bitmap cutToAspectRatio(Bitmap image) {
        if (targetAspectRatio == null || targetAspectRatio.getNumerator() <= 0 || targetAspectRatio.getDenominator() <= 0) {
            return image;
        }
        float ratio = targetAspectRatio.floatValue();
        int width = image.getWidth();
        int height = Math.round(width / ratio);
        if (height > image.getHeight()) {
            height = image.getHeight();
            width = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
    }

    public enum CaptureMode { MIN_LATENCY }

    public enum UseCaseError { FILE_IO_ERROR }

    public interface OnImageSavedListener {
        void onImageSaved(@NonNull File file);

        void onError(@NonNull UseCaseError useCaseError, @NonNull String message, @Nullable Throwable cause);
    }

    public static final class Metadata {
        @Nullable
        public Location location;
    }
}
