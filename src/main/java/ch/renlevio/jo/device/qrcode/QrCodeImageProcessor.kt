/*
 * Runs ML Kit barcode scanning on camera frames and passes the first decoded value and its
 * bounding box to a callback. process converts the frame into an InputImage: YUV_420_888 planes
 * are copied into one byte array, and other formats are wrapped directly. It then blocks until the
 * scanner finishes. Detection failures wrapped in ExecutionException go to the error reporter and
 * do not propagate.
 */
package ch.renlevio.jo.device.qrcode

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image

import ch.renlevio.jo.device.legacy.helpers.ErrorReporter

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.ExecutionException

@SuppressLint("UnsafeExperimentalUsageError")
class QrCodeImageProcessor(
    private val errorReporter: ErrorReporter,
    private val onQrCodeFound: (String, Rect) -> Unit
) : ImageProcessor {

    /**
     * One scanner client is created per processor and reused for every frame it handles.
     */
    private val detector: BarcodeScanner = BarcodeScanning.getClient()

    override fun process(image: Image, rotationInDegrees: Int) {
        val firebaseImage: InputImage = getFirebaseImage(image, rotationInDegrees)
        findQrCodeInImage(firebaseImage)
    }

    /**
     * YUV_420_888 frames take the byte-array path; any other format is handed to ML Kit as a media
     * image with the same rotation.
     */
    private fun getFirebaseImage(image: Image, rotationInDegrees: Int): InputImage =
        if (image.format == ImageFormat.YUV_420_888) {
            getFirebaseImageFromByteArray(image, rotationInDegrees)
        } else {
            InputImage.fromMediaImage(image, rotationInDegrees)
        }

    private fun getFirebaseImageFromByteArray(image: Image, rotationInDegrees: Int): InputImage =
        InputImage.fromByteArray(
            getByteArrayFromImage(image), image.width,
            image.height,
            rotationInDegrees,
            InputImage.IMAGE_FORMAT_YV12
        )


    private fun getByteArrayFromImage(yuvImage: Image): ByteArray {
        val planes = yuvImage.planes
        // Fewer than three planes fails this require with IllegalArgumentException before any
        // bytes are read.
        require(planes.size >= MININUM_PLANES_REQUIRED) { "Given image does not contain yuv buffers." }

        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()
        // The planes are concatenated in Y, U, V order from each buffer's current position:
        // remaining sizes of 100, 25 and 25 put U at offset 100 and V at offset 125 in a 150-byte
        // array.
        val byteArray = ByteArray(ySize + uSize + vSize)

        yBuffer.get(byteArray, 0, ySize)
        uBuffer.get(byteArray, ySize, uSize)
        vBuffer.get(byteArray, ySize + uSize, vSize)
        return byteArray
    }

    private fun findQrCodeInImage(image: InputImage) {
        try {
            val tasks: Task<List<Barcode>> = detector.process(image)
            // Tasks.await blocks the calling thread until detection finishes, so this must run off
            // the main thread; QrCodeScanCameraImpl calls it on its analysis HandlerThread.
            val qrCodes: List<Barcode> = Tasks.await(tasks)
            // Only the first barcode is used, and the callback fires only when both its raw value
            // and its bounding box are non-null; an empty result does nothing.
            val qrCode = qrCodes.firstOrNull()
            qrCode?.rawValue?.let { QrCode ->
                qrCode.boundingBox?.let { boundingBox ->
                    onQrCodeFound.invoke(QrCode, boundingBox)
                }
            }
        } catch (e: ExecutionException) {
            errorReporter.reportError(e, "javaClass", "Qr detection failed: Waiting for the barcode detection model to be downloaded.")
        }
    }

    companion object {
        private const val MININUM_PLANES_REQUIRED = 3
    }
}
