/*
 * Pager adapter for the entry tabs: data at position 0, attachments at 1 and map at 2. Tab titles
 * are resolved through StringResolver. All three fragments are created once, when the adapter is
 * built, and the same instances are returned for every getItem call.
 */
package ch.renlevio.jo.app.entry

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ch.renlevio.jo.R
import ch.renlevio.jo.device.legacy.helpers.StringResolver

class EntryTabPagerAdapter(
    fm: FragmentManager,
    private val mapsEnabled: Boolean,
    private val stringResolver: StringResolver,
    fragmentFactory: EntryTabFragmentFactory
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val attachmentsFragment: EntryTabFragment = fragmentFactory.createAttachmentsFragment()
    private val mapFragment: EntryTabFragment = fragmentFactory.createMapFragment()
    private val dataFragment: EntryTabFragment = fragmentFactory.createDataFragment()

    companion object {
        const val TAB_COUNT_WITH_MAPS_ENABLED = 3
        const val TAB_COUNT_WITH_MAPS_DISABLED = 2
    }

    /**
     * Any position other than 1 or 2 falls back to the data fragment.
     */
    override fun getItem(i: Int): EntryTabFragment = when (i) {
        1 -> attachmentsFragment
        2 -> mapFragment
        else -> dataFragment
    }

    /**
     * With maps disabled the count is 2, so only positions 0 and 1 are paged and the map fragment
     * is never served.
     */
    override fun getCount(): Int = if (mapsEnabled) TAB_COUNT_WITH_MAPS_ENABLED else TAB_COUNT_WITH_MAPS_DISABLED

    override fun getPageTitle(position: Int): String = when (position) {
        1 -> stringResolver.resolveString(R.string.entry_tab_attachments)
        2 -> stringResolver.resolveString(R.string.entry_tab_map)
        else -> stringResolver.resolveString(R.string.entry_tab_data)
    }

}
