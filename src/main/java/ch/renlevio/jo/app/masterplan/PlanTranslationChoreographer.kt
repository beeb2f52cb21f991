/*
 * Computes how far to shift the plan up when a bottom sheet covers part of it, so the pin stays in
 * view, and applies the shift through the injected setter.
 */
package ch.renlevio.jo.app.masterplan

class PlanTranslationChoreographer(
    private val convertPdfToViewCoordinates: (PdfPinPosition) -> ViewPinPosition,
    private val setPlanVerticalTranslation: (Float) -> Unit,
) {

    /**
     * Example with plan 1000, sheet 400 and pin y 600: 600×0.75−600 gives −150, which lies within
     * [−400, 0]. A pin at y 300 gives +150, clamped to 0; a sheet height of 0 resets the shift.
     */
    fun onBottomSheetVisibleHeightChanged(pdfPinPosition: PdfPinPosition, visibleSheetHeight: Int, planHeight: Int) {
        val planTranslation = if (visibleSheetHeight != 0) {
            val pinViewPosition = convertPdfToViewCoordinates(pdfPinPosition)
            val maxTranslation = visibleSheetHeight.toFloat()
            val pinPositionRelativeToVisiblePlan = ((planHeight - visibleSheetHeight) * RELATIVE_VERTICAL_PIN_POSITION) - pinViewPosition.y
            val translation = Math.min(pinPositionRelativeToVisiblePlan, 0F)
            Math.max(translation, -maxTranslation)
        } else {
            0F
        }
        setPlanVerticalTranslation(planTranslation)
    }


    companion object {

        private const val RELATIVE_VERTICAL_PIN_POSITION = 0.75f

    }
}
