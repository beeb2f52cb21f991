/*
 * Returns the language code of the locale that LocaleProvider gives for the application context.
 */
package ch.renlevio.jo.device.entries.titles

import android.content.Context

class SystemLanguageImpl(private val applicationContext: Context) : SystemLanguage {
    override fun getCurrentLanguageCode(): String = LocaleProvider.getLocale(applicationContext).language
}
