/*
 * Paged masterplan response mapped by Gson; content is empty when _embedded or its list is null.
 */
package ch.renlevio.jo.data.models.masterplan

import com.google.gson.annotations.SerializedName

class PagedMasterplans(
        val page: Page?,
        @SerializedName("_embedded") val embedded: EmbeddedContent?
) {
    val content: List<MasterplanItem> get() = embedded?.content ?: emptyList()
}
