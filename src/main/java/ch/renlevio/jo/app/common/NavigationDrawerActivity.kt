/*
 * Wraps each subclass's screen in a navigation drawer and keeps the drawer header in sync with the
 * user profile view model. The drawer menu opens other screens, and non-release builds get two
 * extra entries. onCreate sets the drawer layout, subscribes the header views, installs listeners
 * and adds the extra entries; onResume reloads profile data and re-creates any dialog still held
 * by the fragment manager. A new profile picture comes from a header click, a source dialog, an
 * optional camera permission request with code 2, and then a camera or gallery activity whose
 * result under PROFILE_PICTURE_REQUEST_CODE opens the image editor.
 */
package ch.renlevio.jo.app.common

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import ch.renlevio.jo.R
import ch.renlevio.jo.app.bugreport.BugReportActivity
import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.permission.CameraRationaleDialogFactory
import ch.renlevio.jo.app.common.permission.CameraRequiredDialogFactory
import ch.renlevio.jo.app.common.permission.PermissionDialog
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.common.permission.PermissionsHandler
import ch.renlevio.jo.app.common.permission.activityRequestPermission
import ch.renlevio.jo.app.common.permission.checkHasPermission
import ch.renlevio.jo.app.contact.ContactsActivity
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.app.legal.LegalNoticeActivity
import ch.renlevio.jo.app.legal.PrivacyNoticeActivity
import ch.renlevio.jo.app.login.UserProfileViewModel
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.app.profile.ProfileImageEditActivity
import ch.renlevio.jo.app.profile.SelectImageSourceDialog
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.settings.SettingsActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.OpenContactDirectoryEvent
import ch.renlevio.jo.feature.FeatureToggle
import ch.renlevio.jo.feature.FeaturesActivity
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject

/**
 * onCreate here calls neither inflateLayout nor initHomeButton, so a subclass's own content and
 * drawer button appear only once it calls them after super.onCreate.
 */
abstract class NavigationDrawerActivity : DefaultHeaderActivity(), PermissionsHandler {

	private companion object {
		/**
		 * The camera and gallery flows share this code, so onActivityResult handles both results
		 * the same way.
		 */
		private const val PROFILE_PICTURE_REQUEST_CODE = 0
		/**
		 * These tags both show the dialogs and find them again in the reload methods, so each pair
		 * must stay equal.
		 */
		private const val CAMERA_REQUIRED_DIALOG_TAG = "CameraRequiredDialogTag"
		private const val CAMERA_RATIONALE_DIALOG_TAG = "CameraRationaleDialogTag"
        /**
         * Returned from the navigation listener: false keeps the tapped item from being marked
         * checked when another activity is opened.
         */
        private const val DO_NOT_SHOW_MENU_ITEM_AS_SELECTED = false
	}

	/**
	 * Creates the temporary output file before a capture and turns the returned intent into the
	 * new picture afterwards.
	 */
	@Inject
	lateinit var captureImageFileHandler: CaptureImageFileHandler

	@Inject
	lateinit var permissionsDelegate: PermissionsDelegate

	/**
	 * Its flag decides whether the contacts entry is made visible in initContactsOption.
	 */
	@Inject
	lateinit var contactPreferences: ContactPreferences

	@Inject
	lateinit var eventReporter: EventReporter

	@Inject
	lateinit var mediaIntentProvider: MediaIntentProvider

	@Inject
	lateinit var userProfileViewModelFactory: ViewModelFactory<UserProfileViewModel>

	@Inject
	lateinit var bitmapFileUtilities: BitmapFileUtilities

	@Inject
	lateinit var featureToggle: FeatureToggle

    /**
     * When isAppRelease is false, initFeaturesOption adds the feature toggle and bug report
     * entries.
     */
    @Inject
    lateinit var buildInformation: BuildInformation

	/**
	 * Lazy, so the lateinit factory is read only on first use in onCreate and not while the object
	 * is built.
	 */
	private val userProfileViewModel by lazy { userProfileViewModelFactory.get(this) }
	/**
	 * These items are added in code rather than from the menu resource, so their ids come from
	 * generateViewId at runtime and are matched in the navigation listener.
	 */
	private val featureTogglesMenuOptionId = ViewCompat.generateViewId()
    private val createBugReportMenuOptionId = ViewCompat.generateViewId()

	private val cameraRationaleDialogFactory = CameraRationaleDialogFactory()
	private val cameraRequiredDialogFactory = CameraRequiredDialogFactory()

	/**
	 * setContentView must run first, because every later step looks up views in the drawer layout.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_navigation_drawer)
		connectViewModel()
		initNavigationDrawer()
		initFeaturesOption()
	}

	/**
	 * The layout returned here is inflated into the main_content container by inflateLayout.
	 */
	abstract fun getMainLayoutId(): Int

	/**
	 * Callbacks on the dialogs are plain lambda properties that are not saved with fragment state,
	 * so reloadOpenDialogs rebuilds any open dialog with fresh callbacks. The reload of user data
	 * refreshes the header after edits made in other screens.
	 */
	override fun onResume() {
		super.onResume()
		reloadOpenDialogs()
		userProfileViewModel.loadUserData()
	}

	/**
	 * Only successful profile picture results count. For example, RESULT_OK with code 0 from the
	 * camera or gallery turns data into a picture that is handed to ProfileImageEditActivity; a
	 * cancelled capture does nothing.
	 */
	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == RESULT_OK && requestCode == PROFILE_PICTURE_REQUEST_CODE) {
			val newProfilePicture = captureImageFileHandler.handleCaptureImageResult(data)
			startActivity(ProfileImageEditActivity.getStartIntent(this, newProfilePicture))
		}
	}

	/**
	 * Only request code 2, the camera request from requestCameraPermission, is routed; other codes
	 * are ignored here.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// 2 is the camera permission request code
		when (requestCode) {
			2 -> onRequestCameraPermissionResult(requestCode, grantResults)
		}
	}

	/**
	 * PermissionsHandler methods, called back by the permission dialogs, forward to the shared
	 * extension functions.
	 */
	override fun checkHasPermission(permission: String): Boolean {
		return applicationContext.checkHasPermission(permission)
	}

	override fun requestPermission(permission: String, requestCode: Int) {
		activityRequestPermission(permission, requestCode)
	}

	/**
	 * A press while the drawer is open only closes it; the next press reaches the default back
	 * handling.
	 */
	override fun onBackPressed() {
		val backPressHandled = interceptBackpressForNavigationDrawer()

		if (!backPressHandled) {
			super.onBackPressed()
		}
	}

	/**
	 * Protected so subclasses that override onBackPressed can still close the drawer first;
	 * returns true only when it closed an open drawer.
	 */
	protected fun interceptBackpressForNavigationDrawer(): Boolean {
		val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
		val navigationView = findViewById<NavigationView>(R.id.drawer_navigation)

		return when {
            drawer.isDrawerOpen(navigationView) -> {
                drawer.closeDrawers()
                true
            }
            else -> false
        }
	}

	/**
	 * Initials and the icon share one spot, so showing one hides the other.
	 */
	private fun showUserInitials(userInitials: String) {
		getNavigationDrawerHeader().findViewById<TextView>(R.id.profile_image_text).text = userInitials
		getNavigationDrawerHeader().findViewById<TextView>(R.id.profile_image_text).visibility = View.VISIBLE
		getNavigationDrawerHeader().findViewById<ImageView>(R.id.icon_user_profile).visibility = View.GONE
	}

	/**
	 * A null drawable keeps the image already set but still switches to the icon view and clears
	 * the initials text.
	 */
	private fun showUserIcon(drawable: Drawable?) {
		if (drawable != null) {
			getNavigationDrawerHeader().findViewById<ImageView>(R.id.icon_user_profile).setImageDrawable(drawable)
		}
		getNavigationDrawerHeader().findViewById<ImageView>(R.id.icon_user_profile).visibility = View.VISIBLE
		getNavigationDrawerHeader().findViewById<TextView>(R.id.profile_image_text).visibility = View.GONE
		getNavigationDrawerHeader().findViewById<TextView>(R.id.profile_image_text).text = ""
	}

	/**
	 * A denial shows the camera-required dialog instead of asking again.
	 */
	private fun onRequestCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
		when {
			permissionsDelegate.isPermissionGranted(2, requestCode, grantResults) -> takePhoto()
			else -> showCameraRequiredDialog()
		}
	}

	private fun showCameraRequiredDialog() {
		cameraRequiredDialogFactory.makeDialog(this).show(supportFragmentManager, CAMERA_REQUIRED_DIALOG_TAG)
	}

    /**
     * Both entries go into group 0 with order 0; release builds get neither.
     */
    private fun initFeaturesOption() {
        if (!buildInformation.isAppRelease) {
            findViewById<NavigationView>(R.id.drawer_navigation).menu.add(0, featureTogglesMenuOptionId, 0, getString(R.string.features_option_label))
            findViewById<NavigationView>(R.id.drawer_navigation).menu.add(0, createBugReportMenuOptionId, 0, getString(R.string.create_bug_report_label))
        }
    }

	/**
	 * loadUserData also runs in onResume, so a fresh start loads user data twice.
	 */
	private fun initNavigationDrawer() {
		initDrawerMenuOptionsListener()
		userProfileViewModel.loadUserData()
		initContactsOption()
		getNavigationDrawerHeader().findViewById<FrameLayout>(R.id.image_user_profile).setOnClickListener {
			showSelectImageSourceDialog()
		}
		findViewById<ImageView>(R.id.logout_button).setOnClickListener {
			showConfirmLogoutDialog()
		}
	}

	private fun initDrawerMenuOptionsListener() {
		findViewById<NavigationView>(R.id.drawer_navigation).setNavigationItemSelectedListener { menuItem ->
			when (menuItem.itemId) {
				R.id.contacts_drawer_option -> onContactsOptionSelected()
				R.id.projects_drawer_option -> onProjectsOptionSelected()
				R.id.settings_drawer_option -> onSettingsOptionSelected()
				R.id.privacy_drawer_option -> onPrivacyOptionSelected()
				R.id.legal_drawer_option -> onLegalOptionSelected()
				// Generated ids cannot be resource constants, so they are compared as plain values
				// in this when.
				featureTogglesMenuOptionId -> onFeatureTogglesSelected()
                createBugReportMenuOptionId -> onCreateBugReport()
			}

            // The lambda's last expression is its return value, so every selection, even an
            // unmatched id, reports false.
            DO_NOT_SHOW_MENU_ITEM_AS_SELECTED
		}
	}

    private fun onCreateBugReport() {
        startActivity(BugReportActivity.getIntent(this))
    }

	/**
	 * Assumes the navigation view has a header at index 0; every header lookup in this class goes
	 * through it.
	 */
	private fun getNavigationDrawerHeader() = findViewById<NavigationView>(R.id.drawer_navigation).getHeaderView(0)

	/**
	 * This only turns the item on; when the preference is false, whatever visibility the menu
	 * resource sets stays in place.
	 */
	private fun initContactsOption() {
		if (contactPreferences.getDisplayContactsDirectory()) {
			findViewById<NavigationView>(R.id.drawer_navigation).menu.findItem(R.id.contacts_drawer_option).isVisible = true
		}
	}

	/**
	 * attachToRoot is true, so the subclass layout becomes a child of main_content.
	 */
	fun inflateLayout() {
		LayoutInflater.from(this).inflate(getMainLayoutId(), findViewById(R.id.main_content), true)
	}

	/**
	 * The up button shows the drawer icon; onOptionsItemSelected makes it open the drawer instead
	 * of navigating up.
	 */
	fun initHomeButton() {
		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setHomeAsUpIndicator(R.drawable.icon_navigation)
		}
	}

	override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
		return when (menuItem.itemId) {
			android.R.id.home -> {
				findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
				true
			}
			else -> super.onOptionsItemSelected(menuItem)
		}
	}

	private fun onFeatureTogglesSelected() {
		startActivity(FeaturesActivity.getIntent(this))
	}

	private fun onContactsOptionSelected() {
		trackOpenContactsEvent()
		startActivity(ContactsActivity.getIntent(this))
	}

	private fun onProjectsOptionSelected() {
		// Of the menu targets, only projects closes the drawer before starting its activity.
		findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
		startActivity(ProjectsActivity.getIntentForDrawer(this))
	}

	private fun onSettingsOptionSelected() {
		startActivity(SettingsActivity.getIntent(this))
	}

	private fun onPrivacyOptionSelected() {
		startActivity(PrivacyNoticeActivity.getIntent(this))
	}

	private fun onLegalOptionSelected() {
		startActivity(LegalNoticeActivity.getIntent(this))
	}

	private fun trackOpenContactsEvent() {
		// Every contacts-open event from the drawer is reported with the source label "general".
		eventReporter.reportEvent(OpenContactDirectoryEvent("general"))
	}

	private fun showSelectImageSourceDialog() {
		val dialog = SelectImageSourceDialog()
		dialog.onCameraOptionSelected = { addPhotoProfilePicture() }
		dialog.onMediaLibraryOptionSelected = { addGalleryProfilePicture() }
		dialog.show(supportFragmentManager, SelectImageSourceDialog.TAG)
	}

	/**
	 * Each reload dismisses the existing instance and shows a new one under the same tag, so at
	 * most one copy of each dialog stays.
	 */
	private fun reloadOpenDialogs() {
		reloadImageSourceDialog()
		reloadCameraRationaleDialog()
		reloadCameraRequiredDialog()
		reloadConfirmLogoutDialog()
	}

	private fun reloadImageSourceDialog() {
		// The safe cast yields null when no dialog with the tag exists, and then run is skipped.
		val imageSourceDialog = supportFragmentManager.findFragmentByTag(SelectImageSourceDialog.TAG) as? SelectImageSourceDialog

		imageSourceDialog?.run {
			dismiss()
			showSelectImageSourceDialog()
		}
	}

	private fun reloadCameraRationaleDialog() {
		val rationaleDialog = supportFragmentManager.findFragmentByTag(CAMERA_RATIONALE_DIALOG_TAG) as? PermissionDialog

		rationaleDialog?.run {
			dismiss()
			showCameraRationaleDialog()
		}
	}

	private fun reloadCameraRequiredDialog() {
		val requiredDialog = supportFragmentManager.findFragmentByTag(CAMERA_REQUIRED_DIALOG_TAG) as? PermissionDialog

		requiredDialog?.run {
			dismiss()
			showCameraRequiredDialog()
		}
	}

	private fun reloadConfirmLogoutDialog() {
		val logoutDialog = supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as? ConfirmDialog

		logoutDialog?.run {
			dismiss()
			showConfirmLogoutDialog()
		}
	}

	/**
	 * With the permission already held, the camera opens at once; otherwise the result arrives
	 * later in onRequestPermissionsResult.
	 */
	private fun addPhotoProfilePicture() {
		if (permissionsDelegate.hasPermission(this, Manifest.permission.CAMERA)) {
			takePhoto()
		} else {
			requestCameraPermission()
		}
	}

	private fun requestCameraPermission() {
		// Code 2 must match the branch in onRequestPermissionsResult; the delegate calls back here
		// when it wants a rationale shown.
		permissionsDelegate.requestPermission(this, Manifest.permission.CAMERA, 2, onRationaleDialogRequested = {
			showCameraRationaleDialog()
		})
	}

	private fun showCameraRationaleDialog() {
		cameraRationaleDialogFactory.makeDialog(this, this, permissionsDelegate).show(supportFragmentManager, CAMERA_RATIONALE_DIALOG_TAG)
	}

	private fun takePhoto() {
		// The output file is created before launch, and handleCaptureImageResult later reads the
		// result through the same handler.
		val photoOutput = captureImageFileHandler.createNewTemporaryFile()
		val shutterIntent = ImageCaptureActivity.getIntentForProfilePhotoCapture(this, photoOutput)

		startActivityForResult(shutterIntent, PROFILE_PICTURE_REQUEST_CODE)
	}

	/**
	 * Uses the same temporary file step and request code as the camera flow, so both sources end
	 * in the image editor.
	 */
	private fun addGalleryProfilePicture() {
		val photoOutput = captureImageFileHandler.createNewTemporaryFile()
		val intent = mediaIntentProvider.createGalleryOnlyChooserIntent(photoOutput)

		startActivityForResult(intent, PROFILE_PICTURE_REQUEST_CODE)
	}

	/**
	 * Confirming starts StartActivity with the logout intent; this method does not finish the
	 * current activity itself.
	 */
	private fun showConfirmLogoutDialog() {
		val dialog = ConfirmDialog()

		dialog.setTitle(getString(R.string.logout))
		dialog.setDescription(getString(R.string.logout_question))
		dialog.setConfirmActionName(getString(R.string.yes))
		dialog.setCancelActionName(getString(R.string.no))
		dialog.setOnConfirmAction { navigateToLoginActivity() }
		dialog.setImage(ContextCompat.getDrawable(this, R.drawable.icon_dialog_logout))
		dialog.show(supportFragmentManager, ConfirmDialog.TAG)
	}

	private fun navigateToLoginActivity() = startActivity(StartActivity.getIntentForDrawerLogout(this))

	/**
	 * The icon uses a plain Observer whose nullable parameter lets a null drawable through to
	 * showUserIcon.
	 */
	private fun connectViewModel() {
		userProfileViewModel.showUserInitials.observe(this, LiveDataObserver(::showUserInitials))
		userProfileViewModel.showUserIcon.observe(this, Observer(::showUserIcon))
		userProfileViewModel.displayUserName.observe(this, LiveDataObserver(::showUserName))
	}

	private fun showUserName(name: String) {
		getNavigationDrawerHeader().findViewById<TextView>(R.id.user_name).text = name
	}
}
