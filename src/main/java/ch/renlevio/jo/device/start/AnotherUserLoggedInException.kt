/*
 * IllegalStateException subtype with no message, thrown when a different user is already logged
 * in.
 */
package ch.renlevio.jo.device.start

class AnotherUserLoggedInException : java.lang.IllegalStateException()
