/*
 * Abstraction over reading the device's current language code.
 */
package ch.renlevio.jo.device.entries.titles

interface SystemLanguage {
    fun getCurrentLanguageCode(): String
}
