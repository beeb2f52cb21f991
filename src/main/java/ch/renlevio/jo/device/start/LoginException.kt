/*
 * An unchecked exception type that carries only a message, for login errors.
 */
package ch.renlevio.jo.device.start

class LoginException(message: String) : RuntimeException(message)
