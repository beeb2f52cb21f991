/*
 * Holds one letter shown in the fast-scroll index list.
 */
package ch.renlevio.jo.app.contact

data class FastScrollLetter(val letter: Char)
