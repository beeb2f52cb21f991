package ch.renlevio.jo.app.report.setup

/**
 * Provides property information specifically for report setups based on a given definition UID.
 */
interface PropertyInfoProvider {

    /**
     * Retrieves property information necessary for setting up a report based on the provided definition UID.
     *
     * @param definitionUid The unique identifier for the report definition.
     * @return [SetupPropertyInfo] containing details about the status metadata, filter property metadata,
     *         and property data.
     */
    fun getPropertyInfoForReportSetup(definitionUid: String): SetupPropertyInfo
}
