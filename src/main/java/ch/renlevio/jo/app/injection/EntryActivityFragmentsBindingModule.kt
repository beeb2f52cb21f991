/*
 * Registers the entry activity's three fragments with dagger-android. For each method marked
 * @ContributesAndroidInjector, Dagger generates a subcomponent that can inject members into that
 * fragment type.
 */
package ch.renlevio.jo.app.injection

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment
import ch.renlevio.jo.app.entry.data.EntryDataFragment
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment

import dagger.android.ContributesAndroidInjector

@dagger.Module
internal abstract class EntryActivityFragmentsBindingModule {
    @ContributesAndroidInjector
    abstract fun bindEntryAttachmentsFragment(): EntryAttachmentsFragment

    @ContributesAndroidInjector
    abstract fun bindEntryDataFragment(): EntryDataFragment

    @ContributesAndroidInjector
    abstract fun bindEntryMapsFragment(): EntryMapsFragment
}
