/*
 * Names countries and languages in the locale of the Resources' current configuration, and turns
 * the external flag into one of two string resources. The language code "ch" is treated as German.
 */
package ch.renlevio.jo.app.contact.details

import android.content.res.Resources
import ch.renlevio.jo.R
import java.util.Locale

class ContactValueToDisplayedValueMapperImpl(private val resources: Resources) :
    ContactValueToDisplayedValueMapper {

    override fun mapCountry(countryCode: String): String =
        Locale("", countryCode).getDisplayCountry(
            resources.configuration.locale
        )

    override fun mapLanguage(languageCode: String): String =
        Locale(languageCode.getCorrectedLanguageCode())
            .getDisplayLanguage(resources.configuration.locale)

    override fun mapContactType(isExternal: Boolean): String =
        if (isExternal) resources.getString(R.string.external_participant)
        else resources.getString(R.string.internal_participant)

    // "ch" is displayed as German
    private fun String.getCorrectedLanguageCode(): String =
        if (this.equals("ch", ignoreCase = true)) "de" else this
}
