/*
 * Describes a rule for one definition uid: condition PropertyRules, properties to modify, and
 * whether attachments are allowed, all nullable.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class ReplyRule(@SerializedName("definition_uid")
                     val definitionUid: String?,
                     val conditions: List<PropertyRule>?,
                     @SerializedName("modify_properties")
                     val modifyProperties: List<PropertyRule>?,
                     @SerializedName("attachments_allowed")
                     val attachmentsAllowed: Boolean?) {
    /**
     * error() throws IllegalStateException when definitionUid is null.
     */
    fun getRequiredDefinitionUid(): String {
        return this.definitionUid ?: error("rule without definition uid")
    }
}
