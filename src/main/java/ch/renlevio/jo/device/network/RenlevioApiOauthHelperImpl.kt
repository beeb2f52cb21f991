/*
 * Passes token fetching and refreshing straight to the ApiInvoker and returns the token strings it
 * gives back.
 */
package ch.renlevio.jo.device.network

import ch.renlevio.jo.apilegacy.client.common.ApiInvoker

internal class RenlevioApiOauthHelperImpl(private val apiInvoker: ApiInvoker) : RenlevioApiOauthHelper {
    override fun provideOauthToken(): String {
        return apiInvoker.obtainAccessToken()
    }

    override fun refreshOauthToken(): String {
        return apiInvoker.refreshToken()
    }
}
