/*
 * Builds the activity-scoped objects for profile picture editing: an image loader bound to the
 * activity and display information, a bitmap editor, a saver that combines that editor with name
 * and file helpers, and a factory that creates the profile image ViewModel around that saver.
 * Every provider carries ProfileImageEditActivityScope, so Dagger keeps one instance of each per
 * component. As a result the saver, and through it each ViewModel, share the single BitmapEditor
 * built here.
 */
package ch.renlevio.jo.app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.renlevio.jo.app.injection.annotations.ProfileImageEditActivityScope
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditorImpl
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoader
import ch.renlevio.jo.app.photoedit.utilities.file.PhotoEditImageLoaderImpl
import ch.renlevio.jo.app.profile.ProfileImageEditActivity
import ch.renlevio.jo.app.profile.ProfileImageViewModel
import ch.renlevio.jo.device.common.DisplayInformationProvider
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactoryImpl
import ch.renlevio.jo.device.profile.ProfileImageSaver
import ch.renlevio.jo.device.profile.ProfileImageSaverImpl
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object ProfileImageEditActivityModule {

    @ProfileImageEditActivityScope
    @Provides
    @JvmStatic
    fun providePhotoEditImageLoader(
        activity: ProfileImageEditActivity,
        displayInformationProvider: DisplayInformationProvider
    )
            : PhotoEditImageLoader = PhotoEditImageLoaderImpl(activity, displayInformationProvider)

    /**
     * Dagger resolves the BitmapEditor argument from provideBitmapEditor further down, so the
     * order of the providers in this object does not matter.
     */
    @ProfileImageEditActivityScope
    @Provides
    @JvmStatic
    fun provideProfileImageSaver(
        bitmapEditor: BitmapEditor,
        profilePictureNameProvider: ProfilePictureNameProvider,
        bitmapFileUtilities: BitmapFileUtilities
    )
            : ProfileImageSaver = ProfileImageSaverImpl(
        bitmapEditor,
        profilePictureNameProvider,
        bitmapFileUtilities
    )

    @ProfileImageEditActivityScope
    @Provides
    @JvmStatic
    fun provideBitmapEditor()
            : BitmapEditor = BitmapEditorImpl()
    @ProfileImageEditActivityScope
    @Provides
    @JvmStatic
    fun provideProfileImageViewModelFactory(
        profileImageSaver: ProfileImageSaver
    ): ViewModelFactory<ProfileImageViewModel> {
        // The anonymous factory ignores aClass and always builds ProfileImageViewModel with the
        // captured, scoped saver. The unchecked cast depends on the caller asking for that same
        // class, which is also the one handed to ViewModelFactoryImpl.
        return ViewModelFactoryImpl(object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                return ProfileImageViewModel(profileImageSaver) as T
            }
        }, ProfileImageViewModel::class.java)
    }
}
