/*
 * Builds, on each call, a FilterableTextAdapter whose callback writes the chosen suggestion into
 * the activity's data_text EditText.
 */
package ch.renlevio.jo.app.field.text

import android.widget.EditText
import ch.renlevio.jo.R
import ch.renlevio.jo.app.field.FilterableTextAdapter

class EntryTextActivityFilterableTextAdapterClosure2(private val activity: EntryTextActivity) : () -> FilterableTextAdapter {

    override fun invoke() : FilterableTextAdapter
        = FilterableTextAdapter { suggestion -> activity.findViewById<EditText>(R.id.data_text).setText(suggestion) }
}
