/*
 * Screen that shows a camera preview and runs the injected QR scanner while it is visible,
 * starting it in onResume and stopping it in onStop. The scanner reports a hit through the owner
 * callback onQrCodeFound. The activity then stops scanning, draws the detected box on the
 * highlight view and plays a highlight animation. Only after the animation ends does it return the
 * decoded text as a RESULT_OK extra. Callers launch it with getIntent and read the text back with
 * getPropertyValue.
 */
package ch.renlevio.jo.app.qrcode

import android.Manifest
import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.TextureView
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.permission.checkHasPermission
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.qrcode.QrCodeScanCamera
import ch.renlevio.jo.device.qrcode.QrCodeScanCameraOwner
import javax.inject.Inject

class QrCodeScanActivity: DefaultHeaderActivity(), QrCodeScanCameraOwner {

    @Inject
    lateinit var qrCodeScanCamera: QrCodeScanCamera

    @Inject
    lateinit var errorReporter: ErrorReporter

    /**
     * Loaded once on first use and reused for every detection, which is why each run clears old
     * listeners and cancels it first.
     */
    private val qrCodeHighlightAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.qr_code_highlight)
    }

    /**
     * Looked up on every access, so the camera can only use it after setContentView has run in
     * onCreate.
     */
    override val outputTextureView: TextureView
        get() = findViewById(R.id.camera_preview_texture_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_scan)

        initToolbar()
        setToolbarTitle()
    }

    override fun onResume() {
        super.onResume()
        // Opening here and stopping in onStop restarts the camera each time the screen comes back
        // to the foreground.
        openCamera()
    }

    override fun onStop() {
        qrCodeScanCamera.stop()
        super.onStop()
    }

    private fun setToolbarTitle() {
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<TextView>(R.id.toolbar_title).also {
            it.text = getString(R.string.scan_code)
        }
    }

    private fun openCamera() {
        if (checkHasPermission(Manifest.permission.CAMERA)) {
            qrCodeScanCamera.start()
        } else {
            // Permission is not requested here; without it the screen closes with no result set,
            // which the caller receives as a canceled result.
            finish()
        }
    }

    override fun onQrCodeFound(qrCode: String, boundingBox: Rect) {
        // View and animator work is posted to the main thread, since the callback's thread is not
        // fixed by this class.
        runOnUiThread {
            qrCodeScanCamera.stop()
            updateBoundingBox(boundingBox)
            finishAfterBoundingBoxAnimation(qrCode)
        }
    }

    private fun finishAfterBoundingBoxAnimation(qrCode: String) {
        try {
            // Dropping earlier listeners prevents an older animation's end listener from returning
            // a stale code.
            qrCodeHighlightAnimator.removeAllListeners()
            qrCodeHighlightAnimator.cancel()
            qrCodeHighlightAnimator.setTarget(findViewById<QrCodeHighlight>(R.id.qr_code_highlight))
            qrCodeHighlightAnimator.addListener(AnimationEndListener {
                finishWithResult(qrCode)
            })
            qrCodeHighlightAnimator.start()
        } catch (e: Exception) {
            errorReporter.reportError(e, QrCodeScanActivity::class.java.name, "Cannot play qr-code highlight animation")
            finishWithResult(qrCode)
        }
    }

    private fun updateBoundingBox(boundingBox: Rect) {
        findViewById<QrCodeHighlight>(R.id.qr_code_highlight).also {
            // The camera's highlight transform is passed along unchanged with the box.
            it.showHighlight(boundingBox, qrCodeScanCamera.getHighlightTransform())
        }
    }

    private fun finishWithResult(qrCode: String) {
        // The value is written into the activity's own launching intent, and that same intent is
        // returned as the result data.
        intent.putExtra(EXTRA_VALUE, qrCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val EXTRA_VALUE = "ch.renlevio.jo.extras.EXTRA_VALUE"
        const val REQUEST_VALUE: Int = 1

        fun getIntent(context: Context): Intent {
            return Intent(context, QrCodeScanActivity::class.java)
        }

        fun getPropertyValue(intent: Intent?): String{
            // Throws when the intent is null or lacks the extra, for example after a canceled
            // scan.
            return intent?.getStringExtra(EXTRA_VALUE) ?: throw IllegalArgumentException("Property Value not found in intent")
        }

    }
}
