package ch.renlevio.jo.data.models.masterplan

import com.google.gson.annotations.SerializedName

class PagedMasterplans(
        val page: Page?,
        @SerializedName("_embedded") val embedded: EmbeddedContent?
) {
    fun getContent(): List<MasterplanItem> = embedded?.content ?: emptyList()
}
