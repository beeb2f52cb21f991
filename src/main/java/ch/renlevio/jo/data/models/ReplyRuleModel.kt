/*
 * Holds a reply rule: its definition uid, attachment flag, property-rule conditions and allowed
 * modifications.
 */
package ch.renlevio.jo.data.models

import ch.renlevio.jo.device.network.data.PropertyRule

class ReplyRuleModel(var documentId: String?, var uid: String?, val definitionUid: String, val attachmentsAllowed: Boolean, val conditions: List<PropertyRule>, val allowedModifications: List<PropertyRule>)
