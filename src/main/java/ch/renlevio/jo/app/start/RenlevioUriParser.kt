/*
 * Contract for turning an incoming login link into ContractorLoginData.
 */
package ch.renlevio.jo.app.start

import android.net.Uri

interface RenlevioUriParser {

    fun parseContractorLoginDataUri(dataUri: Uri): ContractorLoginData
}
