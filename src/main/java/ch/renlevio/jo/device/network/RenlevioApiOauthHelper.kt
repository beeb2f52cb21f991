/*
 * Provides an OAuth access token and refreshes it when needed.
 */
package ch.renlevio.jo.device.network

interface RenlevioApiOauthHelper {
    fun provideOauthToken(): String
    fun refreshOauthToken(): String
}
