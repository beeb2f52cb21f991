/*
 * Holds one item with its values, attached files and optional pins.
 */
package ch.renlevio.jo.device.network.data.item

/**
 * Only pins is nullable among the lists.
 */
data class Item(
    val name: String,
    val uid: String,
    val offlineUid: String,
    val createDate: Long,
    val createdBy: String,

    val version: Int,

    val values: List<ItemValue>,
    val valueAttachments: List<Attachment>,
    val pins: List<Pin>?
)
