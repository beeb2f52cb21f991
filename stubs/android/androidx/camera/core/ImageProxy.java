// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: an analysed frame.
package androidx.camera.core;

import android.media.Image;

import androidx.annotation.Nullable;

public interface ImageProxy {
    @Nullable
    Image getImage();
}
