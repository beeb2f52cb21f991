/*
 * Authentication response read by Gson using snake_case names for the token fields. The token
 * fields, scope and message are nullable, while state and success are declared non-null.
 */
package ch.renlevio.jo.device.network.data

import com.google.gson.annotations.SerializedName

data class ContractorAuthenticationResult(
    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("token_type")
    val tokenType: String?,

    @SerializedName("refresh_token")
    val refreshToken: String?,

    @SerializedName("expires_in")
    val expiresIn: Long?,

    val scope: String?,

    override val state: State,

    val success: Boolean,

    val message: String?,
) : ResponseWithState
