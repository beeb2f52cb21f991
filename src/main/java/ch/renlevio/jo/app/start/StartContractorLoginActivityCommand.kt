package ch.renlevio.jo.app.start

/**
 * The command to start the contractor login activity.
 */
data class StartContractorLoginActivityCommand(
    /**
     * The email of the contractor.
     */
    val contractorEmail: String?
)
