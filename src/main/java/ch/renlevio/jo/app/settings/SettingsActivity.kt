/*
 * Hosts the settings screen: it sets its layout and toolbar title, then places a SettingsFragment
 * in the content container.
 */
package ch.renlevio.jo.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity

class SettingsActivity : DefaultHeaderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewContent()
        initToolbar()
        initToolbarTitle()

        // On recreation the fragment manager restores the fragment that was already added, so it
        // is only added on first creation, which avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_container,
                    SettingsFragment()
                )
                .commit()
        }
    }

    private fun initViewContent() {
        setContentView(R.layout.activity_settings)
    }

    private fun initToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).apply {
            text = getString(R.string.settings_label)
        }
        // The title is shown through the layout's own text view, so the action bar's built-in
        // title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
