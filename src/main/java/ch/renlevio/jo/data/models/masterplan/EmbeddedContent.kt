/*
 * Wraps a nullable list of masterplan items under a content field.
 */
package ch.renlevio.jo.data.models.masterplan

data class EmbeddedContent(val content: List<MasterplanItem>?)
