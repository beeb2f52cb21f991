/*
 * Pairs the toolbar's view state with an optional editing command.
 */
package ch.renlevio.jo.app.photoedit.utilities.toolbar

data class ToolbarInteractionResult(
    val toolbarViewState: ToolbarViewState,
    val editingCommand: EditingCommand?
)
