// Stand-in for CameraX 1.0.0-alpha (androidx.camera.core), a camera API of which only a later, different version is served: while bound, the analyzer gets a YUV_420_888
// frame of the camera image (jo.camera.image) on the callback handler every FRAME_INTERVAL_MS; none without that image. The frame is made when binding, on the
// binding thread: Robolectric's native graphics, started on the analysis thread while the main thread draws, could abort or deadlock the JVM.
package androidx.camera.core;

import android.media.Image;
import android.os.Handler;
import android.os.Looper;

public class ImageAnalysis extends UseCase {
    static final long FRAME_INTERVAL_MS = 300;

    private final Handler handler;
    private volatile Analyzer analyzer;
    private volatile boolean bound;
    private volatile Image frame;

    public ImageAnalysis(ImageAnalysisConfig config) {
        handler = config.callbackHandler != null ? config.callbackHandler : new Handler(Looper.getMainLooper());
    }

    public void setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    void onBind() {
        frame = StandInCamera.hasImage() ? StandInCamera.yuvFrame() : null;
        bound = true;
        handler.post(this::deliverFrame);
    }

    @Override
    void onUnbind() {
        bound = false;
    }

    private void deliverFrame() {
        if (!bound) {
            return;
        }
        Analyzer current = analyzer;
        Image seen = frame;
        if (current != null && seen != null) {
            current.analyze(() -> seen, 0);
        }
        handler.postDelayed(this::deliverFrame, FRAME_INTERVAL_MS);
    }

    public enum ImageReaderMode { ACQUIRE_LATEST_IMAGE }

    public interface Analyzer {
        void analyze(ImageProxy image, int rotationDegrees);
    }
}
