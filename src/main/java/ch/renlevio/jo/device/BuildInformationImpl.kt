/*
 * Answers build queries from the OS SDK level and from the build type string in the generated
 * BuildConfig.
 */
package ch.renlevio.jo.device

import android.os.Build
import ch.renlevio.jo.BuildConfig

class BuildInformationImpl : BuildInformation {
    /**
     * True on API 23 (Marshmallow) and later.
     */
    override fun supportsRuntimePermissions(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * These are exact string matches, so at most one of the three flags is true, and any other
     * build type makes all of them false.
     */
    override val isAppRelease: Boolean
        get() = BuildConfig.BUILD_TYPE == "release"
    override val isAppDebug: Boolean
        get() = BuildConfig.BUILD_TYPE == "debug"
    override val isAppInternal: Boolean
        get() = BuildConfig.BUILD_TYPE == "internal"
}
