// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: binds use cases to a
// stand-in camera that "sees" the image named by the system property jo.camera.image (see StandInCamera).
package androidx.camera.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CameraX {
    private static final List<UseCase> BOUND = new ArrayList<>();

    public enum LensFacing { FRONT, BACK }

    private CameraX() {
    }

    public static void bindToLifecycle(LifecycleOwner lifecycleOwner, UseCase... useCases) {
        synchronized (BOUND) {
            BOUND.addAll(Arrays.asList(useCases));
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(useCases);
            }
        });
        for (UseCase useCase : useCases) {
            useCase.onBind();
        }
    }

    public static void unbindAll() {
        List<UseCase> unbound;
        synchronized (BOUND) {
            unbound = new ArrayList<>(BOUND);
        }
        unbind(unbound.toArray(new UseCase[0]));
    }

    private static void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            boolean wasBound;
            synchronized (BOUND) {
                wasBound = BOUND.remove(useCase);
            }
            if (wasBound) {
                useCase.onUnbind();
            }
        }
    }
}
