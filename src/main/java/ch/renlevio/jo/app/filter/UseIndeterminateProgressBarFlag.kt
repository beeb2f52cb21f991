/*
 * Wraps one Boolean in its own type, compared by value.
 */
package ch.renlevio.jo.app.filter

data class UseIndeterminateProgressBarFlag(val value: Boolean)
