/*
 * Binds one entry property row into a list item: its name, its current value, an optional changed
 * value, a status chip, a background tinted by editability and an expand/collapse toggle. Binding
 * first hides the item and lifts the line limits. It then posts callbacks that run after layout,
 * read the real line counts, and only then decide whether the toggle is needed before showing the
 * item again. The expanded state is stored on the EntryDataRow itself, so a recycled holder
 * restores whatever was last chosen for that row. Row clicks go through a debounced listener to
 * the caller's callback.
 */
package ch.renlevio.jo.app.entry.data

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.DebounceClickListener

class PropertyViewHolder(
    view: View,
    private val onItemClickListener: (EntryDataRow) -> (Unit),
) : RecyclerView.ViewHolder(view) {
    /**
     * Collapsed line limit, read from resources once per holder. Line counts above it make the
     * toggle appear, and setLimitForNumberOfLines applies it as the limit.
     */
    private val propertyMaxLines =
        itemView.context.resources.getInteger(R.integer.entry_property_max_lines)

    fun bind(property: EntryDataRow) {
        bindRow(property)
    }

    private fun bindRow(property: EntryDataRow) {
        setBackgroundColor(property)

        // Hidden until the line counts are measured after layout
        itemView.visibility = View.INVISIBLE

        // Limits are lifted first so that a holder recycled from a collapsed row starts at full
        // height. The posted measurement then reapplies the limit only if this row needs it.
        removeLimitForNumberOfLines()

        itemView.findViewById<TextView>(R.id.property_name)?.text = property.name
        itemView.findViewById<TextView>(R.id.value)?.text = property.value

        setChangedValue(property)

        setVisibilityForExpandPropertyToggle(property)
        setContentOfChip(property)
        setVisibilityOfChip(property)

        // Listeners are set on every bind so they capture the current row rather than the one this
        // recycled holder showed before, and setOnClickListener replaces the previous listener.
        itemView.findViewById<FrameLayout>(R.id.expand_property_toggle).setOnClickListener {
            onExpandPropertyToggleClicked(property)
        }

        itemView.setOnClickListener(DebounceClickListener {
            onItemClickListener(property)
        })
    }

    private fun setBackgroundColor(property: EntryDataRow) {
        val containerBackgroundColorId = if (property.isEditable) {
            R.color.editable_property_background
        } else {
            R.color.readonly_property_background
        }

        val backGroundColor = ContextCompat.getColor(itemView.context, containerBackgroundColorId)
        itemView.findViewById<LinearLayout>(R.id.property_container)
            .setBackgroundColor(backGroundColor)
    }

    private fun setChangedValue(property: EntryDataRow) {
        // A missing changed value is removed from layout with GONE, while the chip is only made
        // INVISIBLE, so the chip keeps its space.
        if (property.changedValue == null) {
            itemView.findViewById<TextView>(R.id.changed_value)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.changed_value)?.text = null
        } else {
            itemView.findViewById<TextView>(R.id.changed_value)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.changed_value)?.text = getChangedValue(property)
        }
    }

    private fun setContentOfChip(property: EntryDataRow) {
        // A conflict takes precedence for the chip's label and background. In either case the chip
        // is shown only when a changed value exists, which setVisibilityOfChip decides.
        if (property.isEntryInConflict) {
            itemView.findViewById<TextView>(R.id.property_chip).text =
                itemView.context.getString(R.string.conflict_label)
            itemView.findViewById<TextView>(R.id.property_chip).background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.status_chip_conflict_background
                )
        } else {
            itemView.findViewById<TextView>(R.id.property_chip).text =
                itemView.context.getString(R.string.changed_label)
            itemView.findViewById<TextView>(R.id.property_chip).background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.status_chip_modified_background
                )
        }
    }

    private fun setVisibilityOfChip(property: EntryDataRow) {
        if (property.changedValue == null) {
            itemView.findViewById<TextView>(R.id.property_chip).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.property_chip).visibility = View.VISIBLE
        }
    }

    private fun setVisibilityForExpandPropertyToggle(property: EntryDataRow) {
        // The toggle starts hidden on each bind, and each post runs after its TextView is laid
        // out, when lineCount is meaningful. Either text going over the limit shows the toggle:
        // with a limit of 3, a 5-line value triggers it even if the changed value has 1 line.
        itemView.findViewById<FrameLayout>(R.id.expand_property_toggle).visibility = View.INVISIBLE

        itemView.findViewById<TextView>(R.id.value).post {
            if (itemView.findViewById<TextView>(R.id.value).lineCount > propertyMaxLines) {
                makeExpandPropertyToggleVisible(property)
            }

            // Whichever post runs reveals the item that bindRow hid, so the item appears even when
            // neither text is long.
            itemView.visibility = View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.changed_value).post {
            if (itemView.findViewById<TextView>(R.id.changed_value).lineCount > propertyMaxLines) {
                makeExpandPropertyToggleVisible(property)
            }

            itemView.visibility = View.VISIBLE
        }
    }

    private fun makeExpandPropertyToggleVisible(property: EntryDataRow) {
        itemView.findViewById<FrameLayout>(R.id.expand_property_toggle).visibility = View.VISIBLE

        // Reapplies the row's saved state, and both branches refresh the arrow because its
        // rotation is derived from the current maxLines.
        if (property.isExpanded) {
            removeLimitForNumberOfLines()
            updateExpandPropertyToggleRotation()
        } else {
            setLimitForNumberOfLines()
            updateExpandPropertyToggleRotation()
        }
    }

    private fun onExpandPropertyToggleClicked(property: EntryDataRow) {
        // Decides from the value view alone: any limit on it counts as collapsed, so a click
        // expands, and otherwise a click collapses. The new state is written back to the row so
        // that rebinding keeps it.
        if (itemView.findViewById<TextView>(R.id.value).maxLines != Integer.MAX_VALUE) {
            removeLimitForNumberOfLines()
            updateExpandPropertyToggleRotation()
            property.isExpanded = true
        } else {
            setLimitForNumberOfLines()
            updateExpandPropertyToggleRotation()
            property.isExpanded = false
        }
    }

    private fun getChangedValue(property: EntryDataRow): String? {
        return property.changedValue
    }

    private fun updateExpandPropertyToggleRotation() {
        // The arrow is turned 180 degrees only while both texts are limited, and it stays at 0 if
        // either text is unlimited.
        if (itemView.findViewById<TextView>(R.id.value).maxLines == propertyMaxLines
            && itemView.findViewById<TextView>(R.id.changed_value).maxLines == propertyMaxLines
        ) {
            itemView.findViewById<ImageView>(R.id.expand_property_toggle_image).rotation =
                INVERTED_ROTATION
        } else {
            itemView.findViewById<ImageView>(R.id.expand_property_toggle_image).rotation = 0f
        }
    }

    private fun setLimitForNumberOfLines() {
        itemView.findViewById<TextView>(R.id.value).maxLines = propertyMaxLines
        itemView.findViewById<TextView>(R.id.changed_value).maxLines = propertyMaxLines
    }

    /**
     * Integer.MAX_VALUE is the no-limit marker that onExpandPropertyToggleClicked tests for, so
     * expanding must set exactly this value.
     */
    private fun removeLimitForNumberOfLines() {
        itemView.findViewById<TextView>(R.id.value).maxLines = Integer.MAX_VALUE
        itemView.findViewById<TextView>(R.id.changed_value).maxLines = Integer.MAX_VALUE
    }

    companion object {
        private const val INVERTED_ROTATION = 180f
    }
}
