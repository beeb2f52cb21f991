/*
 * Turns separate definition and masterplan lists into one flat row list with section headers, and
 * shows it in a RecyclerView. updateData replaces the whole list. getItemViewType maps each row
 * subtype to a view-type code, onCreateViewHolder builds the matching holder for that code, and
 * onBindViewHolder hands the row to that holder's bind. Masterplan rows use the swipeable layout
 * and get both a click callback and a favorite-toggle callback. Definition rows get only a click
 * callback.
 */
package ch.renlevio.jo.app.projectinfo

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter

/**
 * When alwaysShowDefinitionsHeader is true, the definitions header stays visible even with zero
 * definitions.
 */
class DefinitionMasterplanAdapter(
    private val resources: Resources,
    private val definitionClickListener: (DefinitionListItemModel) -> Unit,
    private val masterplanClickListener: (MasterplanListItemModel) -> Unit,
    private val toggleMasterplanFavoriteStatus: (MasterplanListItemModel) -> Unit,
    private val alwaysShowDefinitionsHeader: Boolean
) : SwipeableItemsAdapter<DefinitionMasterplanViewHolder>() {

    private companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val DEFINITION_ITEM_VIEW_TYPE = 1
        private const val MASTERPLAN_ITEM_VIEW_TYPE = 2
    }

    /**
     * Empty until updateData runs, so the list shows no rows before the first call.
     */
    private var list: List<DefinitionMasterplanRow> = listOf()

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DefinitionMasterplanViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Only the three codes from getItemViewType reach here; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionMasterplanViewHolder =
        when (viewType) {
            HEADER_VIEW_TYPE -> createDefinitionsHeaderViewHolder(parent)
            DEFINITION_ITEM_VIEW_TYPE -> createDefinitionItemViewHolder(parent)
            MASTERPLAN_ITEM_VIEW_TYPE -> createMasterplanItemViewHolder(parent)
            else -> throw IllegalArgumentException("No DefinitionMasterplan ViewHolder for viewType: " + viewType)
        }

    /**
     * No else branch is needed because DefinitionMasterplanRow is sealed and every subtype is
     * listed.
     */
    override fun getItemViewType(position: Int): Int =
        when (list[position]) {
            is ListHeader -> HEADER_VIEW_TYPE
            is DefinitionListItemModel -> DEFINITION_ITEM_VIEW_TYPE
            is MasterplanListItemModel -> MASTERPLAN_ITEM_VIEW_TYPE
        }

    fun updateData(definitions: List<DefinitionListItemModel>, masterplans: List<MasterplanListItemModel>) {
        // With 2 definitions and 3 masterplans the result is 7 rows: header(2), two definitions,
        // header(3), three masterplans. When there are no masterplans, the else branch drops the
        // masterplans header entirely. When both lists are empty and the flag is false, the second
        // branch gives a single masterplans header with count 0.
        list = when {
            masterplans.isNotEmpty() && shouldShowDefinitionsHeader(definitions) -> getDefinitionsHeader(definitions.size) + definitions + getMasterplansHeader(masterplans.size) + masterplans
            definitions.isEmpty() && !alwaysShowDefinitionsHeader -> getMasterplansHeader(masterplans.size) + masterplans
            else -> getDefinitionsHeader(definitions.size) + definitions
        }

        // The whole list is swapped without diffing, so every row is redrawn.
        notifyDataSetChanged()
    }

    private fun shouldShowDefinitionsHeader(definitions: List<DefinitionListItemModel>) =
        definitions.isNotEmpty() || alwaysShowDefinitionsHeader

    /**
     * The count shown in the header is simply the size of the list passed in.
     */
    private fun getDefinitionsHeader(numberOfDefinitions: Int) =
        listOf(ListHeader(resources.getString(R.string.list_title_definitions), numberOfDefinitions))

    private fun getMasterplansHeader(numberOfMasterplans: Int) =
        listOf(ListHeader(resources.getString(R.string.list_title_masterplans), numberOfMasterplans))

    private fun createDefinitionsHeaderViewHolder(parent: ViewGroup): DefinitionMasterplanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_header_name_count, parent, false)

        return HeaderViewHolder(view)
    }

    private fun createDefinitionItemViewHolder(parent: ViewGroup): DefinitionMasterplanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_definition, parent, false)

        return DefinitionViewHolder(view, definitionClickListener)
    }

    private fun createMasterplanItemViewHolder(parent: ViewGroup): DefinitionMasterplanViewHolder {
        // Only masterplan rows are inflated through the swipeable helper.
        val view = inflateSwipeableViewHolder(parent, R.layout.row_masterplan)

        return MasterplanViewHolder(view, masterplanClickListener, toggleMasterplanFavoriteStatus)
    }
}
