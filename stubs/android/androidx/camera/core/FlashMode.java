// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera device API not served in that version: no camera is opened.
package androidx.camera.core;

public enum FlashMode { AUTO, ON, OFF }
