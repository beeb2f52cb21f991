/*
 * Base for the app's dialogs that removes the platform title bar and offers a helper for a fixed
 * width.
 */
package ch.renlevio.jo.app.common.dialog

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

abstract class DefaultDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // every dialog layout brings its own title
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Clamps the fixed width to the screen; for example, a 1200 px dimension on a 1080 px screen
     * gives 1080. It does nothing while the dialog does not yet exist.
     */
    protected fun setFixedDialogWidth() {
        val width = minOf(resources.getDimensionPixelSize(R.dimen.dialog_fixed_width), resources.displayMetrics.widthPixels)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
