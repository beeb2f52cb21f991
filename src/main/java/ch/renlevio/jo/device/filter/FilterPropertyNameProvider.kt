/*
 * Abstracts how the names of the number and entries filter properties are obtained.
 */
package ch.renlevio.jo.device.filter

interface FilterPropertyNameProvider {
    fun getNumberPropertyName(): String
    fun getEntriesPropertyName(): String
}
