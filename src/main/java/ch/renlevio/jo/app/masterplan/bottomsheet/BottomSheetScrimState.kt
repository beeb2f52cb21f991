/*
 * Lists three scrim states as flag pairs. At most one of the visible and invisible scrims is
 * displayed in any of them.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

enum class BottomSheetScrimState(
    val isVisibleScrimDisplayed: Boolean,
    val isInvisibleScrimDisplayed: Boolean,
) {
    ScrimHidden(isVisibleScrimDisplayed = false, isInvisibleScrimDisplayed = false),
    VisibleScrimDisplayed(isVisibleScrimDisplayed = true, isInvisibleScrimDisplayed = false),
    InvisibleScrimDisplayed(isVisibleScrimDisplayed = false, isInvisibleScrimDisplayed = true)
}
