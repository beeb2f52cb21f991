/*
 * Describes one property: its ids, display name, a numeric type code, its choices, autocomplete
 * settings, an ordering value and whether contractors can see it.
 */
package ch.renlevio.jo.device.network.data

import ch.renlevio.jo.apilegacy.pp.Choice

data class Property(val id: Int,
                    val uid: String,
                    val name: String,
                    val type: Int,
                    val choices: List<Choice>,
                    val is_autocomplete: Boolean,
                    val autocomplete_after_chars: Int,
                    val ord: Int,
                    val contractor_visible: Boolean) {
    /**
     * The type codes run from 1 to 5. The companion is private, so only this class can see them.
     */
    private companion object {
        const val TYPE_CHOICE = 1
        const val TYPE_MULTI_CHOICE = 2
        const val TYPE_TEXT = 3
        const val TYPE_DATE = 4
        const val TYPE_LONG_TEXT = 5
    }
}
