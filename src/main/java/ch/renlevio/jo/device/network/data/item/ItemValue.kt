/*
 * Holds one property value as nullable string, choice-list and date fields, tagged by a type
 * string.
 */
package ch.renlevio.jo.device.network.data.item

data class ItemValue(
    val type: String,
    val propertyId: Int,
    val propertyUid: String,
    val valueString: String?,
    val valueChoices: List<String>?,
    val valueDate: Long?
) {
    /**
     * Type is a plain String, so values outside these four constants are not rejected.
     */
    companion object {
        const val TYPE_CHOICE = "TYPE_CHOICE"
        const val TYPE_DATE = "TYPE_DATE"
        const val TYPE_STRING = "TYPE_STRING"
        const val TYPE_STRING_LONG = "TYPE_STRING_LONG"
    }
}
