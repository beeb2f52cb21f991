/*
 * Shows a dialog with the app's version name and version code filled into a formatted string,
 * closed by its single button.
 */
package ch.renlevio.jo.app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ch.renlevio.jo.BuildConfig
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class AppVersionDialog : DefaultDialogFragment() {

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so TAG is the companion
         * class's name.
         */
        val TAG: String = this::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.dialog_app_version, container, false)

        view.findViewById<Button>(R.id.dialog_bold_button).setOnClickListener { dismiss() }

        // The version name and version code fill the string resource's format arguments in that
        // order.
        val fullAppVersionString = getString(R.string.app_version_dialog_description, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        view.findViewById<TextView>(R.id.description).text = fullAppVersionString
        return view
    }
}
