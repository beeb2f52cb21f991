package ch.renlevio.jo.feature

import android.content.Context

import androidx.core.content.pm.PackageInfoCompat

class AppVersionImpl(private val context: Context) : AppVersion {

    override val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
