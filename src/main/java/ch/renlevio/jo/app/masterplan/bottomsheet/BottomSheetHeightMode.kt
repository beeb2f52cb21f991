/*
 * Names the two sheet heights, partial and full.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

enum class BottomSheetHeightMode {
    PARTIAL, FULL
}
