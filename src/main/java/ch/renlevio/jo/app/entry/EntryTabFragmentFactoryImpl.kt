/*
 * Default factory that returns a new EntryDataFragment, EntryMapsFragment or
 * EntryAttachmentsFragment on each call. Each is returned as an EntryTabFragment.
 */
package ch.renlevio.jo.app.entry

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment
import ch.renlevio.jo.app.entry.data.EntryDataFragment
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment

class EntryTabFragmentFactoryImpl : EntryTabFragmentFactory {
    override fun createDataFragment(): EntryTabFragment = EntryDataFragment()
    override fun createMapFragment(): EntryTabFragment = EntryMapsFragment()
    override fun createAttachmentsFragment(): EntryTabFragment = EntryAttachmentsFragment()
}
