/*
 * These are the channels a personal row can offer; the adapter's selection callback receives one
 * of them or null.
 */
package ch.renlevio.jo.app.contact.details

enum class ContactOption {
    Phone,
    Mobile,
    Email
}
