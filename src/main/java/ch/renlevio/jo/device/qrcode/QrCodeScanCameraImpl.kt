/*
 * Drives QR scanning with CameraX. start binds a back-camera preview and an image-analysis use
 * case, both aimed at 4:3, to the owner's lifecycle. Preview output is shown on the owner's
 * TextureView with a fitted transform. Analysis frames run on a background HandlerThread through
 * QrCodeImageProcessor, which calls owner.onQrCodeFound. Three size fields, written by the preview
 * callback, the layout listener and the analyzer, feed getHighlightTransform, which maps detection
 * coordinates onto the view; until those callbacks run, the sizes stay 0x0.
 */
package ch.renlevio.jo.device.qrcode

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.ViewTreeObserver

import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

import ch.renlevio.jo.device.camera.CameraUtilities
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.ErrorReporterImpl

class QrCodeScanCameraImpl(
    private val qrCodeScanCameraOwner: QrCodeScanCameraOwner,
    private val cameraUtilities: CameraUtilities,
    private val errorReporter: ErrorReporter
) : QrCodeScanCamera {
    /**
     * Unbinds every use case bound through CameraX, not only the ones this class bound.
     */
    override fun stop() {
        CameraX.unbindAll()
    }

    private fun sleepToAvoidCameraStartWhileStoppingExistingCameraSession() {
        // Waits a short time so the camera is not started while the previous session is still stopping.
        Thread.sleep(HALF_SECOND)
    }

    @SuppressLint("RestrictedApi")
    override fun start() {
        // Clears any earlier binding, then waits half a second before binding again; the sleep
        // blocks the thread that called start.
        CameraX.unbindAll()
        sleepToAvoidCameraStartWhileStoppingExistingCameraSession()
        setOutputTextureViewChangeListener()
        val cameraPreviewUseCase: UseCase = getCameraPreviewUseCase()
        val imageAnalysisUseCase: ImageAnalysis = getImageAnalysisUseCase()
        // The owner must also implement LifecycleOwner or this cast throws ClassCastException;
        // both use cases then follow its lifecycle.
        CameraX.bindToLifecycle(
            qrCodeScanCameraOwner as LifecycleOwner, cameraPreviewUseCase, imageAnalysisUseCase
        )
    }

    /**
     * Texture size of the preview output, set in onPreviewOutputChange.
     */
    private var cameraOutputSize: Size = Size(0, 0)
    /**
     * Current TextureView size, refreshed on each global layout.
     */
    private var viewOnScreenSize: Size = Size(0, 0)
    /**
     * Size of the latest analysis frame, written by QrCodeAnalyzer on the analysis thread.
     */
    private var analyzeOutputSize: Size = Size(0, 0)

    private fun setOutputTextureViewChangeListener() {
        qrCodeScanCameraOwner.outputTextureView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // On every layout pass, this re-reads the view size and reapplies the
                // preview-to-view transform using the last known preview size, so a resize keeps
                // the preview fitted.
                override fun onGlobalLayout() {
                    viewOnScreenSize = Size(
                        qrCodeScanCameraOwner.outputTextureView.width,
                        qrCodeScanCameraOwner.outputTextureView.height
                    )
                    val cameraPreviewToScreenViewTransform =
                        cameraUtilities.getCameraPreviewToScreenViewTransform(
                            cameraOutputSize,
                            viewOnScreenSize
                        )
                    qrCodeScanCameraOwner.outputTextureView
                        .setTransform(cameraPreviewToScreenViewTransform)
                }
            }
        )
    }

    @SuppressLint("RestrictedApi")
    private fun getCameraPreviewConfig(): PreviewConfig {
        // Back camera at the current surface rotation, with an aspect ratio derived from 4:3 to
        // match the analysis use case.
        val previewConfigBuilder = PreviewConfig.Builder()
            .setLensFacing(CameraX.LensFacing.BACK)
            .setTargetRotation(cameraUtilities.surfaceRotationConstant)
            .setTargetAspectRatio(
                cameraUtilities.getTargetAspectRatio(
                    Size(
                        ASPECT_RATIO_WIDTH,
                        ASPECT_RATIO_HEIGHT
                    )
                )
            )
        return previewConfigBuilder.build()
    }

    @SuppressLint("RestrictedApi")
    private fun getCameraPreviewUseCase(): Preview {
        val preview = Preview(getCameraPreviewConfig())
        // Null outputs are ignored, so the stored preview size keeps its previous value.
        preview.onPreviewOutputUpdateListener = Preview.OnPreviewOutputUpdateListener { output ->
            if (output != null) onPreviewOutputChange(output)
        }
        return preview
    }

    /**
     * Storing the texture size here gives the next layout pass and getHighlightTransform the real
     * preview dimensions.
     */
    private fun onPreviewOutputChange(previewOutput: Preview.PreviewOutput) {
        cameraUtilities.updateTexture(qrCodeScanCameraOwner);
        cameraOutputSize = Size(previewOutput.textureSize.width, previewOutput.textureSize.height)
        qrCodeScanCameraOwner.outputTextureView.setSurfaceTexture(previewOutput.surfaceTexture)
    }

    /**
     * Declared inner so it can record analyzeOutputSize on the outer instance before each frame is
     * processed.
     */
    private inner class QrCodeAnalyzer(onQrCodeFound: (String, Rect) -> Unit) : ImageAnalysis.Analyzer {
        private val processor = QrCodeImageProcessor(ErrorReporterImpl(), onQrCodeFound)

        override fun analyze(image: ImageProxy, rotationDegrees: Int) {
            // Frames without an underlying Image are skipped; analyze returns only after detection
            // finishes, because the processor awaits its task.
            image.image?.let {
                analyzeOutputSize = Size(it.width, it.height)
                processor.process(it, rotationDegrees)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun getImageAnalysisConfig(): ImageAnalysisConfig {
        val imageAnalysisConfigBuilder = ImageAnalysisConfig.Builder()
        // Each call starts a new thread that delivers analysis callbacks, which keeps detection
        // off the main thread.
        val handlerThread = HandlerThread(QR_CODE_ANALYSIS_THREAD)
        handlerThread.start()
        imageAnalysisConfigBuilder.setCallbackHandler(Handler(handlerThread.looper))
        // ACQUIRE_LATEST_IMAGE drops older frames while detection is busy, so results follow the
        // live view and no backlog builds up.
        imageAnalysisConfigBuilder.setImageReaderMode(ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE)
        imageAnalysisConfigBuilder.setTargetRotation(cameraUtilities.surfaceRotationConstant)
        imageAnalysisConfigBuilder.setTargetAspectRatio(
            cameraUtilities.getTargetAspectRatio(
                Size(
                    ASPECT_RATIO_WIDTH,
                    ASPECT_RATIO_HEIGHT
                )
            )
        )
        return imageAnalysisConfigBuilder.build()
    }

    @SuppressLint("RestrictedApi")
    private fun getImageAnalysisUseCase(): ImageAnalysis {
        val imageAnalysisUseCase = ImageAnalysis(getImageAnalysisConfig())
        imageAnalysisUseCase.setAnalyzer(
            QrCodeAnalyzer(qrCodeScanCameraOwner::onQrCodeFound)
        )
        return imageAnalysisUseCase
    }

    /**
     * Maps bounding boxes from the latest analysis frame into TextureView coordinates; an
     * aspect-ratio mismatch is only reported, and the matrix is returned anyway.
     */
    override fun getHighlightTransform(): Matrix {
        checkUseCasesAspectRatio()
        return recognitionToScreenTransform(analyzeOutputSize, viewOnScreenSize)
    }

    // If there is an aspect ratio mismatch between the analyze and preview use cases, the highlight
    // will be offset because we calculate the highlight position using the analyze use case
    // dimensions
    private fun checkUseCasesAspectRatio() {
        // Cross-multiplying compares ratios without division: analysis 640x480 with preview
        // 1440x1080 gives 691200 on both sides and passes, while preview 1280x720 gives 614400
        // against 460800 and is reported. While all sizes are still 0x0, both sides are 0 and the
        // check passes.
        if (!(analyzeOutputSize.height * cameraOutputSize.width == analyzeOutputSize.width * cameraOutputSize.height)) {
            IllegalStateException(
                "Camera use cases are using different aspect ratios: Analysis = (${analyzeOutputSize.width}, ${analyzeOutputSize.height}) Preview = (${cameraOutputSize.width}, ${cameraOutputSize.height})"
            ).let {
                errorReporter.reportError(it, javaClass.name)
            }
        }
    }

    /**
     * We need to map between 3 spaces:
     * 1. The input to the ImageAnalyzer
     * 2. The preview output from the Preview
     * 3. The displayed view on the screen
     */
    private fun recognitionToScreenTransform(
        camera: Size,
        screen: Size
    ): Matrix {
        // Starts from the analysis-to-preview matrix; postConcat then applies the preview-to-view
        // mapping after it.
        val transform = recognitionToCameraPreviewTransform(camera, screen)

        val cameraPreviewToViewTransform =
            cameraUtilities.getCameraPreviewToScreenViewTransform(
                cameraOutputSize,
                viewOnScreenSize
            )

        transform.postConcat(cameraPreviewToViewTransform)
        return transform
    }

    /**
     * 1. Rotate by recognition -> camera preview
     * 2. Translate to make it start from the origin
     * 3. Scale -> View size / camera preview size
     */
    private fun recognitionToCameraPreviewTransform(
        camera: Size,
        screen: Size
    ): Matrix {
        val transform = Matrix()
        // For window rotation 90 and a 640x480 frame, rotating maps x into [-480, 0] and y into
        // [0, 640]; translating by the frame height of 480 brings x back to [0, 480]. Angles other
        // than 90, 180 and 270 get no translation.
        transform.postRotate(cameraUtilities.windowRotationInDegrees.toFloat())

        // Move the output back into the view bounds
        when (cameraUtilities.windowRotationInDegrees) {
            90 -> transform.postTranslate(analyzeOutputSize.height.toFloat(), 0f)
            180 -> transform.postTranslate(
                analyzeOutputSize.height.toFloat(),
                analyzeOutputSize.width.toFloat()
            )
            270 -> transform.postTranslate(0f, analyzeOutputSize.width.toFloat())
        }

        // Screen width is paired with camera height because the frame is treated as rotated:
        // screen 1080x1440 and camera 640x480 give 1080/480 = 2.25 and 1440/640 = 2.25, scaled
        // about the origin.
        transform.postScale(
            screen.width / camera.height.toFloat(),
            screen.height / camera.width.toFloat(),
            0f, 0f
        )

        return transform
    }

    /**
     * The same 4:3 ratio feeds both use cases, so their frames line up for the highlight check.
     */
    companion object {
        private const val ASPECT_RATIO_HEIGHT = 3
        private const val ASPECT_RATIO_WIDTH = 4
        private const val HALF_SECOND = 500L
        private const val QR_CODE_ANALYSIS_THREAD = "QrCodeAnalysis"
    }
}
