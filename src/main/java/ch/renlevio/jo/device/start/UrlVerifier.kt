/*
 * A contract for checking whether a given URL string can be handled.
 */
package ch.renlevio.jo.device.start

interface UrlVerifier {
    fun canHandleUrl(url: String): Boolean
}
