/*
 * Supplies a property editability resolver bound to one entry.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.EntryModel

interface PropertyEditRuleResolverProvider {

    fun provideForEntry(entry: EntryModel): PropertyEditabilityResolver
}
