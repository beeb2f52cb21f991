package ch.renlevio.jo.device.start

import ch.renlevio.jo.app.start.ContractorLoginData

interface ContractorLoginManager {
    /**
     * @throws AnotherUserLoggedInException if there is already another user logged in
     */
    @Throws(AnotherUserLoggedInException::class)
    suspend fun loginAsContractor(loginData: ContractorLoginData)
    /**
     * Downloads data for the current user without authenticating again.
     */
    suspend fun updateData()
}
