/*
 * Immutable, value-compared snapshot of which toolbar controls are shown and which color button is
 * selected.
 */
package ch.renlevio.jo.app.photoedit.utilities.toolbar

data class ToolbarViewState(
    val pencilButtonVisible: Boolean,
    val brushButtonVisible: Boolean,
    val cropOptionsVisible: Boolean,
    val saveButtonVisible: Boolean,
    val closeButtonVisible: Boolean,
    val allColorButtonsVisible: Boolean,
    val selectedColorButton: Int
)
