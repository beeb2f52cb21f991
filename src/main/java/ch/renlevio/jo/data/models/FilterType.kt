/*
 * Lists the two filter kinds, List and Report, as plain enum constants.
 */
package ch.renlevio.jo.data.models

enum class FilterType {
    List,

    Report
}
