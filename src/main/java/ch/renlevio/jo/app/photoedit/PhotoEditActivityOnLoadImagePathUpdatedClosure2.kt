package ch.renlevio.jo.app.photoedit

/**
 * is a callback (for calling [PhotoEditViewModel.photoFailedToLoad])
 *
 * @property viewModel the [PhotoEditViewModel] for which [invoke] should call [PhotoEditViewModel.photoFailedToLoad]
 */
internal class PhotoEditActivityOnLoadImagePathUpdatedClosure2(val viewModel: PhotoEditViewModel) : () -> Unit {

    /**
     * Runs when an image fails to load and only reports the failure to the view model.
     */
    override fun invoke() {
        viewModel.photoFailedToLoad()
    }

}
