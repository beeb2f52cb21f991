/*
 * Common holder type for contact list rows, each bound with a row and a tag string.
 */
package ch.renlevio.jo.app.contact

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ContactRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(contactRow: ContactRow, tag: String)
}
