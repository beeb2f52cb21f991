/*
 * Builds a MobileApi for the mobile API URL of the current session's host, or returns null when
 * that URL is missing or not an http(s) address. The shared Retrofit is copied with a new base
 * URL, a MobileHttpApi is created from the copy, and that is wrapped with both validators in a
 * MobileApiImpl. Every call repeats these steps, so nothing is cached.
 */
package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.network.api.MobileApi
import ch.renlevio.jo.device.network.api.MobileApiImpl
import ch.renlevio.jo.device.network.api.http.MobileHttpApi
import ch.renlevio.jo.device.network.api.validation.ContactValidator
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator
import retrofit2.Retrofit

internal class MobileApiProviderImpl(
    private val retrofit: Retrofit,
    private val userSessionInformation: UserSessionInformation,
    private val propertyMetaDataValidator: PropertyMetaDataValidator,
    private val contactValidator: ContactValidator
) : MobileApiProvider {

    override fun provideMobileApi(): MobileApi? {
        // A null host or a null mobileApi becomes an empty string, which fails the check below, so
        // the result is null.
        val hostMobileApiUrl = userSessionInformation.host?.mobileApi ?: ""

        return if (isValidUrl(hostMobileApiUrl)) {
            MobileApiImpl(provideMobileHttpApi(hostMobileApiUrl), propertyMetaDataValidator, contactValidator)
        } else {
            null
        }
    }

    private fun provideMobileHttpApi(mobileApiUrl: String): MobileHttpApi {
        val retrofitWithMobileApiDomain = retrofit.newBuilder()
            .baseUrl(mobileApiUrl)
            .build()

        return retrofitWithMobileApiDomain.create(MobileHttpApi::class.java)
    }

    private fun isValidUrl(url: String?): Boolean {
        url ?: return false
        return url.startsWith("http://") || url.startsWith("https://")
    }
}
