// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: a use case bound to the camera.
package androidx.camera.core;

public abstract class UseCase {
    void onBind() {
    }

    void onUnbind() {
    }
}
