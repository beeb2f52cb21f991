/*
 * Fills one list row from an EntryDisplayData: it sets the row's visibility, transparency,
 * relative date, due icon, number and revision label, title, subtitle, status chip, colored strip,
 * attachment and pin icons, and the trailing radio or arrow icon. bind must run before any row
 * click, because entryDisplayData is lateinit and is read both by onRowClick and by the number
 * helpers. RecyclerView reuses holders, so most bind steps set both the shown and the hidden state
 * of their views. This keeps a recycled row from showing the previous entry's values.
 */
package ch.renlevio.jo.app.entries

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.device.entries.EntryDueStatus

import java.util.Date

/**
 * useRadioButton picks between a radio icon and an arrow icon at the row's end. handleClick
 * decides whether a tap is forwarded to clickListener; with the default false, a tap only switches
 * the radio image.
 */
class EntryViewHolder(
    view: View,
    private val clickListener: (EntryDisplayData) -> Unit,
    private val relativeEntryDateFormatter: RelativeEntryDateFormatter,
    private val useRadioButton: Boolean,
    private val handleClick: Boolean = false
) : RecyclerView.ViewHolder(view) {

    companion object {
        private const val ALPHA_FOR_UNEDITABLE_ENTRY = 0.4f
        private const val DEFAULT_ALPHA = 1.0F
        private const val EMPTY = ""
        private const val DASH = "-"
    }

    /**
     * Assigned first in bind; reading it before any bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entryDisplayData: EntryDisplayData

    /**
     * Passes the most recently bound data to clickListener, so after recycling it reports the
     * row's current entry, not an earlier one.
     */
    fun onRowClick() {
        clickListener(entryDisplayData)
    }

    fun bind(displayData: EntryDisplayData) {
        this.entryDisplayData = displayData
        bindViewVisibility(displayData)
        bindViewTransparency(displayData)
        bindViewClick()
        bindDate(displayData)
        bindEntryDueStatus(displayData)
        bindNumberAndRevision(displayData)
        bindTitle(displayData)
        bindSubtitle(displayData)
        bindStatusChip(displayData)
        bindStatusColorStrip(displayData)
        bindAttachmentsIcon(displayData)
        bindMasterplanPinIcon(displayData)
        bindRowIcon()
    }

    private fun bindViewClick() {
        // A new listener is set on every bind and replaces the previous one. The radio image
        // switched on here stays on until bindRowIcon resets it to off on the next bind.
        itemView.setOnClickListener {
            if (useRadioButton) {
                itemView.findViewById<ImageView>(R.id.list_radio_icon).setImageResource(R.drawable.icon_radio_on)
            }
            if (handleClick) {
                onRowClick()
            }
        }
    }

    /**
     * GONE also frees the row's layout space, so rows with invalid data take no height in the
     * list.
     */
    private fun bindViewVisibility(displayData: EntryDisplayData) {
        if (displayData.invalidData) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
        }
    }

    private fun bindViewTransparency(displayData: EntryDisplayData) {

        if (displayData.isUneditable) {
            itemView.alpha = ALPHA_FOR_UNEDITABLE_ENTRY
        } else {
            itemView.alpha = DEFAULT_ALPHA
        }
    }

    private fun bindDate(displayData: EntryDisplayData) {
        // The current time is passed with the creation date so the formatter can phrase the date
        // relative to now. A null creation date gives empty text.
        val dateString = displayData.created?.let {
            relativeEntryDateFormatter.formatDate(Date(), it)
        } ?: EMPTY
        itemView.findViewById<TextView>(R.id.entry_date).text = dateString
    }

    private fun bindEntryDueStatus(displayData: EntryDisplayData) {
        // Unset hides the due icon, while OverDue and DueToday both show it, each with its own
        // drawable.
        when (displayData.entryDueStatus) {
            EntryDueStatus.Unset -> itemView.findViewById<AppCompatImageView>(R.id.entry_due_status).visibility = View.GONE
            EntryDueStatus.OverDue -> {
                itemView.findViewById<AppCompatImageView>(R.id.entry_due_status).visibility = View.VISIBLE
                setEntryDueDrawable(R.drawable.icon_entry_over_due)
            }
            EntryDueStatus.DueToday -> {
                itemView.findViewById<AppCompatImageView>(R.id.entry_due_status).visibility = View.VISIBLE
                setEntryDueDrawable(R.drawable.icon_entry_due)
            }
            else -> {}
        }

    }

    private fun setEntryDueDrawable(drawableEntryDue: Int) {
        itemView.findViewById<AppCompatImageView>(R.id.entry_due_status)
            .setImageDrawable(ContextCompat.getDrawable(itemView.context, drawableEntryDue))
    }

    /**
     * isNew is checked first, so a new entry hides its label even if it has a number. For example,
     * number 12 with revision 3 uses entry_number_and_revision with 12 and 3. Number 12 with a
     * null revision uses entry_number. A revision with no number hides the label.
     */
    private fun bindNumberAndRevision(displayData: EntryDisplayData) {
        when {
            isNew(displayData) -> hideNumberAndRevision()
            hasNumberAndRevision(displayData) -> showNumberAndRevision()
            hasNumber(displayData) -> showNumberWithoutRevision()
            else -> hideNumberAndRevision()
        }
    }

    /**
     * The text is cleared as well as hidden, so no stale number stays in the view.
     */
    private fun hideNumberAndRevision() {
        itemView.findViewById<TextView>(R.id.entry_number).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.entry_number).text = EMPTY
    }

    /**
     * Reads the field rather than a parameter; this works only because bind assigns
     * entryDisplayData before calling bindNumberAndRevision.
     */
    private fun showNumberWithoutRevision() {
        itemView.findViewById<TextView>(R.id.entry_number).text =
            itemView.context.getString(R.string.entry_number, entryDisplayData.number)
        itemView.findViewById<TextView>(R.id.entry_number).visibility = View.VISIBLE
    }

    private fun showNumberAndRevision() {
        itemView.findViewById<TextView>(R.id.entry_number).text = itemView.context.getString(
            R.string.entry_number_and_revision,
            entryDisplayData.number,
            entryDisplayData.revision
        )
        itemView.findViewById<TextView>(R.id.entry_number).visibility = View.VISIBLE
    }

    private fun isNew(displayData: EntryDisplayData) = displayData.isNew

    private fun hasNumberAndRevision(displayData: EntryDisplayData) =
        hasNumber(displayData) && hasRevision(displayData)

    private fun hasRevision(displayData: EntryDisplayData) = displayData.revision != null

    private fun hasNumber(displayData: EntryDisplayData) = displayData.number != null

    private fun bindTitle(displayData: EntryDisplayData) {
        val title = itemView.findViewById<TextView>(R.id.entry_title)
        // An empty title is shown as a dash so the row never has a blank title line.
        title.text = if (displayData.title.isEmpty()) {
            DASH
        } else {
            displayData.title
        }
    }

    private fun bindSubtitle(displayData: EntryDisplayData) {
        // Visibility depends on null-or-empty, but the text is replaced only when subtitle is
        // non-null. An empty string sets empty text and hides the view, while null hides it and
        // leaves the old text in place.
        if (!displayData.subtitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.entry_subtitle).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.entry_subtitle).visibility = View.GONE
        }
        if (displayData.subtitle != null) {
            itemView.findViewById<TextView>(R.id.entry_subtitle).text = displayData.subtitle
        }
    }

    private fun bindStatusChip(displayData: EntryDisplayData) {
        // Priority is conflict, then modified, then new, the same order getStripColorResource
        // uses, so the chip and the strip always match. For example, an entry that is both new and
        // modified shows the changed chip and the modified strip color.
        when {
            displayData.hasConflicts -> showConflictStatusChip()
            displayData.isModified -> showModifiedStatusChip()
            displayData.isNew -> showNewStatusChip()
            else -> itemView.findViewById<TextView>(R.id.entry_chip).visibility = View.GONE
        }
    }

    private fun showConflictStatusChip() {
        itemView.findViewById<TextView>(R.id.entry_chip).background =
            ContextCompat.getDrawable(itemView.context, R.drawable.status_chip_conflict_background)
        itemView.findViewById<TextView>(R.id.entry_chip).text =
            itemView.context.getString(R.string.conflict_label)
        itemView.findViewById<TextView>(R.id.entry_chip).visibility = View.VISIBLE
    }

    private fun showNewStatusChip() {
        itemView.findViewById<TextView>(R.id.entry_chip).background =
            ContextCompat.getDrawable(itemView.context, R.drawable.status_chip_new_background)
        itemView.findViewById<TextView>(R.id.entry_chip).text =
            itemView.context.getString(R.string.new_label)
        itemView.findViewById<TextView>(R.id.entry_chip).visibility = View.VISIBLE
    }

    private fun showModifiedStatusChip() {
        itemView.findViewById<TextView>(R.id.entry_chip).background =
            ContextCompat.getDrawable(itemView.context, R.drawable.status_chip_modified_background)
        itemView.findViewById<TextView>(R.id.entry_chip).text =
            itemView.context.getString(R.string.changed_label)
        itemView.findViewById<TextView>(R.id.entry_chip).visibility = View.VISIBLE
    }

    private fun bindStatusColorStrip(displayData: EntryDisplayData) {
        // The color resource id is turned into an actual color value by ContextCompat.getColor
        // before it is set as the background.
        @ColorRes val stripColorResource: Int = getStripColorResource(displayData)
        itemView.findViewById<View>(R.id.entry_colored_strip)
            .setBackgroundColor(ContextCompat.getColor(itemView.context, stripColorResource))
    }

    @ColorRes
    private fun getStripColorResource(displayData: EntryDisplayData): Int {
        // Rows with none of the three flags fall back to the plain row background color, so the
        // strip blends in.
        return when {
            displayData.hasConflicts -> R.color.chip_conflict_background
            displayData.isModified -> R.color.chip_modified_background
            displayData.isNew -> R.color.chip_new_background
            else -> R.color.list_row_background
        }
    }

    private fun bindAttachmentsIcon(displayData: EntryDisplayData) {
        if (displayData.hasAttachments) {
            itemView.findViewById<ImageView>(R.id.icon_attachments).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_attachments).visibility = View.GONE
        }
    }

    private fun bindMasterplanPinIcon(displayData: EntryDisplayData) {
        if (displayData.hasMasterplanPin) {
            itemView.findViewById<ImageView>(R.id.icon_pin).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_pin).visibility = View.GONE
        }
    }

    /**
     * Resetting the radio to its off image on every bind clears an on state set by a tap on
     * whatever entry this holder showed before.
     */
    private fun bindRowIcon() {
        if (useRadioButton) {
            itemView.findViewById<ImageView>(R.id.list_radio_icon).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.list_arrow_icon).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.list_radio_icon).setImageResource(R.drawable.icon_radio_off)

        } else {
            itemView.findViewById<ImageView>(R.id.list_radio_icon).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.list_arrow_icon).visibility = View.VISIBLE
        }
    }
}
