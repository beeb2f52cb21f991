/*
 * Resolves the new-entry breadcrumb text from Android string resources.
 */
package ch.renlevio.jo.device.entry

import android.content.res.Resources
import ch.renlevio.jo.R

class NewEntryStringProviderImpl(
    private val resources: Resources
) : NewEntryStringProvider {
    /**
     * A getter, not a stored value, so each read calls getString again instead of caching the
     * first result.
     */
    override val newEntryBreadcrumb: String
        get() = resources.getString(R.string.entry_state_new)
}
