// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public final class CameraX {

    public enum LensFacing { FRONT, BACK }

    private CameraX() {
    }

    public static void bindToLifecycle(LifecycleOwner lifecycleOwner, UseCase... useCases) {
    }

    public static void unbindAll() {
    }
}
