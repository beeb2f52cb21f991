/*
 * Fetches property metadata from the mobile API and saves each item to storage. Any failure is
 * logged and reported instead of being thrown.
 */
package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider
import timber.log.Timber

internal class PropertyMetaDataDownloader(
    private val mobileApiProvider: MobileApiProvider,
    private val propertyMetaDataStorage: PropertyMetaDataStorage,
    private val errorReporter: ErrorReporter
) {
    fun downloadPropertyMetaData() {
        try {
            // If no API is provided or it returns null, nothing is saved and no error is reported.
            // Items saved before an exception stay stored.
            mobileApiProvider.provideMobileApi()?.getPropertyMetaData()?.forEach { item ->
                propertyMetaDataStorage.savePropertyMetaData(item)
            }
        } catch (e: Exception) {
            Timber.d(e, "Property MetaData not downloaded.")
            errorReporter.reportError(
                e,
                this.javaClass.name,
                "Property MetaData not downloaded."
            )
        }
    }
}
