/*
 * Shows a confirmation dialog for deleting a pin. Each of its two buttons dismisses the dialog and
 * then calls the matching optional callback, which the caller sets before showing it.
 */
package ch.renlevio.jo.app.masterplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class DeletePinDialog : DefaultDialogFragment() {

  companion object {
    /**
     * Inside the companion, this refers to the companion object, so the tag is the companion's
     * class name.
     */
    val TAG = this::class.java.name
  }

  var onDeletePin: (() -> Unit)? = null
  var onCancelAction: (() -> Unit)? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_delete_pin, container, false)
    view.findViewById<Button>(R.id.cancel_pin_deletion).setOnClickListener {
      dismiss()
      onCancelAction?.invoke()
    }
    view.findViewById<Button>(R.id.confirm_pin_deletion).setOnClickListener {
      dismiss()
      onDeletePin?.invoke()
    }
    return view
  }

}
