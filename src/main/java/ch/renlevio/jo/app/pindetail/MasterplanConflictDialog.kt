/*
 * Dialog that shows a description and lets the user keep either the local or the remote
 * masterplan, or cancel. The caller sets the text and the callback properties, and the buttons
 * route to them. Choosing a plan dismisses the dialog before running its callback. Cancelling goes
 * through the dialog's cancel path, so onCancel runs the cancel callback.
 */
package ch.renlevio.jo.app.pindetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class MasterplanConflictDialog : DefaultDialogFragment()
{
  companion object
  {
    val TAG: String = this::class.java.name
  }

  /**
   * Read only in onCreateView, so it must be set before the view is created; later changes are not
   * shown.
   */
  var descriptionText: String? = null
  var remoteMasterplanSelectedAction: (() -> Any)? = null
  var localMasterplanSelectedAction: (() -> Any)? = null
  var cancelAction: (() -> Unit)? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dialog_masterplan_conflict, container, false)
    view.findViewById<TextView>(R.id.description).text = descriptionText

    view.findViewById<Button>(R.id.dialog_bold_button).setOnClickListener { onCancelClicked() }
    view.findViewById<Button>(R.id.button_local_masterplan).setOnClickListener { onSelectLocalClicked() }
    view.findViewById<Button>(R.id.button_remote_masterplan).setOnClickListener { onSelectRemoteClicked() }

    return view
  }

  /**
   * Dismissing does not trigger onCancel, so choosing a plan never also runs cancelAction.
   */
  private fun onSelectRemoteClicked() {
    dialog?.dismiss()
    remoteMasterplanSelectedAction?.invoke()
  }

  private fun onSelectLocalClicked() {
    dialog?.dismiss()
    localMasterplanSelectedAction?.invoke()
  }

  /**
   * Cancel rather than dismiss, so onCancel fires and cancelAction runs; back press or touching
   * outside leads there too.
   */
  private fun onCancelClicked() {
    dialog?.cancel()
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    cancelAction?.invoke()
  }

  override fun onStart() {
    super.onStart()
    setFixedDialogWidth()
  }
}
