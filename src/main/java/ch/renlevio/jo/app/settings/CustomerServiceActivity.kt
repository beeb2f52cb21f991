/*
 * Shows the customer service screen: it inflates its layout, sets the toolbar title text and fills
 * a text view with HTML from a string resource, then turns phone numbers and email addresses in
 * that text into tappable links. Other screens open it through the intent built in the companion
 * object.
 */
package ch.renlevio.jo.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity

class CustomerServiceActivity : DefaultHeaderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before either helper runs, since both look up their views in it.
        setContentView(R.layout.activity_customer_service)

        setToolbarTitle()
        setCustomerServiceTextWithLinks()
    }

    private fun setCustomerServiceTextWithLinks() {
        findViewById<TextView>(R.id.customer_service_text).text = HtmlCompat
            .fromHtml(getString(R.string.customer_service_html), HtmlCompat.FROM_HTML_MODE_COMPACT)
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.customer_service_text), Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
    }

    private fun setToolbarTitle() {
        initToolbar()
        findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.preference_customer_service_title)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CustomerServiceActivity::class.java)
        }
    }
}
