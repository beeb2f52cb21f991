/*
 * Turns raw contact codes and the external flag into text for display.
 */
package ch.renlevio.jo.app.contact.details

interface ContactValueToDisplayedValueMapper {
    fun mapCountry(countryCode: String): String
    fun mapLanguage(languageCode: String): String
    fun mapContactType(isExternal: Boolean): String
}
