/*
 * Declares two parameterless Retrofit GET calls returning lists of contacts and property metadata,
 * with their paths as public companion constants resolved against the base URL.
 */
package ch.renlevio.jo.device.network.api.http

import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData

import retrofit2.Call
import retrofit2.http.GET

interface MobileHttpApi {
    @GET(GET_CONTACTS_ENDPOINT)
    fun getContacts(): Call<List<Contact>>

    @GET(GET_PROPERTY_META_ENDPOINT)
    fun getPropertyMetaData(): Call<List<PropertyMetaData>>

    companion object {
        const val GET_CONTACTS_ENDPOINT = "/contacts"
        const val GET_PROPERTY_META_ENDPOINT = "/property-meta"
    }
}
