package ch.renlevio.jo.app.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.entry.attachments.addBackCamera
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.signInAsAnna
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePictureJobTest : StubServerApp() {

    /**
     * The camera test sets this property. It is cleared after each test so a later test in the
     * same JVM does not see it.
     */
    @After
    fun takeThePictureAway() {
        System.clearProperty("jo.camera.image")
    }

    private fun ProjectsActivity.drawerHeader() = findViewById<NavigationView>(R.id.drawer_navigation).getHeaderView(0)

    /** Signs in as anna, taps the drawer's profile picture and then [source] in the image source dialog. */
    private fun pickProfilePictureSource(host: AppHost, source: Int): ProjectsActivity {
        val projects = signInAsAnna(host)
        val header = projects.drawerHeader()
        // The initials appear only once the header is filled in, so tapping earlier could miss the
        // picture.
        host.until { header.findViewById<View>(R.id.profile_image_text).visibility == View.VISIBLE }
        header.findViewById<View>(R.id.image_user_profile).performClick()
        // The dialog must have its view before its button can be found and clicked.
        host.until { projects.supportFragmentManager.findFragmentByTag(SelectImageSourceDialog.TAG)?.view != null }
        val dialog = projects.supportFragmentManager.findFragmentByTag(SelectImageSourceDialog.TAG) as SelectImageSourceDialog
        dialog.requireView().findViewById<Button>(source).performClick()
        return projects
    }

    /**
     * Job 33: a landscape picture picked in the gallery is turned a quarter in the profile photo screen and saved as
     * the user's profile picture, which the drawer then shows instead of the initials.
     */
    @Test
    fun pictureFromTheGalleryIsRotatedAndShownInTheDrawer() {
        // This is a landscape picture of 300 x 200.
        val photo = File.createTempFile("gallery", ".png").apply { deleteOnExit() }
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val host = AppHost()
        val projects = pickProfilePictureSource(host, R.id.image_from_media_library)
        val header = projects.drawerHeader()
        // the gallery app hands back the picture the user picked
        val gallery = shadowOf(projects).nextStartedActivityForResult
        shadowOf(projects).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val edit = host.waitFor(ProfileImageEditActivity::class.java)
        // This gives the edit screen time to load the picture before it is turned.
        host.settle(500)
        edit.findViewById<View>(R.id.rotate_button).performClick()
        edit.findViewById<View>(R.id.confirm_profile_photo_button).performClick()
        host.until { it === projects && header.findViewById<View>(R.id.icon_user_profile).visibility == View.VISIBLE }
        assertEquals(View.GONE, header.findViewById<View>(R.id.profile_image_text).visibility)
        // Exactly one saved file may end with the user's name. single fails on none and on
        // several.
        val saved = File(projects.filesDir.path).listFiles()!!.single { it.name.endsWith("-Anna-Keller.jpg") }
        // Only the size is read, without decoding the pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, size)
        // turned upright the picture is 200 wide; the 4:3 cut of it is kept (unturned it would be 266x200)
        assertEquals("200x150", "${size.outWidth}x${size.outHeight}")
    }

    /**
     * Job 33: the camera takes the profile photo (upright, 3:4) into a temporary file; confirmed in the profile photo
     * screen it becomes the user's profile picture as the camera saw it.
     */
    @Test
    fun pictureFromTheCameraBecomesTheProfilePicture() {
        val seen = File.createTempFile("camera", ".jpg").apply { deleteOnExit() }
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        // The left half is red and the right half blue, so the colours show the picture was not
        // mirrored or turned.
        Canvas(bitmap).apply { drawColor(Color.BLUE); clipRect(0, 0, 400, 600); drawColor(Color.RED) }
        seen.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // The camera screen is expected to deliver this file as the taken photo.
        System.setProperty("jo.camera.image", seen.path)
        // The permission is granted up front so no prompt stops the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // There must be a back camera for the capture screen to use.
        addBackCamera()

        val host = AppHost()
        val projects = pickProfilePictureSource(host, R.id.image_from_camera)
        val header = projects.drawerHeader()
        val camera = host.waitFor(ImageCaptureActivity::class.java)
        camera.findViewById<View>(R.id.take_photo_button).performClick()

        val edit = host.waitFor(ProfileImageEditActivity::class.java)
        host.settle(500)
        edit.findViewById<View>(R.id.confirm_profile_photo_button).performClick()
        host.until { it === projects && header.findViewById<View>(R.id.icon_user_profile).visibility == View.VISIBLE }
        val saved = BitmapFactory.decodeFile(File(projects.filesDir.path).listFiles()!!.single { it.name.endsWith("-Anna-Keller.jpg") }.path)
        // the camera's upright 3:4 cut (450x600 of the 800x600 it saw: half red, half blue), made 512 high at most
        assertEquals("384x512", "${saved.width}x${saved.height}")
        // Five pixels in from each side, at half height, lie well inside the red and the blue
        // half. The thresholds leave room for JPEG.
        val left = saved.getPixel(5, saved.height / 2)
        val right = saved.getPixel(saved.width - 5, saved.height / 2)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60 && Color.blue(right) > 200 && Color.red(right) < 60)
    }
}
