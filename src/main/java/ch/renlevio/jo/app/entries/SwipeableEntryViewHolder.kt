/*
 * Wraps an EntryViewHolder in a swipeable row: clicks go to the wrapped holder, while swipe and
 * revert callbacks receive the bound EntryDisplayData. bind(displayData) stores the data before
 * anything else reads it, and the right-hand swipe action depends on whether the entry is new or
 * modified.
 */
package ch.renlevio.jo.app.entries

import android.view.View
import ch.renlevio.jo.app.common.swipe.SwipeableItemViewHolder

class SwipeableEntryViewHolder(
        view: View,
        private val onItemSwipedToLeftListener: (EntryDisplayData) -> Unit,
        clickListener: (EntryDisplayData) -> Unit,
        private val revertActionConfirmedListener: (EntryDisplayData) -> Unit,
        relativeEntryDateFormatter: RelativeEntryDateFormatter
) : SwipeableItemViewHolder(view) {

    /**
     * Because it is lateinit, every override below throws UninitializedPropertyAccessException if
     * it is called before bind(displayData).
     */
    lateinit var entryDisplayData: EntryDisplayData

    private val entryViewHolder = EntryViewHolder(view, clickListener, relativeEntryDateFormatter, false)


    override fun onRevertAction() {
        revertActionConfirmedListener.invoke(entryDisplayData)
    }

    override fun onRowClick() {
        entryViewHolder.onRowClick()
    }

    override fun onItemSwipedToLeft() {
        onItemSwipedToLeftListener.invoke(entryDisplayData)
    }

    /**
     * A new entry gets the delete background; a modified entry that is not new gets the revert
     * background.
     */
    override fun bindRightActionSwipeBackground() {
        if (entryDisplayData.isNew) {
            bindDeleteSwipeAction()
        } else {
            bindRevertSwipeAction()
        }
    }

    /**
     * Unchanged entries have no right-hand action. Only modified or new entries do.
     */
    override fun isRightActionEnabled(): Boolean = entryDisplayData.isModified || entryDisplayData.isNew

    fun bind(displayData: EntryDisplayData) {
        // This is stored before either bind call, so any override those calls reach already sees
        // the new entry.
        entryDisplayData = displayData
        bind()

        entryViewHolder.bind(entryDisplayData)
    }
}
