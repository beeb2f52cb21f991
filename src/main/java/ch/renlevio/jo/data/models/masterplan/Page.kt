/*
 * Holds paging numbers, each nullable, and Gson reads totalPages from the total_pages key.
 */
package ch.renlevio.jo.data.models.masterplan

import com.google.gson.annotations.SerializedName

data class Page(
        val number: Int?,
        val size: Int?,
        @SerializedName("total_pages")
        val totalPages: Int?
)
