/*
 * Wraps an optional lambda as a dialog click listener; null gives no-op clicks.
 */
package ch.renlevio.jo.app.common

import android.content.DialogInterface

fun simpleDialogCallback(function: (() -> Unit)?) =
        DialogInterface.OnClickListener { _, _ -> function?.invoke() }
