/*
 * Renders a QR code of a fixed text into a PNG, points the camera at it through the
 * "jo.camera.image" system property, and follows a new entry's Title field through the scan screen
 * and back, checking that the scanned text is shown and saved. takeTheCodeAway clears the property
 * after each test so it does not carry over.
 */
package ch.renlevio.jo.app.qrcode

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.newEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeJobTest : StubServerApp() {

    @After
    fun takeTheCodeAway() {
        System.clearProperty("jo.camera.image")
    }

    /** Job 17: the camera sees a QR code, the scan screen returns its text into the title, which is saved. */
    @Test
    fun scannedQrCodeFillsTheTitle() {
        // A 400 by 400 module matrix for the text.
        val matrix = QRCodeWriter().encode("DOOR-B2-017", BarcodeFormat.QR_CODE, 400, 400)
        val image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // Copies every module into a pixel, black where the matrix bit is set and white elsewhere.
        for (y in 0 until 400) for (x in 0 until 400) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val code = File.createTempFile("qr-code", ".png").apply { deleteOnExit() }
        code.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Hands the camera this file as its picture; the @After method removes it again.
        System.setProperty("jo.camera.image", code.path)
        // Grants the camera permission before the scan screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val host = AppHost()
        val entries = openList(host)
        val entry = newEntry(host, entries)
        val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
        rows.rowWithText("Title")!!.performClick()
        val text = host.waitFor(EntryTextActivity::class.java)

        text.findViewById<View>(R.id.qr_code_button).performClick()
        // The scan screen is expected to close by itself and return the text, so the wait is on
        // the text screen being back with the field filled.
        host.waitFor(QrCodeScanActivity::class.java)
        host.until { it === text && text.findViewById<EditText>(R.id.data_text).text.toString() == "DOOR-B2-017" }
        text.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry && rows.rowWithText("DOOR-B2-017") != null }
        // Only active entries of the list count; the title is the first element of the entry's
        // "prop-title" JSON array, and exactly one such entry must exist.
        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").filter { it.isActive }
        assertEquals(listOf("DOOR-B2-017"), stored.map { it.data.getJSONArray("prop-title").getString(0) })
    }
}
