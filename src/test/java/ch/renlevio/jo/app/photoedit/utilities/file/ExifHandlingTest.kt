/*
 * Checks EXIF handling on gray 400 by 300 JPEGs written into a temporary folder, with tags set in
 * place through ExifInterface. Copying from a source must carry its latitude and longitude over to
 * the edited photo and nothing else, and a source without a location leaves none. Loading must
 * apply the orientation tag, which swaps width and height for a quarter turn.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * EXIF of photos: the location is carried over to an edited photo, and photos are loaded upright.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExifHandlingTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun locationOfTheSourcePhotoIsCopiedIntoTheEditedOne() {
        val source = jpeg("source.jpg")
        ExifInterface(source.path).apply {
            // The orientation is set as well, so the test can show that it is not copied.
            setLatLong(47.3769, 8.5417)
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val edited = jpeg("edited.jpg")

        ExifHandlerImpl().copyExifLocation(source, edited)

        // Re-read from disk; in the orientation check the default 0 equals ORIENTATION_UNDEFINED,
        // so a missing tag also passes.
        val exif = ExifInterface(edited.path)
        assertArrayEquals(doubleArrayOf(47.3769, 8.5417), exif.latLong, 0.0001)
        // Only the location: the edited photo is already upright
        assertEquals(ExifInterface.ORIENTATION_UNDEFINED, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
    }

    @Test
    fun photoWithoutLocationLeavesTheEditedOneWithout() {
        val edited = jpeg("edited.jpg")

        ExifHandlerImpl().copyExifLocation(jpeg("source.jpg"), edited)

        // No location in the source leaves latLong null.
        assertNull(ExifInterface(edited.path).latLong)
    }

    @Test
    fun photosAreLoadedUprightAsTheirExifOrientationSays() {
        val photo = jpeg("photo.jpg")
        ExifInterface(photo.path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val utilities = BitmapFileUtilitiesImpl(RuntimeEnvironment.getApplication(), object : ProfilePictureNameProvider {
            override val profilePictureName: String get() = File(folder.root, "profile.jpg").path
        })

        val bitmap = utilities.loadBitmap(photo.path)

        // A 90 degree turn of a 400 by 300 image yields 300 by 400.
        assertEquals(300, bitmap.width)
        assertEquals(400, bitmap.height)
    }

    private fun jpeg(name: String): File {
        // A plain gray image, since only size and tags matter here.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        return File(folder.root, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }
}
