/*
 * Displays one stored photo, identified by a "media_uid" intent extra, and offers an edit action
 * in the toolbar menu. Each onResume asks PhotoViewModel to load that media. The model's LiveData
 * values drive the screen: the image event sets the bitmap and subject, and either edit-flag
 * change rebuilds the menu. onCreateOptionsMenu reads the current flag values, so the edit item
 * stays hidden until a load posts them.
 */
package ch.renlevio.jo.app.photoview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.photoedit.PhotoEditActivity
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

 class PhotoViewActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PhotoViewModel>

    /**
     * Lazy so the injected factory is read only on first use, after injection, and not at
     * construction.
     */
    private val viewModel by lazy {
        viewModelFactory.get(this) as PhotoViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.photo_view)

        initToolbar()
        connectViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the edit screen reloads the media and re-enables
        // the edit item.
        viewModel.loadMedia(intent.getStringExtra("media_uid"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.photo_view, menu)

        with(menu.findItem(R.id.edit)) {
            // A null flag counts as false; both flags start false in the view model.
            isVisible = viewModel.showEditOption.value == true
            isEnabled = viewModel.enableEditOption.value == true
        }
        tintMenuIcon(menu, R.id.edit)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.back -> finish()

            R.id.edit -> onEditItemSelected()
        }
        // Returns the superclass result even for handled items.
        return super.onOptionsItemSelected(menuItem)
    }


    private fun tintMenuIcon(menu: Menu, itemId: Int) {
        val item = menu.findItem(itemId)
        // The icon is wrapped before tinting it white, and the wrapped drawable is set back on the
        // item.
        val wrappedDrawable = DrawableCompat.wrap(item.icon)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, android.R.color.white))
        item.icon = wrappedDrawable
    }


    private fun onEditItemSelected() {
        // This sets enableEditOption to false, and the observer then rebuilds the menu with edit
        // disabled until the next load posts true.
        viewModel.editOptionSelected()

        startActivity(
            PhotoEditActivity.getIntentForExistingMedia(this, intent.getStringExtra("media_uid")
                ?: "")
        )
    }

    private fun onImageLoadedEvent(event: ImageLoadedEvent) {
        findViewById<ImageView>(R.id.image_view).setImageBitmap(event.bitmap)

        setSubject(event.subject)
    }

    private fun onShowEditOptionChanged() {
        invalidateOptionsMenu()
    }

    private fun onEnableEditOptionChanged() {
        invalidateOptionsMenu()
    }

    private fun connectViewModel() {
        viewModel.imageLoadedEvent.observe(this, LiveDataEventObserver(::onImageLoadedEvent))
        viewModel.showEditOption.observe(this, LiveDataObserver<Boolean> { onShowEditOptionChanged() })
        viewModel.enableEditOption.observe(this, LiveDataObserver<Boolean> { onEnableEditOptionChanged() })
    }


    companion object {
        /**
         * Stores only the media uid, which onResume and the edit action later read back.
         */
        fun getIntent(context: Context, media: MediaModel): Intent {
            return Intent(context, PhotoViewActivity::class.java).apply {
                putExtra("media_uid", media.uid)
            }
        }
    }
}
