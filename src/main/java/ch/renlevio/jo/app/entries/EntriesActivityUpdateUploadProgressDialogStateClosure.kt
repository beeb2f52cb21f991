/*
 * Parameterless function object that calls onUploadProgressDialogDismissed on the given view
 * model.
 */
package ch.renlevio.jo.app.entries

internal class EntriesActivityUpdateUploadProgressDialogStateClosure(private val model: EntriesViewModel) : () -> Unit {
    override fun invoke() = model.onUploadProgressDialogDismissed()
}
