/*
 * Gives the first locale of the context's resource configuration, or the JVM default locale when
 * that list is empty.
 */
package ch.renlevio.jo.device.entries.titles

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleProvider {
    fun getLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
