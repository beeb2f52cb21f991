// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Size;

public class Preview extends UseCase {

    private OnPreviewOutputUpdateListener onPreviewOutputUpdateListener;

    public Preview(PreviewConfig config) {
    }

    public OnPreviewOutputUpdateListener getOnPreviewOutputUpdateListener() {
        return onPreviewOutputUpdateListener;
    }

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        onPreviewOutputUpdateListener = listener;
    }

    public void zoom(Rect crop) {
    }

    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    public abstract static class PreviewOutput {
        public abstract SurfaceTexture getSurfaceTexture();

        public abstract Size getTextureSize();
    }
}
