/*
 * Shows a titled progress dialog with an optional animated icon and optional user cancellation.
 * Title, animation toggle and cancellability are read once in onCreateView, so they must be set
 * before the dialog is shown. Any cancellation, whether from the user or from cancel(), ends in
 * onCancel and then in the onCancel callback.
 */
package ch.renlevio.jo.app.entries.dialog

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AnimationToggle
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class ProgressDialog : DefaultDialogFragment() {
    companion object {
        val TAG: String = this::class.java.name
    }

    var title: String? = null
    var animationToggle: AnimationToggle? = null
    var cancellable: Boolean = false
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.dialog_progress, container, false)

        startIconAnimation(layout)

        val titleTextView = layout.findViewById<TextView>(R.id.dialog_title)
        titleTextView.text = title

        // Cancellability is applied here, when the view is created; changing cancellable
        // afterwards has no effect.
        isCancelable = cancellable

        return layout
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    override fun onStart() {
        super.onStart()
        setFixedDialogWidth()
    }

    fun cancel() {
        // Does nothing if no dialog exists; otherwise it leads to the onCancel override.
        dialog?.cancel()
    }

    private fun startIconAnimation(layout: View) {
        // The animation is skipped when the toggle is null or reports animations disabled. When it
        // runs, the image drawable must implement Animatable, or the cast throws
        // ClassCastException.
        if (animationToggle?.areAnimationsEnabled() == true) {
            val icon = layout.findViewById<ImageView>(R.id.image)
            (icon.drawable as Animatable).start()
        }
    }
}
