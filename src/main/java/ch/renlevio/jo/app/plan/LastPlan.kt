/*
 * Holds the definition and plan identifiers; only the document id is mutable, and it starts as
 * null.
 */
package ch.renlevio.jo.app.plan

data class LastPlan(
    var documentId: String? = null,
    val definitionUid: String,
    val planUid: String
)
