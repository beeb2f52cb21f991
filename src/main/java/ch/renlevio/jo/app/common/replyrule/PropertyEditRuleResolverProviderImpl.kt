/*
 * Builds a fresh PropertyEditabilityResolverImpl for each entry, passing in the shared storage and
 * session and a new condition matcher on every call.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation

/**
 * Pattern to create property edit rule resolvers for specific [EntryModel]s
 */
class PropertyEditRuleResolverProviderImpl(
    private val userSessionInformation: UserSessionInformation,
    private val replyRuleStorage: ReplyRuleStorage
) : PropertyEditRuleResolverProvider {

    /**
     * The return type is the concrete class, so callers holding this implementation need no cast.
     */
    override fun provideForEntry(entry: EntryModel): PropertyEditabilityResolverImpl {
        return PropertyEditabilityResolverImpl(
            replyRuleStorage,
            entry,
            userSessionInformation,
            PropertyEditConditionMatcher()
        )
    }
}
