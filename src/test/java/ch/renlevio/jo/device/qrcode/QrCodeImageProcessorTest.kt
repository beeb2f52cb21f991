/*
 * Feeds synthetic YUV_420_888 frames to QrCodeImageProcessor and checks the callback it invokes
 * with each decoded value and its bounding box. Frames are built in memory: ZXing's QRCodeWriter
 * renders the code into a luminance plane, and two neutral half-width chroma planes complete the
 * image. One test expects a single decode whose box lies inside the drawn code. The other expects
 * no callback for a flat frame, and both require that nothing reached the error reporter.
 */
package ch.renlevio.jo.device.qrcode

import android.app.Application
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

/**
 * Camera frames (YUV_420_888) through the app's QR code processor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeImageProcessorTest {

    private val errors = mutableListOf<Throwable>()
    private val errorReporter = object : ErrorReporter {
        override fun reportError(e: Throwable, logContext: String) {
            errors += e
        }

        override fun reportError(e: Throwable, logContext: String, logMessage: String?) {
            errors += e
        }
    }

    @Test
    fun findsTheQrCodeOfAFrameWithItsPlace() {
        val found = mutableListOf<Pair<String, Rect>>()
        // The callback stores each decoded text with its box, so the list size shows how often the
        // processor reported.
        val processor = QrCodeImageProcessor(errorReporter) { value, box -> found += value to box }

        // A 240-pixel code placed at (120, 80) covers x 120 to 360 and y 80 to 320 of the 480 by
        // 400 frame, which are the bounds checked below.
        processor.process(frameWithQrCode("ENTRY-4711", left = 120, top = 80, size = 240), 0)

        assertEquals(1, found.size)
        assertEquals("ENTRY-4711", found[0].first)
        val box = found[0].second
        assertTrue("box $box inside the code", box.left >= 120 && box.top >= 80 && box.right <= 360 && box.bottom <= 320)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun frameWithoutCodeFindsNothing() {
        var calls = 0
        val processor = QrCodeImageProcessor(errorReporter) { _, _ -> calls++ }

        // A uniform luminance of 200 leaves nothing to decode.
        processor.process(yuvFrame(ByteArray(WIDTH * HEIGHT) { 200.toByte() }), 0)

        assertEquals(0, calls)
        assertTrue(errors.isEmpty())
    }

    private fun frameWithQrCode(text: String, left: Int, top: Int, size: Int): Image {
        // encode returns a size-by-size BitMatrix indexed as matrix[x, y], where true marks a dark
        // pixel.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val luminance = ByteArray(WIDTH * HEIGHT) { WHITE }
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Row-major index into the luminance plane: row top + y times WIDTH, plus column
                // left + x.
                if (matrix[x, y]) luminance[(top + y) * WIDTH + left + x] = BLACK
            }
        }
        return yuvFrame(luminance)
    }

    private fun yuvFrame(luminance: ByteArray): Image {
        // Each chroma plane holds a quarter of the pixel count, half width by half height as 4:2:0
        // subsampling requires; each plane gets its own copy, so the two buffers do not share one
        // array.
        val chroma = ByteArray(WIDTH * HEIGHT / 4) { NEUTRAL }
        val planes = arrayOf(plane(luminance, WIDTH), plane(chroma.copyOf(), WIDTH / 2), plane(chroma.copyOf(), WIDTH / 2))
        // Anonymous Image with fixed metadata; close does nothing, so the planes stay readable
        // whatever the processor does with the frame.
        return object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = WIDTH
            override fun getHeight() = HEIGHT
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes
            override fun close() = Unit
        }
    }

    /**
     * A pixel stride of 1 means tightly packed samples; each getBuffer call wraps the array anew,
     * so its position always starts at zero.
     */
    private fun plane(bytes: ByteArray, rowStride: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    /**
     * The values are stored as signed Kotlin bytes, so 235 and 128 wrap to negative numbers that
     * keep the same eight bits.
     */
    private companion object {
        const val WIDTH = 480
        const val HEIGHT = 400
        const val WHITE = 235.toByte()
        const val BLACK = 16.toByte()
        const val NEUTRAL = 128.toByte()
    }
}
