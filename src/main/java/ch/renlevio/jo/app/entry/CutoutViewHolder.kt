/*
 * Fills one recycled list row from a map-related item (a cutout-conflict placeholder, a media
 * attachment, or an entry map that is synced or unsynced) and sends row clicks and swipe gestures
 * back to the caller through the constructor callbacks. bindMapItem stores the item, restores
 * default view visibility and then hands off to one binder per item kind. Each binder sets the
 * title, status chip, date and subtitle views. The swipe and revert hooks read the stored item, so
 * they only act once bindMapItem has run for this holder.
 */
package ch.renlevio.jo.app.entry

import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemViewHolder
import ch.renlevio.jo.app.entry.MediaModificationState.Added
import ch.renlevio.jo.app.entry.MediaModificationState.Deleted
import ch.renlevio.jo.app.entry.MediaModificationState.None
import ch.renlevio.jo.app.entry.maps.MapListItemModel
import ch.renlevio.jo.data.models.MapItemModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.common.DebounceClickListener
import ch.renlevio.jo.device.legacy.helpers.ImageLoader

class CutoutViewHolder(
    view: View,
    private val imageLoader: ImageLoader,
    private val onItemClickListener: (position: Int) -> Unit,
    private val onSwipeAction: ((mapItem: MapItemModel) -> Unit)? = null,
) : SwipeableItemViewHolder(view) {

    /**
     * The item from the most recent bindMapItem call. It is null until the first bind, and while
     * it is null the swipe and revert hooks do nothing.
     */
    private var mapListItemModel: MapListItemModel? = null

    /**
     * Passes the bound map item to onSwipeAction. Nothing happens if no callback was given or no
     * item is bound yet.
     */
    override fun onItemSwipedToLeft() {
        mapListItemModel?.let {
            onSwipeAction?.invoke(it.mapItemModel)
        }
    }

    /**
     * Items in state Added or None get the delete background. Any other state gets the revert
     * background, and so does an unbound holder, because a null model matches neither comparison.
     */
    override fun bindRightActionSwipeBackground() {
        if (mapListItemModel?.modificationState == Added ||
            mapListItemModel?.modificationState == None
        ) {
            bindDeleteSwipeAction()
        } else {
            bindRevertSwipeAction()
        }
    }

    /**
     * Uses the same callback as a left swipe. The caller has to tell delete from revert by the
     * item's modification state.
     */
    override fun onRevertAction() {
        mapListItemModel?.let {
            onSwipeAction?.invoke(it.mapItemModel)
        }
    }

    override fun onRowClick() {
        onItemClickListener(adapterPosition)
    }

    /**
     * The right action is reported as enabled only for media items and unsynced entry maps. It is
     * disabled for the conflict placeholder and for synced entry maps.
     */
    override fun isRightActionEnabled(): Boolean {
        return isMediaItem() || isUnsyncedEntryMapItem()
    }

    private fun isMediaItem(): Boolean {
        return mapListItemModel?.mapItemModel is MapItemModel.MediaItem
    }

    private fun isUnsyncedEntryMapItem(): Boolean {
        // The safe cast gives null for any other item kind, and null == false is false. So only an
        // EntryMapItem whose synced is false passes.
        return (mapListItemModel?.mapItemModel as? MapItemModel.EntryMapItem)?.synced == false
    }

    fun bindMapItem(item: MapListItemModel) {
        mapListItemModel = item
        // The reset runs after the base bind and before the type-specific binder. Each binder
        // changes only some views and relies on the reset to clear what an earlier item left on
        // this recycled row.
        super.bind()
        resetMapViewHolderState()
        // The listener is replaced on every bind. It reads adapterPosition when the click happens,
        // not when the row is bound.
        itemView.setOnClickListener(
            DebounceClickListener {
                onItemClickListener(adapterPosition)
            }
        )

        when (val it = item.mapItemModel) {
            MapItemModel.CutoutWithConflict -> {
                bindCutoutWithConflictView()
            }
            is MapItemModel.MediaItem -> {
                bindMapMediaView(item, it)
            }
            is MapItemModel.EntryMapItem -> {
                if (it.synced) {
                    bindSyncedMapView(item)
                } else {
                    bindUnsyncedMapView(item, it)
                }
            }
        }
    }

    /**
     * INVISIBLE hides the thumbnail frame but keeps its space, so the icon takes its place.
     * thumbnail_frame and modification_date are looked up without a null check, so the layout must
     * contain both.
     */
    private fun bindCutoutWithConflictView() {
        itemView.findViewById<FrameLayout>(R.id.thumbnail_frame).visibility =
            View.INVISIBLE
        itemView.findViewById<AppCompatImageView>(R.id.icon).visibility = View.VISIBLE
        itemView.findViewById<AppCompatImageView>(R.id.image)
            .setImageResource(R.drawable.icon_cutout_placeholder)
        itemView.findViewById<TextView>(R.id.modification_date).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.attachment_title)?.text =
            itemView.resources.getString(R.string.pin_cutout)
        itemView.findViewById<TextView>(R.id.attachment_title)?.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.attachment_subtitle)?.text =
            itemView.resources.getString(
                R.string.pin_cutout_conflict
            )
        itemView.findViewById<TextView>(R.id.attachment_subtitle)?.visibility =
            View.VISIBLE
    }

    private fun bindMapMediaView(
        item: MapListItemModel,
        it: MapItemModel.MediaItem
    ) {
        // The modification status is bound before the validity error. For an invalid item, the
        // error chip then overwrites the Added or Deleted chip's text and background.
        bindMediaViewModificationStatus(item)
        bindInvalidMediaError(it.isValid)

        loadImage(it.mediaModel)
        setMediaInfoString(it.mediaModel)
    }

    private fun bindSyncedMapView(item: MapListItemModel) {
        itemView.findViewById<AppCompatImageView>(R.id.image)
            ?.setImageResource(R.drawable.icon_cutout_placeholder)
        // This cast holds because the method is only called from the EntryMapItem branch when
        // synced is true.
        val mapItem = item.mapItemModel as MapItemModel.EntryMapItem
        itemView.findViewById<TextView>(R.id.attachment_title)?.text =
            getMapName(mapItem)
        itemView.findViewById<TextView>(R.id.attachment_title)?.visibility =
            View.VISIBLE
        itemView.findViewById<TextView>(R.id.attachment_status)?.visibility =
            View.GONE
        itemView.findViewById<TextView>(R.id.attachment_subtitle)?.text =
            itemView.context.getString(R.string.map_entry_creation_ongoing)

        // The date comes from entryMapModel.modifiedAt in the shared DATE_FORMAT pattern.
        itemView.findViewById<TextView>(R.id.modification_date)?.text =
            formatDateForUnsyncedEntry(mapItem)
    }

    private fun bindUnsyncedMapView(
        item: MapListItemModel,
        mapItem: MapItemModel.EntryMapItem
    ) {
        // Unsynced entry maps show no image at all. Synced ones show the cutout placeholder
        // instead.
        itemView.findViewById<AppCompatImageView>(R.id.image)?.visibility =
            View.GONE
        bindMapName(mapItem)
        bindUnsyncedMapModificationStatus(item)
        itemView.findViewById<TextView>(R.id.modification_date)?.text =
            formatDateForUnsyncedEntry(mapItem)
        itemView.findViewById<TextView>(R.id.attachment_subtitle)?.text =
            getMarkersString(mapItem)
    }

    /**
     * Deleted shows a deleted chip and Added shows a new chip, each with its own background. None,
     * or any other state, hides the chip.
     */
    private fun bindMediaViewModificationStatus(item: MapListItemModel) {
        when (item.modificationState) {
            Deleted -> {
                itemView.findViewById<TextView>(R.id.attachment_status)?.text =
                    itemView.context.getString(R.string.status_deleted)
                itemView.findViewById<TextView>(R.id.attachment_status)?.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.status_chip_deleted_background
                    )
                itemView.findViewById<TextView>(R.id.attachment_status)?.visibility =
                    View.VISIBLE
            }
            Added -> {
                itemView.findViewById<TextView>(R.id.attachment_status)?.text =
                    itemView.context.getString(R.string.status_new_created)
                itemView.findViewById<TextView>(R.id.attachment_status)?.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.status_chip_new_background
                    )
                itemView.findViewById<TextView>(R.id.attachment_status)?.visibility =
                    View.VISIBLE
            }
            else -> {
                itemView.findViewById<TextView>(R.id.attachment_status)?.visibility =
                    View.GONE
            }
        }
    }

    private fun bindUnsyncedMapModificationStatus(item: MapListItemModel) {
        if (item.modificationState == Added) {
            itemView.findViewById<TextView>(R.id.attachment_status)?.text =
                itemView.context.getString(R.string.status_new_created)
            itemView.findViewById<TextView>(R.id.attachment_status)?.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.status_chip_new_background)
            itemView.findViewById<TextView>(R.id.attachment_status)?.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so a later binder that only makes the chip
            // visible would not show stale text.
            itemView.findViewById<TextView>(R.id.attachment_status)?.text = ""
            itemView.findViewById<TextView>(R.id.attachment_status)?.visibility = View.GONE
        }
    }

    /**
     * This restores the defaults on every bind. For example, if the row last showed a conflict,
     * the icon was visible and the thumbnail invisible; without this reset, a media item bound
     * next would keep that layout.
     */
    private fun resetMapViewHolderState() {
        itemView.findViewById<FrameLayout>(R.id.thumbnail_frame)?.visibility = View.VISIBLE
        itemView.findViewById<AppCompatImageView>(R.id.image)?.visibility = View.VISIBLE
        itemView.findViewById<AppCompatImageView>(R.id.icon)?.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.attachment_status)?.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.attachment_title)?.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.modification_date).visibility = View.VISIBLE
    }

    /**
     * A null marker count is treated as 0, so it shows the no-markers text.
     */
    private fun getMarkersString(it: MapItemModel.EntryMapItem) =
        formatMarkerCount(it.markerCount ?: 0)

    /**
     * A count of 1 gives the singular text and 5 gives the plural text with 5 filled in. A count
     * of 0 or below gives the no-markers text.
     */
    private fun formatMarkerCount(markerCount: Int) = when {
        markerCount == 1 ->
            itemView.context.getString(R.string.entry_map_one_marker)
        markerCount > 1 ->
            itemView.context.getString(R.string.entry_map_x_markers, markerCount)
        else ->
            itemView.context.getString(R.string.entry_map_no_markers)
    }

    private fun bindMapName(mapModel: MapItemModel.EntryMapItem) {
        itemView.findViewById<TextView>(R.id.attachment_title)?.text =
            getMapName(mapModel)
        itemView.findViewById<TextView>(R.id.attachment_title)?.visibility =
            View.VISIBLE
    }

    // A non-empty description takes precedence over the map name
    private fun getMapName(mapModel: MapItemModel.EntryMapItem): String =
        (mapModel.mapModel?.name ?: "").let { name ->
            mapModel.mapModel?.description?.let {
                // With name "Plan A", an empty description gives "Plan A", while the description
                // "Floor 2" gives "Floor 2". A null mapModel gives an empty title.
                if (it.isNotEmpty()) it else name
            } ?: name
        }

    private fun formatDateForUnsyncedEntry(mapItem: MapItemModel.EntryMapItem) =
        DateFormat.format(
            DATE_FORMAT,
            mapItem.entryMapModel.modifiedAt
        )

    /**
     * Changes the chip only when the item is invalid. A valid item keeps whatever
     * bindMediaViewModificationStatus set.
     */
    private fun bindInvalidMediaError(isValid: Boolean) {
        if (!isValid) {
            itemView.findViewById<TextView>(R.id.attachment_status).visibility =
                View.VISIBLE
            itemView.findViewById<TextView>(R.id.attachment_status).background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.status_chip_error_background
                )
            itemView.findViewById<TextView>(R.id.attachment_status).text =
                itemView.context.getString(R.string.invalid_media_item)
        }
    }

    private fun loadImage(mediaModel: MediaModel) {
        // Clipping to the outline makes the loaded image follow the frame's outline shape.
        itemView.findViewById<FrameLayout>(R.id.image_frame)?.clipToOutline = true
        itemView.findViewById<AppCompatImageView>(R.id.image)?.let {
            imageLoader.loadMedia(mediaModel, it)
        }
    }

    /**
     * The title, date and subtitle all come from the media model's info fields. The date uses
     * infoCreatedAt, and the subtitle shows infoFileSize as given.
     */
    private fun setMediaInfoString(mediaModel: MediaModel) {
        itemView.findViewById<TextView>(R.id.attachment_title)?.text =
            getTitleForMedia(mediaModel)
        itemView.findViewById<TextView>(R.id.attachment_title)?.visibility =
            View.VISIBLE
        itemView.findViewById<TextView>(R.id.modification_date)?.let {
            it.text = DateFormat.format(
                DATE_FORMAT,
                mediaModel.infoCreatedAt
            )
        }
        itemView.findViewById<TextView>(R.id.attachment_subtitle)?.text =
            mediaModel.infoFileSize
    }

    // Cutout images get a localized title instead of their file name
    private fun getTitleForMedia(mediaModel: MediaModel) =
        mediaModel.infoName.let {
            // The match is case-sensitive. "plan_cutout.png" gets the localized title, while
            // "photo.jpg" or "CUTOUT.PNG" keep their own names.
            if (it.endsWith("cutout.png")) {
                itemView.context.getString(R.string.masterplan_cutout)
            } else {
                it
            }
        }

    companion object {
        /**
         * The pattern is day.month.year, then a dash, then hour:minute:second. It is used for both
         * media creation dates and entry-map modification dates.
         */
        private const val DATE_FORMAT = "dd.MM.yyyy - kk:mm:ss"
    }
}
