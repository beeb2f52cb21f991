/*
 * Wraps a no-argument function and runs it unchanged when invoked.
 */
package ch.renlevio.jo.app.masterplan

internal class SheetAttachmentsTabShowDeletePinDialogClosure(
    private val function: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        function()
    }
}
