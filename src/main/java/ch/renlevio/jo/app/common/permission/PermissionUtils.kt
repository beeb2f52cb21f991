/*
 * Helpers that check and request single runtime permissions and read the grant results that come
 * back in the permission-result callback.
 */
package ch.renlevio.jo.app.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionUtils {

    private const val STORAGE_PERMISSION_ID = 23

    /**
     * Only the first entry is checked, and an empty array counts as not granted.
     */
    fun wasPermissionGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only if write-storage access is already held. Otherwise it starts a request and
     * returns false, so the caller has to act again once the result arrives.
     */
    fun checkPublicStoragePermission(activity: FragmentActivity): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_ID)
        return false
    }

}

fun Fragment.fragmentRequestPermission(permission: String, requestCode: Int) {
    requestPermissions(arrayOf(permission), requestCode)
}

fun Context.checkHasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.activityRequestPermission(permission: String, requestCode: Int) {
    requestPermissions(arrayOf(permission), requestCode)
}

/**
 * Throws only when the first result is granted and there are more. For example, [GRANTED, DENIED]
 * throws, while [DENIED, GRANTED] returns false without the size being checked.
 */
fun IntArray.isPermissionGranted() =
    if (this.isNotEmpty() && this[0] == PackageManager.PERMISSION_GRANTED) {
        if (size > 1) throw IllegalArgumentException("Do not check multiple permission grants with isPermissionGranted")
        true
    } else false
