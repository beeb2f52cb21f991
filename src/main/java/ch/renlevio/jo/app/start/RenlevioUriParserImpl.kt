/*
 * Parses a renlevio link into contractor login data: it logs the link with its query removed,
 * checks the scheme, reads five query parameters and requires email, activation code and server.
 */
package ch.renlevio.jo.app.start

import android.net.Uri

import timber.log.Timber

class RenlevioUriParserImpl : RenlevioUriParser {


    override fun parseContractorLoginDataUri(dataUri: Uri): ContractorLoginData {
        // query holds the activation code and e-mail, keep it out of the log
        Timber.w("parseContractorLoginDataUri ${dataUri.buildUpon().clearQuery().build()}")
        // The scheme is checked first, so a wrong scheme fails before any parameter is read.
        requireValidScheme(dataUri)
        val activationCode = dataUri.getQueryParameter(PARAM_ACTIVATION_CODE)
        val email = dataUri.getQueryParameter(PARAM_EMAIL)
        val projectUid = dataUri.getQueryParameter(PARAM_PROJECT_UID)
        val definitionUid = dataUri.getQueryParameter(PARAM_DEFINITION_UID)
        val host = dataUri.getQueryParameter(PARAM_SERVER)
        // A missing required parameter throws IllegalArgumentException, while project and
        // definition uids may stay null.
        require(email != null) { "missing contractor email" }
        require(activationCode != null) { "missing activation code" }
        require(host != null) { "missing host" }
        return ContractorLoginData(email, activationCode, host, projectUid, definitionUid)
    }

    private fun requireValidScheme(dataUri: Uri) {
        require(dataUri.scheme == "renlevio") { "Data uri must have scheme 'renlevio://'." }
    }

    companion object {

        /**
         * Query keys read from the link; the server key supplies the host.
         */
        const val PARAM_ACTIVATION_CODE = "activation_code"
        const val PARAM_EMAIL = "email"
        const val PARAM_PROJECT_UID = "project_uid"
        const val PARAM_DEFINITION_UID = "definition_uid"
        const val PARAM_SERVER = "server"
    }
}
