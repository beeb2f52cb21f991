/*
 * Builds RenlevioApi instances for a host that is either passed in directly or read from a legacy
 * ProjectsApi's invoker. The host is given a trailing slash and set as the base URL on a copy of
 * the shared Retrofit. The resulting RenlevioHttpApi is wrapped with the validators and handlers
 * in a RenlevioApiImpl. Each call builds a new instance.
 */
package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi
import ch.renlevio.jo.device.common.PdfHandler
import ch.renlevio.jo.device.common.PlanHandler
import ch.renlevio.jo.device.network.api.ItemValidator
import ch.renlevio.jo.device.network.api.MasterplanItemValidator
import ch.renlevio.jo.device.network.api.RenlevioApi
import ch.renlevio.jo.device.network.api.RenlevioApiImpl
import ch.renlevio.jo.device.network.api.http.RenlevioHttpApi
import retrofit2.Retrofit

/**
 * Provider for the RenlevioApi Retrofit interface.
 *
 * Depending on the HostUrl the API is set correctly as the BaseUrl.
 */
internal class RenlevioApiProviderImpl(
    private val retrofit: Retrofit,
    private val masterplanItemValidator: MasterplanItemValidator,
    private val itemValidator: ItemValidator,
    private val pdfHandler: PdfHandler,
    private val planHandler: PlanHandler
) : RenlevioApiProvider {

    override fun getRenlevioApiForLegacyApi(projectsApi: ProjectsApi): RenlevioApi {
        val host = projectsApi.invoker.host
        return getRenlevioApiForHostUrl(host)
    }

    /**
     * The declared return type is RenlevioApiImpl, narrower than the interface, so a caller
     * holding this class gets the concrete type.
     */
    override fun getRenlevioApiForHostUrl(host: String): RenlevioApiImpl {
        return RenlevioApiImpl(
            getRenlevioHttpApiForHost(host),
            masterplanItemValidator,
            itemValidator,
            pdfHandler,
            planHandler
        )
    }

    private fun getRenlevioHttpApiForHost(host: String): RenlevioHttpApi {
        val retrofitWithBasePressurePlateDomain = retrofit.newBuilder()
            .baseUrl(ensureEndsWithSlash(host))
            .build()

        return retrofitWithBasePressurePlateDomain.create(RenlevioHttpApi::class.java)
    }

    private fun ensureEndsWithSlash(host: String): String {
        return if (!host.endsWith("/")) {
            "$host/"
        } else {
            host
        }
    }
}
