/*
 * Base activity that turns exceptions into alert dialogs and can lock small screens to portrait.
 * showException reports a non-null exception with the activity's simple class name, skipping
 * failed logins, and then picks a message by exception type, following the cause chain when the
 * outer type is not matched. Subclasses call showWarning and setOrientation themselves.
 */
package ch.renlevio.jo.app.common

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import ch.renlevio.jo.R
import ch.renlevio.jo.apilegacy.common.ServiceException
import ch.renlevio.jo.device.DeviceInformation
import ch.renlevio.jo.device.legacy.exceptions.WrongLoginException
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils

import dagger.android.support.DaggerAppCompatActivity

import java.net.SocketException
import java.net.UnknownHostException

import javax.inject.Inject

abstract class DefaultActivity : DaggerAppCompatActivity() {

    @Inject lateinit var processDeathHandler: ProcessDeathHandler
    @Inject lateinit var deviceInformation: DeviceInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes after super.onCreate, where the Dagger base class injects the fields, so
        // processDeathHandler is initialized here.
        processDeathHandler.handleProcessDeathIfRequired(this)
    }

    fun showException(exception: Throwable?) {
        exception?.run {
            val className = this@DefaultActivity.javaClass.simpleName
            reportException(this, className)
        }
        // A null exception is not reported and gets the generic error_occurred message.
        showErrorMessage(getExceptionHandlerMessage(exception))
    }

    private fun reportException(x: Throwable, className: String) {
        when (x) {
            // failed logins are not reported
            is WrongLoginException -> {
            }
            else -> ErrorHandlingUtils.reportError(x, className, null)
        }
    }

    private fun getExceptionHandlerMessage(x: Throwable?): String {
        return when (x) {
            is UnknownHostException -> getString(R.string.exception_unknown_host)
            is SocketException -> getString(R.string.exception_socket)
            is ServiceException -> getString(R.string.exception_webservice)
            is WrongLoginException -> getString(R.string.login_failed)
            else -> when  {
                // Recursion unwraps causes until a matched type appears; a RuntimeException caused
                // by UnknownHostException yields exception_unknown_host, and a chain with no
                // matched type ends in error_occurred.
                x?.cause != null -> getExceptionHandlerMessage(x.cause)
                else -> getString(R.string.error_occurred)
            }
        }
    }

    private fun showErrorMessage(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok), null)
                .show()
    }

    protected fun showWarning(warning: String) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning_subject))
                .setMessage(warning)
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.cancel() }
                .show()
    }

    protected fun setOrientation() {
        // Only small screens are locked; other devices keep their current orientation setting.
        if (deviceInformation.isSmallScreenSize(this)) {
            forcePortraitMode()
        }
    }

    private fun forcePortraitMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
