/*
 * RecyclerView adapter that shows a strip of image thumbnails. Each image is loaded with Glide and
 * shown highlighted when selected, and taps are passed to the callback given to the constructor.
 * updateThumbnails replaces the whole list.
 */
package ch.renlevio.jo.app.photoedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import com.bumptech.glide.Glide

class ThumbnailsAdapter(private val onThumbnailClicked: (ImageThumbnail) -> Unit) :
    RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailViewHolder>() {

    private var thumbnails: List<ImageThumbnail> = listOf()

    fun updateThumbnails(thumbnails: List<ImageThumbnail>) {
        this.thumbnails = thumbnails
        // Rebinds every row, so a new list with a changed selection redraws all highlights.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val newView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_photo_thumbnail, parent, false)
        return ThumbnailViewHolder(newView)
    }

    override fun getItemCount(): Int {
        return thumbnails.size
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.bindThumbnail(thumbnails[position])
    }

    inner class ThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindThumbnail(thumbnail: ImageThumbnail) {
            Glide
                .with(itemView)
                .load(thumbnail.imageFilePath)
                .thumbnail(SIZE_MULTIPLIER)
                .into(itemView.findViewById<AppCompatImageView>(R.id.photo_thumbnail))

            // Both branches set the visibility because view holders are recycled and would
            // otherwise keep the previous row's highlight; INVISIBLE keeps the layout space.
            if (thumbnail.isSelected) {
                itemView.findViewById<View>(R.id.thumbnail_highlight).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.thumbnail_highlight).visibility = View.INVISIBLE
            }

            // The listener is replaced on every bind, so a tap reports the thumbnail that is bound
            // now.
            itemView.setOnClickListener { onThumbnailClicked(thumbnail) }
        }
    }

    companion object {
        private const val SIZE_MULTIPLIER = 0.1f
    }
}
