package ch.renlevio.jo.app.qrcode

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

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
        val matrix = QRCodeWriter().encode("DOOR-B2-017", BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 400) for (x in 0 until 400) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val code = File.createTempFile("qr-code", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", code)
        System.setProperty("jo.camera.image", code.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val host = AppHost()
        val entries = openList(host)
        entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
        val entry = host.waitFor(EntryActivity::class.java)
        host.until { entry.findViewById<View>(R.id.entry_data_list) != null }
        val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
        host.until { rows.rowWithText("Title") != null }
        rows.rowWithText("Title")!!.performClick()
        val text = host.waitFor(EntryTextActivity::class.java)

        text.findViewById<View>(R.id.qr_code_button).performClick()
        host.waitFor(QrCodeScanActivity::class.java)
        host.until { it === text && text.findViewById<EditText>(R.id.data_text).text.toString() == "DOOR-B2-017" }
        text.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === entry && rows.rowWithText("DOOR-B2-017") != null }
        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").filter { it.isActive }
        assertEquals(listOf("DOOR-B2-017"), stored.map { it.data.getJSONArray("prop-title").getString(0) })
    }
}
