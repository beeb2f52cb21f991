/*
 * Plan record; documentId and uid may stay null until assigned later.
 */
package ch.renlevio.jo.app.plan

data class Plan(
    var documentId: String? = null,
    var uid: String? = null,
    val definitionUid: String,
    val name: String,
    val filePath: String,
)
