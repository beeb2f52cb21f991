package ch.renlevio.jo.app.plan

import android.view.View
import android.widget.ImageView

/**
 * Long-click handler for one marker icon; the clip data carries that icon's marker type and uid.
 */
internal class PlanActivityOnMarkersChangeInlinedForEachLambda1(
    private val imageView: ImageView,
    private val icon: MarkerIcon,
    private val planActivity: PlanActivity,
) : View.OnLongClickListener {
    /**
     * Called when a view has been clicked and held.
     *
     * @param view The view that was clicked and held.
     *
     * @return true if the callback consumed the long click, false otherwise.
     */
    override fun onLongClick(view: View): Boolean {
        // The icon's image is hidden before the drag starts; this listener never makes it visible
        // again.
        imageView.visibility = View.INVISIBLE
        // The result of startDragAndDrop is passed back as whether the long click was consumed.
        return planActivity.startDragAndDrop(view, MarkerClipData(icon.markerType, icon.markerUid))
    }
}
