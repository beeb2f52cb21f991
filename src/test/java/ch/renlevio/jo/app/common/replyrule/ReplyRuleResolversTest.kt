/*
 * Checks how reply rules limit what a contractor may change in an entry: which properties are
 * editable, which choices are offered, whether attachments may be uploaded and whether the entry
 * is editable at all. Rules and Session are in-memory fakes of the rule storage and the user
 * session, and rule builds a ReplyRuleModel whose conditions decide whether its allowed properties
 * count. Resolvers are built from a session, the rules and the single entry e1 of definition d1.
 * In these tests, users who are not contractors are not restricted.
 */
package ch.renlevio.jo.app.common.replyrule

import android.app.Application
import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.ReplyRuleModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.network.data.PropertyRule
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplyRuleResolversTest {

    private class Rules(private val rules: List<ReplyRuleModel>) : ReplyRuleStorage {
        /**
         * Filtering by definition is what keeps rules of other definitions away from the entry.
         */
        override fun getByUid(uid: String) = rules.firstOrNull { it.uid == uid }
        override fun getByDefinitionUid(definitionUid: String) = rules.filter { it.definitionUid == definitionUid }
        override fun saveModel(model: ReplyRuleModel) = model
        override fun deleteAll() = Unit
    }

    private class Session(override val isContractor: Boolean) : UserSessionInformation {
        override val username: String? = "anna"
        override val host: HostModel? = null
        override val isLoggedIn = true
    }

    // Synchronized ("backup") values decide which rules apply; the current data does not
    private val entry = EntryModel().apply {
        uid = "e1"
        definitionUid = "d1"
        // Synchronized value open and current value done differ, so each assertion shows which one
        // was read.
        backupData = JSONObject().put("status", JSONArray().put("open"))
        data = JSONObject().put("status", JSONArray().put("done"))
    }

    /**
     * The uid is made from the hash codes of both lists, so rules with equal conditions and
     * allowed lists share a uid.
     */
    private fun rule(
        conditions: List<PropertyRule>,
        allowed: List<PropertyRule>,
        attachmentsAllowed: Boolean = false,
        definitionUid: String = "d1"
    ) = ReplyRuleModel(null, "r${conditions.hashCode()}${allowed.hashCode()}", definitionUid, attachmentsAllowed, conditions, allowed)

    /**
     * Met when status holds open or waiting; whenDone is met only when it holds done.
     */
    private val whenOpen = listOf(PropertyRule("status", listOf("open", "waiting")))
    private val whenDone = listOf(PropertyRule("status", listOf("done")))

    private fun resolver(contractor: Boolean, vararg rules: ReplyRuleModel) =
        PropertyEditRuleResolverProviderImpl(Session(contractor), Rules(rules.toList())).provideForEntry(entry)

    @Test
    fun contractorMayEditOnlyPropertiesThatAMatchingRuleAllows() {
        val resolver = resolver(
            true,
            rule(whenOpen, listOf(PropertyRule("comment", null))),
            rule(whenDone, listOf(PropertyRule("status", listOf("done")))),
            rule(emptyList(), listOf(PropertyRule("photo_note", null))),
            rule(whenOpen, listOf(PropertyRule("price", null)), definitionUid = "other")
        )

        // comment comes from the whenOpen rule, met by the synchronized open. status is allowed
        // only by the whenDone rule, unmet although the current value is done. price's rule
        // belongs to definition other, not d1.
        assertTrue(resolver.isPropertyEditable("comment"))
        assertTrue("a rule without conditions always applies", resolver.isPropertyEditable("photo_note"))
        assertFalse("its rule's condition is not met by the synchronized value", resolver.isPropertyEditable("status"))
        assertFalse("rule of another definition", resolver.isPropertyEditable("price"))
        assertFalse(resolver.isPropertyEditable("unknown"))
    }

    @Test
    fun conditionWithoutChoicesOrWithoutValueIsNeverMet() {
        // A condition with null choices and a condition on weather, which the entry has no value
        // for, are both unmet, so neither rule grants its property.
        val noChoices = rule(listOf(PropertyRule("status", null)), listOf(PropertyRule("comment", null)))
        val missingValue = rule(listOf(PropertyRule("weather", listOf("sun"))), listOf(PropertyRule("note", null)))
        val resolver = resolver(true, noChoices, missingValue)

        assertFalse(resolver.isPropertyEditable("comment"))
        assertFalse(resolver.isPropertyEditable("note"))
    }

    @Test
    fun contractorChoicesAreThoseOfMatchingRulesOthersSeeAll() {
        val choices = listOf("open", "waiting", "done").map { ChoiceModel().apply { uid = it; name = it } }
        val rules = arrayOf(
            rule(whenOpen, listOf(PropertyRule("status", listOf("waiting")))),
            rule(emptyList(), listOf(PropertyRule("status", listOf("open")), PropertyRule("other", listOf("done")))),
            rule(whenDone, listOf(PropertyRule("status", listOf("done"))))
        )

        // For a contractor, waiting comes from the whenOpen rule and open from the rule without
        // conditions, while done's rule does not apply. The result keeps the order of choices,
        // open before waiting, not the order of the rules.
        assertEquals(listOf("open", "waiting"), resolver(true, *rules).filterAllowedChoices("status", choices).map { it.uid })
        // Others get the full list of choices back, and with no rules at all any property is
        // editable.
        assertEquals(choices, resolver(false, *rules).filterAllowedChoices("status", choices))
        assertTrue(resolver(false).isPropertyEditable("anything"))
    }

    @Test
    fun attachmentsNeedAMatchingRuleThatAllowsThemForContractors() {
        val allowedWhenDone = Rules(listOf(rule(whenDone, emptyList(), attachmentsAllowed = true)))
        val allowedWhenOpen = Rules(listOf(rule(whenOpen, emptyList(), attachmentsAllowed = true)))

        // Both rules allow attachments, but only the one whose condition the synchronized open
        // meets counts; a non-contractor needs no rule.
        assertFalse(AttachmentRuleResolverImpl(allowedWhenDone, Session(true), PropertyEditConditionMatcher()).canUploadAttachments(entry))
        assertTrue(AttachmentRuleResolverImpl(allowedWhenOpen, Session(true), PropertyEditConditionMatcher()).canUploadAttachments(entry))
        assertTrue(AttachmentRuleResolverImpl(Rules(emptyList()), Session(false), PropertyEditConditionMatcher()).canUploadAttachments(entry))
    }

    @Test
    fun entryIsEditableWhenAMatchingRuleAllowsOneOfItsProperties() {
        val rules = listOf(
            rule(whenOpen, listOf(PropertyRule("comment", null))),
            rule(whenDone, listOf(PropertyRule("status", null)))
        )
        val open = JSONObject().put("status", JSONArray().put("open"))

        // Here the values are passed in directly. With comment among the properties, the whenOpen
        // rule makes the entry editable; with only status, just the unmet whenDone rule names it.
        assertTrue(EntryEditabilityResolverImpl(setOf("comment", "price"), rules, PropertyEditConditionMatcher()).isEntryEditableByContractor(open))
        assertFalse(EntryEditabilityResolverImpl(setOf("status"), rules, PropertyEditConditionMatcher()).isEntryEditableByContractor(open))
    }
}
