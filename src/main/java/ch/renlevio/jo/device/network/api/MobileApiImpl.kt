/*
 * Fetches property metadata and contacts through one generic path. The Retrofit call runs
 * synchronously, and a non-successful status or a null body raises an ApiException built from the
 * response. Each element is then passed to its validator before the list is returned, and an empty
 * list returns with no validator calls. Any exception along the way, including validator failures,
 * is logged and rethrown as an ApiException.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.api.http.MobileHttpApi
import ch.renlevio.jo.device.network.api.validation.ContactValidator
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator
import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class MobileApiImpl(
    private val mobileHttpApi: MobileHttpApi,
    private val propertyMetaDataValidator: PropertyMetaDataValidator,
    private val contactValidator: ContactValidator
) : MobileApi {

    override fun getPropertyMetaData(): List<PropertyMetaData> {
        return executeRequestForList(mobileHttpApi.getPropertyMetaData(), propertyMetaDataValidator::validatePropertyMetaData)
    }

    override fun getContacts(): List<Contact> {
        return executeRequestForList(mobileHttpApi.getContacts(), contactValidator::validateContact)
    }

    private fun <T> executeRequestForList(request: Call<List<T>>, itemValidation: (T) -> Unit): List<T> {
        try {
            val response = request.execute()
            return handleListResponse(response, itemValidation)
        } catch (e: Exception) {
            Timber.e(e)
            throw getApiException(e)
        }
    }

    private fun <T> handleListResponse(response: Response<List<T>>, validateFunction: (T) -> Unit): List<T> {
        if (!response.isSuccessful) throw ApiException.fromResponse(response)
        val entities = response.body() ?: throw ApiException.fromResponse(response)
        entities.forEach { validateFunction(it) }
        return entities
    }

    /**
     * Keeps an existing ApiException as it is, so the response-based error from handleListResponse
     * is not wrapped a second time; any other exception is wrapped.
     */
    private fun getApiException(e: Exception) = if (e is ApiException) e else ApiException(e)
}
