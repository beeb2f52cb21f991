/*
 * Lets a bottom sheet open at full size: once the dialog is shown, it expands the sheet and sets
 * the peek height to the sheet's measured height, so a collapse stops at that height. Nothing
 * happens while dialog is null, and the listener replaces any earlier show listener.
 */
package ch.renlevio.jo.app.common

import android.widget.FrameLayout

import ch.renlevio.jo.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.allowDialogToExpandCompletelyInLandscapeMode() {
    dialog?.setOnShowListener {
        val d = dialog as? BottomSheetDialog
        val bottomSheet = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = bottomSheet.height
        }
    }
}
