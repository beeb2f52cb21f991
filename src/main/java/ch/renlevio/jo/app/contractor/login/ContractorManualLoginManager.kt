/*
 * Abstracts the server calls for requesting an access code and logging in.
 */
package ch.renlevio.jo.app.contractor.login

import ch.renlevio.jo.data.models.HostModel

interface ContractorManualLoginManager {

    fun requestAccessCode(hostModel: HostModel, email: String): Boolean

    fun loginContractor(hostModel: HostModel, email: String, code: String): Boolean
}
