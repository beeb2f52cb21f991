/*
 * Pairs a nullable username and password in one value object.
 */
package ch.renlevio.jo.device.network.data

data class LoginCredentials(val username: String?, val password: String?)
