/*
 * Supplies a version name string to callers.
 */
package ch.renlevio.jo.device.login

interface VersionNameProvider {
    fun provideVersionName(): String
}
