/*
 * Base class for the entry tabs. It gives subclasses a yes/no confirmation dialog and lets them
 * ask the host activity to rebuild its options menu. It also passes exceptions on to the host
 * activity for display.
 */
package ch.renlevio.jo.app.entry

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultActivity
import ch.renlevio.jo.app.common.dialog.ConfirmDialog

import dagger.android.support.DaggerFragment

abstract class EntryTabFragment : DaggerFragment() {

    /**
     * The dialog is labelled with the yes and no strings and gets onConfirmAction as its confirm
     * callback. It is shown on the parent fragment manager under ConfirmDialog.TAG.
     */
    protected fun showConfirmDialog(subject: String, message: String, onConfirmAction: () -> Unit) {
        val dialog = ConfirmDialog()
        dialog.setTitle(subject)
        dialog.setDescription(message)
        dialog.setConfirmActionName(getString(R.string.yes))
        dialog.setCancelActionName(getString(R.string.no))
        dialog.setOnConfirmAction(onConfirmAction)
        dialog.show(parentFragmentManager, ConfirmDialog.TAG)
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    protected fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    fun showException(exception: Throwable) {
        // the activity may be null or not a DefaultActivity
        val activity = activity
        if (activity is DefaultActivity) {
            activity.showException(exception)
        }
    }

}
