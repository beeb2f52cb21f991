/*
 * Base activity for screens with the app toolbar: it sets the toolbar layout and lets subclasses
 * set the title, the breadcrumb subtitle and the home button. It also watches a view model event
 * that switches to StartActivity when an error is found.
 */
package ch.renlevio.jo.app.common

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

abstract class DefaultHeaderActivity : DefaultActivity() {

    @Inject lateinit var defaultHeaderViewModelFactory: ViewModelFactory<DefaultHeaderViewModel>

    /**
     * Lazy, so the factory is used only after super.onCreate has injected it.
     */
    private val defaultHeaderViewModel by lazy { defaultHeaderViewModelFactory.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.legacy_app_toolbar)

        // The observer is attached before checkForErrors runs, so an error event it raises has a
        // listener.
        connectDefaultHeaderViewModel()

        defaultHeaderViewModel.checkForErrors()
    }

    fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.app_toolbar))
    }

    fun setBreadcrumb(breadcrumbs: List<String>) {
        // The safe calls make these setters do nothing while there is no support action bar, such
        // as before initToolbar on a theme without one.
        supportActionBar?.subtitle = defaultHeaderViewModel.getBreadcrumb(breadcrumbs)
    }

    fun setSubject(subject: String) {
        supportActionBar?.title = subject
    }

    protected fun setHomeButton(enable: Boolean) {
        supportActionBar?.setHomeButtonEnabled(enable)
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)
    }

    private fun startActivityForErrorHandling()
    {
        startActivity(StartActivity.getIntentGivenError(this))
        // Finishing removes this screen, so Back does not return to it.
        finish()
    }

    private fun connectDefaultHeaderViewModel() {
        defaultHeaderViewModel.startActivityForErrorHandling.observe(this, LiveDataEventObserver<Unit> {
            startActivityForErrorHandling()
        })
    }
}
