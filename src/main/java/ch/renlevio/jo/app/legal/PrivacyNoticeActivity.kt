/*
 * Shows the privacy notice screen. onCreate inflates the drawer activity's layout and sets up the
 * toolbar with a fixed title, then asks the injected PdfDocumentDisplayHelper to display the PDF.
 */
package ch.renlevio.jo.app.legal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import javax.inject.Inject

class PrivacyNoticeActivity : NavigationDrawerActivity() {

    @Inject
    lateinit var pdfDocumentDisplayHelper: PdfDocumentDisplayHelper

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, PrivacyNoticeActivity::class.java)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Inflation has to come first, because initToolbarTitle looks up R.id.toolbar_title in the
        // inflated view tree.
        inflateLayout()
        setOrientation()
        initToolbar()
        initToolbarTitle()
        initHomeButton()
        pdfDocumentDisplayHelper.displayPdf()
    }

    private fun initToolbarTitle() {
        // Hides the action bar's built-in title so that only the custom toolbar_title text is
        // visible.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.privacy_drawer_option_label)
    }


    override fun getMainLayoutId(): Int = R.layout.activity_legal

}
