/*
 * Login details parsed from a renlevio link; project and definition uids are optional.
 */
package ch.renlevio.jo.app.start

data class ContractorLoginData(
    val userEmail: String, val activationCode: String, val host: String,
    val projectUid: String?, val definitionUid: String?
)
