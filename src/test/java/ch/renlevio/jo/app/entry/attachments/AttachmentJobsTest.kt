/*
 * Runs attachment flows on a defect entry under Robolectric with native graphics: photos from the
 * camera and the gallery, drawing on and turning a photo in the editor, recording and playing a
 * voice memo, and showing a photo and swiping it away. Helpers open a freshly added entry on its
 * attachments tab, open the add sheet, answer the gallery chooser with file URIs and save in the
 * editor. The tests then check the media storage and the pixels of the saved files. Test pictures
 * are generated JPEGs with one color per half, so content and orientation can be checked by
 * sampling pixels with a loose tolerance.
 */
package ch.renlevio.jo.app.entry.attachments

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.addEntry
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.common.swipe.SwipeableItemViewHolder
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.sin

/** The device's back camera as the camera2 API describes it (the stand-in CameraX shows the picture). */
internal fun addBackCamera() {
    // Describes a back-facing lens with a 4000 x 3000 active array and up to 8x digital zoom, then
    // registers it as camera 0 with the CameraManager shadow.
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
        set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)
        // StreamConfigurationMap is created through Unsafe.allocateInstance, which skips its
        // constructor, so the map exists but its fields keep default values. Reflection is needed
        // because theUnsafe is a private static field.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, unsafe.javaClass
                .getMethod("allocateInstance", Class::class.java).invoke(unsafe, StreamConfigurationMap::class.java) as StreamConfigurationMap)
    }
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
}

/** Jobs 18-21: attachments of an entry from the camera, the gallery and the microphone; edited, viewed, removed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttachmentJobsTest : StubServerApp() {

    /**
     * A getter, so each use reads the media storage of the current database instance.
     */
    private val media get() = CouchDatabase.getInstance().couchMediaStorage

    @After
    fun forgetDevices() {
        // Clears the system property that was set to a picture file, and the audio record source,
        // so later tests do not see them.
        System.clearProperty("jo.camera.image")
        ShadowAudioRecord.clearSource()
    }

    /** Signs in, adds a defect, opens it on its Attachments tab; returns the activity and the entry's uid. */
    private fun openAttachments(host: AppHost): Pair<EntryActivity, String> {
        val entries = openList(host)
        addEntry(host, entries, "Cracked tile, bathroom 1.1")
        val list = entries.findViewById<RecyclerView>(R.id.entry_list)
        host.until { list.rowWithText("Cracked tile, bathroom 1.1") != null }
        list.rowWithText("Cracked tile, bathroom 1.1")!!.findViewById<View>(R.id.row_content).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        // Waits for a second tab before selecting index 1. The Elvis operator binds tighter than
        // the comparison, so a missing tab layout counts as zero tabs.
        host.until { entry.findViewById<TabLayout>(R.id.tab_layout)?.tabCount ?: 0 > 1 }
        entry.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        host.until { entry.findViewById<View>(R.id.entry_attachment_list)?.isShown == true }
        // The uid comes from the one entry of d-defects flagged new; single throws if there is not
        // exactly one.
        return entry to CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }.uid
    }

    /** Taps "+" of the Attachments tab and then [option] of the sheet that opens. */
    private fun addAttachment(host: AppHost, entry: EntryActivity, option: Int) {
        entry.findViewById<View>(R.id.add_attachment_floating_action_button).performClick()
        host.until { entry.supportFragmentManager.findFragmentByTag(AddAttachmentDialog.TAG)?.view != null }
        entry.supportFragmentManager.findFragmentByTag(AddAttachmentDialog.TAG)!!.requireView().findViewById<View>(option).performClick()
        host.until { true }
    }

    /** Picks [images] in the gallery the app asks for (a chooser: the user's gallery app answers with their URIs). */
    private fun pickFromGallery(host: AppHost, entry: EntryActivity, vararg images: File): PhotoEditActivity {
        addAttachment(host, entry, R.id.attachment_from_media_library)
        // peekNextStartedActivity reads the intent the click started without removing it, so that
        // same intent can be answered with receiveResult.
        val chooser = shadowOf(entry).peekNextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The first image goes into the result's data. With more than one image, every image, the
        // first included, is also listed in clipData.
        val picked = Intent().setData(Uri.fromFile(images[0]))
        if (images.size > 1) picked.clipData = ClipData.newRawUri("", Uri.fromFile(images[0])).apply {
            images.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) }
        }
        shadowOf(entry).receiveResult(chooser, Activity.RESULT_OK, picked)
        return host.waitFor(PhotoEditActivity::class.java)
    }

    /** Saves in the photo editor and waits until the entry is back on top with [count] attachments stored. */
    private fun saveEdit(host: AppHost, edit: PhotoEditActivity, entry: EntryActivity, entryUid: String, count: Int) {
        // First waits for the save button to be shown, then waits until the entry is on top and
        // the storage holds count attachments for the entry.
        host.until { edit.findViewById<View>(R.id.edit_save).isShown }
        edit.findViewById<View>(R.id.edit_save).performClick()
        host.until { it === entry && media.getByEntryUid(entryUid).size == count }
    }

    /** A JPEG of 800 x 600: left half [left], right half [right]. */
    private fun picture(left: Int, right: Int): File {
        val file = File.createTempFile("picture", ".jpg")
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        // Fills the whole bitmap with right, then clips to the left 400 pixels and fills that part
        // with left.
        Canvas(bitmap).apply { drawColor(right); clipRect(0, 0, 400, 600); drawColor(left) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    private fun saved(model: MediaModel): Bitmap = BitmapFactory.decodeFile(media.getAbsoluteFilePath(model))

    /**
     * Compares the red, green and blue channels (shifts 16, 8 and 0) and ignores alpha; each
     * channel must differ by less than 60. Example: 0xFFF01010 is near 0xFFFF0000, because the
     * channel differences are 15, 16 and 16.
     */
    private fun Int.near(color: Int) = listOf(16, 8, 0).all { Math.abs((this shr it and 0xff) - (color shr it and 0xff)) < 60 }

    /** Taps the first attachment once it is shown. */
    private fun tapFirstAttachment(host: AppHost, entry: EntryActivity) {
        host.until { row(entry, 0)?.isShown == true }
        row(entry, 0)!!.findViewById<View>(R.id.row_content).performClick()
    }

    /** The row [index] of the attachment list (laid out first), or null. */
    private fun row(entry: EntryActivity, index: Int): View? {
        // Measures and lays out the list at 1080 x 2000 so that its rows exist and have sizes
        // without a real screen. getChildAt returns null when fewer rows are laid out.
        val list = entry.findViewById<RecyclerView>(R.id.entry_attachment_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.getChildAt(index)
    }

    /** Job 18: a photo taken with the camera and two picked in the gallery become attachments of the entry. */
    @Test
    fun photosFromCameraAndGalleryBecomeAttachments() {
        // The property points to a red-left, blue-right picture, and the checks below find red on
        // the left and blue on the right of the saved photo.
        System.setProperty("jo.camera.image", picture(Color.RED, Color.BLUE).path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        addBackCamera()
        val host = AppHost()
        val (entry, entryUid) = openAttachments(host)

        addAttachment(host, entry, R.id.attachment_from_camera)
        val camera = host.waitFor(ImageCaptureActivity::class.java)
        camera.findViewById<View>(R.id.take_photo_button).performClick()
        host.until { camera.findViewById<View>(R.id.confirm_photo_capture).visibility == View.VISIBLE }
        camera.findViewById<View>(R.id.confirm_photo_capture).performClick()
        saveEdit(host, host.waitFor(PhotoEditActivity::class.java), entry, entryUid, 1)
        val photo = saved(media.getByEntryUid(entryUid).single())
        assertTrue(photo.getPixel(5, photo.height / 2).near(Color.RED))
        assertTrue(photo.getPixel(photo.width - 5, photo.height / 2).near(Color.BLUE))

        // Two gallery images, one all green and one all yellow, go to the editor together.
        val edit = pickFromGallery(host, entry, picture(Color.GREEN, Color.GREEN), picture(Color.YELLOW, Color.YELLOW))
        host.until { edit.findViewById<View>(R.id.add_additional_photos).isShown }
        // The add-more button starts another pick, which is answered as cancelled. The editor
        // stays open, and saving then yields three attachments: the camera photo and both gallery
        // picks.
        edit.findViewById<View>(R.id.add_additional_photos).performClick()
        shadowOf(edit).receiveResult(shadowOf(edit).peekNextStartedActivity(), Activity.RESULT_CANCELED, null)
        assertFalse(edit.isFinishing)
        saveEdit(host, edit, entry, entryUid, 3)
        // Samples pixel 10,10 of each saved image; exactly one of them is green and exactly one is
        // yellow.
        val colors = media.getByEntryUid(entryUid).map { saved(it).getPixel(10, 10) }
        assertEquals(1, colors.count { it.near(Color.GREEN) })
        assertEquals(1, colors.count { it.near(Color.YELLOW) })
        assertTrue(media.getByEntryUid(entryUid).all { it.status == 1 && it.mimetype == "image/jpg" })
    }

    /**
     * Sends a down event at the start, ten moves in equal steps 10 ms apart, and an up event 120
     * ms after the down. Example: from x 80 to x 720, each move advances 64 pixels.
     */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    /** Job 19: an attached photo opened from its view is drawn on with the pencil, turned, and saved into its file. */
    @Test
    fun photoIsDrawnOnAndTurnedInTheEditor() {
        val host = AppHost()
        val (entry, entryUid) = openAttachments(host)
        // A white-left, black-right photo is first attached from the gallery.
        saveEdit(host, pickFromGallery(host, entry, picture(Color.WHITE, Color.BLACK)), entry, entryUid, 1)
        val original = media.getByEntryUid(entryUid).single()

        tapFirstAttachment(host, entry)
        val view = host.waitFor(PhotoViewActivity::class.java)
        host.until { view.findViewById<ImageView>(R.id.image_view).drawable != null }
        // Opens the editor through the edit menu item of the photo view.
        shadowOf(view).clickMenuItem(R.id.edit)
        val edit = host.waitFor(PhotoEditActivity::class.java)
        val image = edit.findViewById<View>(R.id.image_edit_view)
        host.until { edit.findViewById<View>(R.id.edit_draw_pencil).isShown }
        edit.findViewById<View>(R.id.edit_draw_pencil).performClick()
        host.until { true }
        // Draws a horizontal stroke across the vertical middle, from 10 to 90 percent of the
        // width.
        drag(image, image.width * 0.1f, image.height * 0.5f, image.width * 0.9f, image.height * 0.5f)
        edit.findViewById<View>(R.id.edit_crop_options).performClick()
        host.until { edit.findViewById<View>(R.id.edit_rotate_image).isShown }
        edit.findViewById<View>(R.id.edit_rotate_image).performClick()
        host.until { true }
        edit.findViewById<View>(R.id.edit_save).performClick()
        // Saving returns to the photo view, and its back press returns to the entry.
        host.until { it === view }
        view.onBackPressed()
        host.until { it === entry }

        // a new photo not yet uploaded is edited in place: the same attachment, its file replaced
        val edited = media.getByEntryUid(entryUid).single()
        assertEquals(original.uid, edited.uid)
        assertNotEquals(original.sha256, edited.sha256)
        assertFalse(File(media.getAbsoluteFilePath(original)).exists())
        val bitmap = saved(edited)
        // turned counter-clockwise (and cut to the 4:3 format): the right (black) half is on top, the red line runs down the middle
        assertEquals(600, bitmap.width)
        assertEquals(450, bitmap.height)
        assertTrue(bitmap.getPixel(5, 5).near(Color.BLACK))
        assertTrue(bitmap.getPixel(5, bitmap.height - 5).near(Color.WHITE))
        // After the turn the stroke runs vertically, so some pixel in columns 250 to 349 of row
        // 400 must be near the stroke color.
        assertTrue((250 until 350).any { bitmap.getPixel(it, 400).near(0xFFE53935.toInt()) })
    }

    /** Job 20: a voice memo is recorded from the microphone, stored as an audio attachment and played by tapping it. */
    @Test
    fun voiceMemoIsRecordedAndPlayed() {
        // Each read fills the buffer with a sine wave of amplitude 8000. The sample index carries
        // on from the previous read, and every read sleeps 50 ms first.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            var t = 0
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(50)
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (8000 * sin(t++ * 0.06)).toInt().toShort()
                return sizeInShorts
            }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = AppHost()
        val (entry, entryUid) = openAttachments(host)

        addAttachment(host, entry, R.id.attachment_from_voice_recording)
        host.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        host.settle(600)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.until { media.getByEntryUid(entryUid).isNotEmpty() }

        val memo = media.getByEntryUid(entryUid).single()
        assertEquals("audio/wav", memo.mimetype)
        val wav = File(media.getAbsoluteFilePath(memo))
        assertEquals("RIFF", String(wav.readBytes().copyOfRange(0, 4)))
        // The WAV file must be longer than its 44-byte header plus 1000 bytes, and its first four
        // bytes must read RIFF.
        assertTrue(wav.length() > 44 + 1000)

        // Registers the file with the MediaPlayer shadow as 1000 ms long with no preparation
        // delay, so playback ends once the looper is advanced by 1100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        tapFirstAttachment(host, entry)
        host.until { row(entry, 0)?.findViewById<View>(R.id.image_playing)?.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        host.until { row(entry, 0)?.findViewById<View>(R.id.image_stopped)?.visibility == View.VISIBLE }
        assertFalse(row(entry, 0)!!.findViewById<View>(R.id.image_playing).visibility == View.VISIBLE)
    }

    /** Job 21: tapping an attached photo shows it; swiping the new attachment away removes it from the entry. */
    @Test
    fun attachedPhotoIsShownAndRemovedBySwiping() {
        val host = AppHost()
        val (entry, entryUid) = openAttachments(host)
        saveEdit(host, pickFromGallery(host, entry, picture(Color.GREEN, Color.GREEN)), entry, entryUid, 1)
        val photo = media.getByEntryUid(entryUid).single()

        tapFirstAttachment(host, entry)
        val view = host.waitFor(PhotoViewActivity::class.java)
        // The photo view is opened with the attachment's uid in the media_uid extra.
        assertEquals(photo.uid, view.intent.getStringExtra("media_uid"))
        host.until { view.findViewById<ImageView>(R.id.image_view).drawable != null }
        view.onBackPressed()
        host.until { it === entry }

        val list = entry.findViewById<RecyclerView>(R.id.entry_attachment_list)
        (list.getChildViewHolder(row(entry, 0)!!) as SwipeableItemViewHolder).setRightPeekState()
        row(entry, 0)!!.findViewById<View>(R.id.swipe_action_background).performClick()
        // Polls the storage and then the adapter, and finally checks that the photo's file is gone
        // from disk.
        host.until { media.getByEntryUid(entryUid).isEmpty() }
        host.until { list.adapter!!.itemCount == 0 }
        assertFalse(File(media.getAbsoluteFilePath(photo)).exists())
    }
}
