/*
 * Confirmation dialog built from an optional image, a title, a description, two button labels and
 * two callbacks. The caller sets these before the dialog is shown. onCreateView copies the values
 * into the dialog_confirm layout. The bold button runs the confirm callback; the regular button,
 * back and outside touches run the cancel callback. The values are plain fields read only in
 * onCreateView, so changes made later are not shown.
 */
package ch.renlevio.jo.app.common.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import ch.renlevio.jo.R

class ConfirmDialog : DefaultDialogFragment() {

    private var image: Drawable? = null
    private var title: String? = null
    private var description: String? = null

    private var confirmActionName: String? = null
    private var cancelActionName: String? = null

    private var onConfirmAction: (() -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null

    fun setImage(image: Drawable?) {
        this.image = image
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setConfirmActionName(name: String) {
        confirmActionName = name
    }

    fun setCancelActionName(name: String) {
        cancelActionName = name
    }

    fun setOnConfirmAction(action: () -> Unit) {
        onConfirmAction = action
    }

    fun setOnCancelAction(action: () -> Unit) {
        onCancelAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)

        view.findViewById<ImageView>(R.id.image).apply {
            setImageDrawable(image)
            // With no image the view is removed from the layout, not just left blank.
            visibility = if (image == null) View.GONE else View.VISIBLE
        }

        view.findViewById<TextView>(R.id.title)
                .text = title

        view.findViewById<TextView>(R.id.description)
                .text = description

        view.findViewById<Button>(R.id.dialog_regular_button).apply {
            text = cancelActionName
            setOnClickListener {
                // dismiss() does not pass through onCancel, so the cancel action runs here once
                // and not a second time.
                dismiss()
                onCancelAction?.invoke()
            }
        }

        view.findViewById<Button>(R.id.dialog_bold_button).apply {
            text = confirmActionName
            setOnClickListener {
                dismiss()
                onConfirmAction?.invoke()
            }
        }

        return view
    }

    /**
     * Reached only by back or outside touches; the cancel button takes the dismiss path above.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelAction?.invoke()
    }

    companion object {
        /**
         * Here this is the companion object, so the tag is the companion's class name; it still
         * differs for each dialog class.
         */
        val TAG: String = this::class.java.name
    }
}
