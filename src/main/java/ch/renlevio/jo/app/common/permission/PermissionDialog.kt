package ch.renlevio.jo.app.common.permission

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

/**
 * Shows a dialog with an image, a title, a description and two buttons, all set through public
 * properties that callers fill in before showing it. onCreateView copies those properties into the
 * inflated views, so they must be assigned before the view is created, and later changes do not
 * show. Each button dismisses the dialog and then runs its optional callback. When the callback is
 * null, the button only dismisses.
 */
class PermissionDialog : DefaultDialogFragment() {

    var image: Drawable? = null
    var title: String? = null
    var description: String? = null

    var regularActionName: String? = null
    var boldActionName: String? = null

    /**
     * When this is null, the regular button only closes the dialog.
     */
    var onRegularAction: (() -> Unit)? = null
    var onBoldAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission, container, false)

        view.findViewById<ImageView>(R.id.image)
                .setImageDrawable(image)

        view.findViewById<TextView>(R.id.title)
                .text = title

        view.findViewById<TextView>(R.id.description)
                .text = description

        view.findViewById<Button>(R.id.permission_regular_button)
                .text = regularActionName

        view.findViewById<Button>(R.id.permission_regular_button)
                .setOnClickListener {
                    dismiss()
                    onRegularAction?.invoke()
                }

        view.findViewById<Button>(R.id.permission_bold_button)
                .text = boldActionName

        view.findViewById<Button>(R.id.permission_bold_button)
                .setOnClickListener {
                    dismiss()
                    onBoldAction?.invoke()
                }

        return view
    }

    companion object {
        /**
         * Inside the companion object, this refers to the companion itself, so the tag is the
         * companion class's name.
         */
        val TAG: String = this::class.java.name
    }
}
