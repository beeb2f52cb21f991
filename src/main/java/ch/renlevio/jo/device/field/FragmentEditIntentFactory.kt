/*
 * Builds the Intent that opens the given edit screen for one entry property. It carries the entry
 * uid, property uid, autocomplete threshold and long-text flag as extras.
 */
package ch.renlevio.jo.device.field

import android.content.Context
import android.content.Intent

object FragmentEditIntentFactory {
    fun makeEditIntent(
        context: Context,
        intentClass: Class<*>,
        entryUid: String,
        propertyUid: String,
        autoCompleteAfterChars: Int,
        longText: Boolean
    ): Intent {
        val editIntent = Intent(context, intentClass)

        // These extra keys are the contract with the receiving screen, which has to read the same
        // strings.
        editIntent.putExtra("entry_uid", entryUid)
        editIntent.putExtra("property_uid", propertyUid)
        editIntent.putExtra(
            "property_autocomplete_threshold",
            autoCompleteAfterChars
        )

        editIntent.putExtra("long_text", longText)

        return editIntent
    }
}
