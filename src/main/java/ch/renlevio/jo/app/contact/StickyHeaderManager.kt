/*
 * Contract a list implements for sticky headers: which positions are headers, each item's header
 * position, that header's layout, and its data binding.
 */
package ch.renlevio.jo.app.contact

import android.view.View

internal interface StickyHeaderManager {
    fun bindHeaderData(header: View, headerPosition: Int)
    fun getHeaderLayout(headerPosition: Int): Int
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun isHeader(itemPosition: Int): Boolean
}
