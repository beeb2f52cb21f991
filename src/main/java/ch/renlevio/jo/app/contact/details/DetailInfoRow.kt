/*
 * The type is sealed, so the adapter can map each row subclass to a view type without an else
 * branch.
 */
package ch.renlevio.jo.app.contact.details

sealed class DetailInfoRow
