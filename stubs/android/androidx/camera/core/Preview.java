// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: the preview; once bound it hands its
// listener an output of the camera image's size (its texture stays empty).
package androidx.camera.core;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;

public class Preview extends UseCase {
    private OnPreviewOutputUpdateListener onPreviewOutputUpdateListener;

    /**
     * The config is ignored in this stub, unlike CameraX, which applies its lens facing, rotation
     * and aspect ratio to the preview.
     */
    public Preview(PreviewConfig config) {
    }

    public OnPreviewOutputUpdateListener getOnPreviewOutputUpdateListener() {
        return onPreviewOutputUpdateListener;
    }

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        onPreviewOutputUpdateListener = listener;
    }

    /**
     * Does nothing in this stub, unlike CameraX, which crops the preview to the given rectangle.
     */
    public void zoom(Rect crop) {
    }

    @Override
    void onBind() {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnPreviewOutputUpdateListener listener = onPreviewOutputUpdateListener;
            if (listener == null) {
                return;
            }
            final SurfaceTexture texture;
            try {
                texture = new SurfaceTexture(false);
            } catch (RuntimeException | UnsatisfiedLinkError e) {
                Log.w("CameraX", "No preview texture", e);
                return;
            }
            final Size size = StandInCamera.imageSize();
            listener.onUpdated(new PreviewOutput() {
                @Override
                public SurfaceTexture getSurfaceTexture() {
                    return texture;
                }

                @Override
                public Size getTextureSize() {
                    return size;
                }
            });
        });
    }

    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    public abstract static class PreviewOutput {
        public abstract SurfaceTexture getSurfaceTexture();

        public abstract Size getTextureSize();
    }
}
