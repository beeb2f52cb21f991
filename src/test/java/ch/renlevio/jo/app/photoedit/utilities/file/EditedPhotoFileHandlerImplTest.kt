/*
 * Runs the edited-photo writer over a 400 by 300 PNG, red on the left and blue on the right, with
 * Robolectric's native graphics so that pixels are really drawn. Each test passes operations made
 * on a half-size preview, lets the handler write a temporary file, loads the file back and checks
 * its size and sample colours. Colours are compared loosely, since the output passes through
 * scaling and encoding. The error cases expect ImageProcessingException for a cut outside the
 * photo and IOException for a source that is not an image.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import ch.renlevio.jo.app.photoedit.operation.PaintSettings
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider
import ch.renlevio.jo.app.photoedit.operation.model.DrawingPoint
import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProviderImpl
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.IOException

/**
 * Edited photos written from the operations of the editor: cuts (scaled from the edited preview to the photo),
 * quarter turns, the default cut in the target format, drawings, and the error paths.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditedPhotoFileHandlerImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The profile picture name points into the temporary folder, and the same utilities load the
     * results back.
     */
    private val bitmapFileUtilities = BitmapFileUtilitiesImpl(context, object : ProfilePictureNameProvider {
        override val profilePictureName: String get() = File(folder.root, "profile.jpg").path
    })
    private val paintSettings = object : PaintSettingsForToolProvider {
        // Every tool draws with a 10 pixel stroke in the operation's colour.
        override fun getPaintSettingsForToolAndColor(tool: DrawingTool, color: Int) = PaintSettings(STROKE, color)
    }
    private val handler = EditedPhotoFileHandlerImpl(
        TemporaryFileProviderImpl(context),
        bitmapFileUtilities,
        DrawingBitmapRendererImpl(paintSettings),
        BitmapEditorImpl()
    )

    @Test
    fun lastCutIsTurnedAndScaledFromThePreviewToThePhoto() {
        // Edited on a preview of half the size, turned a quarter counter-clockwise (150 x 200), top half kept
        val earlierCut = cut(RotatableCutInfo(200f, 150f, 0f, 0f, Size(100f, 100f), 0))
        // Only this last cut decides the result: its 150 by 100, at twice the preview scale, gives
        // 300 by 200.
        val lastCut = cut(RotatableCutInfo(150f, 200f, 0f, 0f, Size(150f, 100f), -90))

        val edited = edit(listOf(earlierCut, lastCut), AspectRatio.LANDSCAPE)

        // The turned photo is 300 by 400, and keeping its top 200 rows keeps only what came from
        // the blue half.
        assertEquals(300, edited.width)
        assertEquals(200, edited.height)
        // Turned counter-clockwise, the right (blue) half of the photo is on top
        assertColor(Color.BLUE, edited.getPixel(150, 100))
    }

    @Test
    fun withoutCutThePhotoIsCutToItsMiddleInTheTargetFormat() {
        // With no cut, the middle square of 300 is kept, photo x 50 to 350, so x 20 falls on photo
        // x 70 (red) and x 280 on photo x 330 (blue).
        val square = edit(emptyList(), AspectRatio.SQUARE)
        assertEquals(300, square.width)
        assertEquals(300, square.height)
        assertColor(Color.RED, square.getPixel(20, 150))
        assertColor(Color.BLUE, square.getPixel(280, 150))

        val portrait = edit(emptyList(), AspectRatio.PORTRAIT)
        // Portrait keeps the full height of 300 and three quarters of it, 225, as the width.
        assertEquals(225, portrait.width)
        assertEquals(300, portrait.height)
    }

    @Test
    fun drawingsArePaintedWhereTheyWereDrawnOnThePreview() {
        // Drawn across the middle of the half-size preview
        val drawing = PhotoEditOperation.Drawing(
            DrawingTool.Pencil,
            listOf(DrawingPoint(10f, 75f), DrawingPoint(190f, 75f)),
            ScalingInfo(200f, 150f, Matrix(), 0),
            Color.GREEN
        )

        val edited = edit(listOf(drawing), AspectRatio.LANDSCAPE)

        // A landscape photo is already 4:3 and stays 400 wide, so the line is doubled to y 150,
        // from x 20 to 380.
        assertEquals(400, edited.width)
        assertColor(Color.GREEN, edited.getPixel(100, 150))
        assertColor(Color.GREEN, edited.getPixel(300, 150))
        // Fifty pixels above the line, the photo stays red.
        assertColor(Color.RED, edited.getPixel(100, 100))
    }

    @Test
    fun cutOutsideThePhotoAndUnreadableSourcesAreRefused() {
        // Here the preview matches the photo, and the cut starts at x 500, past the photo's 400
        // width.
        val outside = cut(RotatableCutInfo(400f, 300f, 500f, 0f, Size(100f, 100f), 0))
        assertThrows(ImageProcessingException::class.java) { edit(listOf(outside), AspectRatio.SQUARE) }

        // A .jpg name holding text, so decoding it fails.
        val notAnImage = File(folder.root, "note.jpg").apply { writeText("not an image") }
        assertThrows(IOException::class.java) {
            handler.saveEditedPhotoIntoTemporaryFile(emptyList(), AspectRatio.SQUARE, notAnImage.path)
        }
    }

    /**
     * Every cut is tagged landscape; only its info varies between tests.
     */
    private fun cut(info: RotatableCutInfo) = PhotoEditOperation.RotatableCut(AspectRatio.LANDSCAPE, info)

    private fun edit(operations: List<PhotoEditOperation>, aspectRatio: AspectRatio): Bitmap {
        val path = handler.saveEditedPhotoIntoTemporaryFile(operations, aspectRatio, redAndBluePhoto().path)
        // The written file must not be empty before it is decoded.
        assertTrue(File(path).length() > 0)
        return bitmapFileUtilities.loadBitmap(path)
    }

    /** A 400 x 300 photo, red on the left half and blue on the right. */
    private fun redAndBluePhoto(): File {
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) {
            for (y in 0 until 300) {
                bitmap.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
            }
        }
        val file = File(folder.root, "photo.png")
        // PNG ignores the quality value and is lossless, so the source colours are exact.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun assertColor(expected: Int, actual: Int) {
        // Sums the per-channel differences, ignoring alpha; a sum under 90 counts as the same
        // colour.
        val distance = Math.abs(Color.red(expected) - Color.red(actual)) +
                Math.abs(Color.green(expected) - Color.green(actual)) +
                Math.abs(Color.blue(expected) - Color.blue(actual))
        assertTrue("expected #%06X, was #%06X".format(expected and 0xFFFFFF, actual and 0xFFFFFF), distance < 90)
    }

    private companion object {
        const val STROKE = 10f
    }
}
