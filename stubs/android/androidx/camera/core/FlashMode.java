// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: the flash mode of a capture.
package androidx.camera.core;

public enum FlashMode { AUTO, ON, OFF }
