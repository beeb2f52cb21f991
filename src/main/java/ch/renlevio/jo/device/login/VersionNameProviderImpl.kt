/*
 * Returns a fixed version label instead of reading build data.
 */
package ch.renlevio.jo.device.login

internal class VersionNameProviderImpl : VersionNameProvider {
    override fun provideVersionName(): String {
        return "v5.8.1 (137)"
    }
}
