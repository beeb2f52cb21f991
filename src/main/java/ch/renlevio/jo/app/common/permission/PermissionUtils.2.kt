package ch.renlevio.jo.app.common.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.fragmentRequestPermission(permission: String, requestCode: Int) {
    requestPermissions(arrayOf(permission), requestCode)
}

fun Context.checkHasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.activityRequestPermission(permission: String, requestCode: Int) {
    requestPermissions(arrayOf(permission), requestCode)
}

fun IntArray.isPermissionGranted() =
    if (this.isNotEmpty() && this[0] == PackageManager.PERMISSION_GRANTED) {
        if (size > 1) throw IllegalArgumentException("Do not check multiple permission grants with isPermissionGranted")
        true
    } else false
