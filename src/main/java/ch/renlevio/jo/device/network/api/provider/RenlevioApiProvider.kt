package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi
import ch.renlevio.jo.device.network.api.RenlevioApi

/**
 * Builds a RenlevioApi bound to one server host, given directly or taken from a legacy client.
 */
interface RenlevioApiProvider {

    /**
     * Get [RenlevioApi] for the given [ProjectsApi].
     */
    fun getRenlevioApiForLegacyApi(projectsApi: ProjectsApi): RenlevioApi

    /**
     * Get [RenlevioApi] for the given [host].
     */
    fun getRenlevioApiForHostUrl(host: String): RenlevioApi
}
