/*
 * Runs the sign-in screen: each input widget forwards edits and clicks to LoginViewModel, which
 * owns the form state and sends back a LoginViewState that onLoginViewStateChange renders onto the
 * fields, switch and login button. One-shot events from that view model drive host selection,
 * contractor navigation, error display and finishing the screen. DeveloperModeViewModel and
 * InternetConnectionViewModel feed extra events into the same flow: developer mode reloads the
 * host list, and connectivity changes are passed on to the login view model. A global layout
 * listener re-fits the logo and the scrollable form whenever the container's height changes. Order
 * matters in onCreate: the fields are seeded from the view model's current state before the
 * observers are attached, and the view model is initialized last.
 */
package ch.renlevio.jo.app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.InternetConnectionViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.livedata.event.InternetStateEvent
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity
import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.feature.FeaturesActivity

import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

import timber.log.Timber

class LoginActivity : DefaultHeaderActivity() {

	/**
	 * The injected factories must be set before any lazy view model below is first read; the first
	 * read happens inside onCreate.
	 */
	@Inject
	lateinit var loginViewModelFactory: ViewModelFactory<LoginViewModel>
	@Inject
	lateinit var developerModeViewModelFactory: ViewModelFactory<DeveloperModeViewModel>

	@Inject
	lateinit var internetConnectionViewModelFactory: ViewModelFactory<InternetConnectionViewModel>

	/**
	 * Created on first access through the injected factory with this activity as owner; reading it
	 * before injection throws, because the factory is lateinit.
	 */
	private val loginViewModel: LoginViewModel by lazy {
		loginViewModelFactory.get(this)
	}

	private val developerModeViewModel: DeveloperModeViewModel by lazy {
		developerModeViewModelFactory.get(this)
	}

	private val internetConnectionViewModel: InternetConnectionViewModel by lazy {
		internetConnectionViewModelFactory.get(this)
	}

	@Inject
	lateinit var buildInformation: BuildInformation

	/**
	 * Tint captured when the field is set up, so clearErrorFromTextFields can restore it after the
	 * error tint; it may be null if the field had no tint list.
	 */
	private var originalUsernameTinting: ColorStateList? = null
	private var originalPasswordTinting: ColorStateList? = null
	/**
	 * Starts at 0, so the first layout pass with a nonzero container height always runs
	 * updateLayout.
	 */
	private var storedScreenHeight: Int = 0

	/**
	 * The layout listener is registered first and the view model is touched only after the views
	 * exist. initialize and loadHosts run after all observers are registered.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_login)
		listenToScreenChanges()
		initRenlevioLogo()
		initServerSelectionField()
		initUsernameTextField()
		initClearUsernameButton()
		initPasswordTextField()
		initTogglePasswordVisibilityButton()
		initKeepMeSignedInCheckbox()
		initLoginButton()
		initContractorLoginButton()
		connectLoginViewModel()
		connectDeveloperViewModel()
		connectInternetConnectionViewModel()

		// Both extras fall back to false and null when the intent lacks them; getIntent sets the
		// flag to false explicitly and sets no email.
		val openContractorLogin = intent.getBooleanExtra(SHOW_CONTRACTOR_LOGIN, false)
		val contractorEmail = intent.getStringExtra(CONTRACTOR_EMAIL)

		loginViewModel.initialize(openContractorLogin, contractorEmail)
		loginViewModel.loadHosts()
	}

	/**
	 * Only a RESULT_OK from the contractor screen counts; a cancel or any other request code
	 * leaves this screen open.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == REQUEST_CODE_CONTRACTOR_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				onContractorLoginSuccessful()
			}
		}
	}

	private fun onContractorLoginSuccessful() {
		Timber.d("onContractorLoginSuccessful")
		// same outcome as a successful regular login
		handleOnLoginFinished(true)
	}

	/**
	 * The click only notifies the view model; the actual navigation waits for
	 * navigateToContractorLoginActivityEvent.
	 */
	private fun initContractorLoginButton() {
		findViewById<Button>(R.id.login_as_contractor_button).paint?.flags =
			Paint.UNDERLINE_TEXT_FLAG
		findViewById<Button>(R.id.login_as_contractor_button).setOnClickListener {
			loginViewModel.loginAsContractorClicked()
		}
	}

	/**
	 * The outcome returns through onActivityResult under REQUEST_CODE_CONTRACTOR_LOGIN.
	 */
	private fun navigateToContractorLoginActivity(contractorEmail: String?) {
		startActivityForResult(
			ContractorLoginActivity.getIntent(this, contractorEmail),
			REQUEST_CODE_CONTRACTOR_LOGIN
		)
	}

	/**
	 * Connectivity is watched only while the activity is resumed; onPause stops it, so the pair
	 * must stay balanced.
	 */
	override fun onResume() {
		super.onResume()
		internetConnectionViewModel.startListeningInternetConnectionState()
	}

	override fun onPause() {
		super.onPause()
		internetConnectionViewModel.stopListeningInternetConnectionState()
	}

	/**
	 * Tapping the server field opens the host picker. The choice goes through onHostSelected,
	 * selectHost and the updateSelectedHost event, which ends in onUpdateSelectedHost writing the
	 * URL back.
	 */
	private fun initServerSelectionField() {
		findViewById<TextInputEditText>(R.id.server_input_text_field).setOnClickListener { showAvailableHosts() }
	}

	/**
	 * The saved username is written before the watcher is added, so this initial text is not
	 * reported back as an edit. Every later change goes to handleUsernameChange, and any focus
	 * change, gained or lost, clears the error tint.
	 */
	private fun initUsernameTextField() {
		findViewById<TextInputEditText>(R.id.username_input_text_field).setText(loginViewModel.currentLoginViewState.username)
		originalUsernameTinting = ViewCompat.getBackgroundTintList(findViewById<TextInputEditText>(R.id.username_input_text_field))
		findViewById<TextInputEditText>(R.id.username_input_text_field).addTextChangedListener(SimpleTextWatcher {
			loginViewModel.handleUsernameChange(it.toString())
		})
		findViewById<TextInputEditText>(R.id.username_input_text_field).onFocusChangeListener = object : View.OnFocusChangeListener {
			override fun onFocusChange(v: View?, hasFocus: Boolean) {
				clearErrorFromTextFields()
			}
		}
	}

	/**
	 * Same wiring as the username field: seed from the current state first, then forward each
	 * edit; focus changes clear the error tint.
	 */
	private fun initPasswordTextField() {
		findViewById<TextInputEditText>(R.id.password_input_text_field).setText(loginViewModel.currentLoginViewState.password)
		originalPasswordTinting = ViewCompat.getBackgroundTintList(findViewById<TextInputEditText>(R.id.password_input_text_field))
		findViewById<TextInputEditText>(R.id.password_input_text_field).addTextChangedListener(SimpleTextWatcher {
			loginViewModel.handlePasswordChange(it.toString())
		})
		findViewById<TextInputEditText>(R.id.password_input_text_field).onFocusChangeListener = object : View.OnFocusChangeListener {
			override fun onFocusChange(v: View?, hasFocus: Boolean) {
				clearErrorFromTextFields()
			}
		}
	}

	private fun initClearUsernameButton() {
		findViewById<ImageButton>(R.id.clear_username).setOnClickListener { loginViewModel.clearUsername() }
	}

	private fun initTogglePasswordVisibilityButton() {
		findViewById<ImageButton>(R.id.toggle_password_visibility).setOnClickListener { loginViewModel.togglePasswordVisibility() }
	}

	/**
	 * Reads isChecked inside the click handler, which sees the switch's state after the click.
	 */
	private fun initKeepMeSignedInCheckbox() {
		findViewById<SwitchCompat>(R.id.keep_signed_in).setOnClickListener {
			loginViewModel.keepMeSignedOnChanged(findViewById<SwitchCompat>(R.id.keep_signed_in).isChecked)
		}
	}

	private fun initLoginButton() {
		findViewById<Button>(R.id.login_button).setOnClickListener { onLoginSelected() }
	}

	private fun clearErrorFromTextFields() {
		ViewCompat.setBackgroundTintList(findViewById<TextInputEditText>(R.id.username_input_text_field), originalUsernameTinting)
		ViewCompat.setBackgroundTintList(findViewById<TextInputEditText>(R.id.password_input_text_field), originalPasswordTinting)
	}

	/**
	 * The values are taken straight from the widgets at click time, including the server URL shown
	 * in the server field.
	 */
	private fun onLoginSelected() {
		loginViewModel.doLogin(findViewById<TextInputEditText>(R.id.username_input_text_field).text.toString(),
			findViewById<TextInputEditText>(R.id.password_input_text_field).text.toString(),
			findViewById<SwitchCompat>(R.id.keep_signed_in).isChecked,
			findViewById<TextInputEditText>(R.id.server_input_text_field).text.toString())
	}

	/**
	 * The listener is never removed and fires on every layout pass; onGlobalLayoutChange filters
	 * out passes where the height did not change.
	 */
	private fun listenToScreenChanges() {
		findViewById<LinearLayout>(R.id.login_container).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				onGlobalLayoutChange()
			}
		})
	}

	/**
	 * Wired only in non-release builds: a long press opens the features screen and returns true to
	 * consume it, while a normal click goes to developerModeViewModel, whose
	 * developerModeEnabledEvent leads to enableDeveloperMode.
	 */
	private fun initRenlevioLogo() {
		if (!buildInformation.isAppRelease) {
			findViewById<FrameLayout>(R.id.renlevio_logo).setOnLongClickListener(object : View.OnLongClickListener {
				override fun onLongClick(v: View?): Boolean {
					startFeatureTogglesActivity()
					return true
				}
			})
			findViewById<FrameLayout>(R.id.renlevio_logo).setOnClickListener { developerModeViewModel.onClick() }
		}
	}

	private fun startFeatureTogglesActivity() {
		startActivity(FeaturesActivity.getIntent(this))
	}

	/**
	 * Acts only when the height differs. For example, going from 1600 to 900 runs updateLayout
	 * once and requests a new layout; the next pass still sees 900 and stops, which keeps this
	 * from looping.
	 */
	private fun onGlobalLayoutChange() {
		val currentScreenHeight = findViewById<LinearLayout>(R.id.login_container).height
		if (storedScreenHeight != currentScreenHeight) {
			storedScreenHeight = currentScreenHeight
			updateLayout()
			findViewById<LinearLayout>(R.id.login_container).requestLayout()
		}
	}

	private fun updateLayout() {
		updateLogo()
		updateLoginFormScroll()
	}

	/**
	 * Hides the logo when the logo, form and button together exceed the container. Example: 300 +
	 * 700 + 150 = 1150 > 900, so the logo becomes GONE; with a stored height of 1200 it stays
	 * VISIBLE.
	 */
	private fun updateLogo() {
		val logoHeight = findViewById<FrameLayout>(R.id.renlevio_logo).height
		val loginFormHeight = findViewById<ScrollView>(R.id.login_form_container).height
		val loginButtonHeight = findViewById<Button>(R.id.login_button).height
		val contentHeight = logoHeight + loginFormHeight + loginButtonHeight

		if (storedScreenHeight < contentHeight) {
			findViewById<FrameLayout>(R.id.renlevio_logo).visibility = View.GONE
		} else {
			findViewById<FrameLayout>(R.id.renlevio_logo).visibility = View.VISIBLE
		}
	}

	/**
	 * Caps the form so the button still fits below it. Example: container 900, form 800, button
	 * 150 gives 950 > 900, so the form is fixed at 900 − 150 = 750 and scrolls; with a form of 600
	 * the total is 750, so it goes back to WRAP_CONTENT.
	 */
	private fun updateLoginFormScroll() {
		val loginFormHeight = findViewById<ScrollView>(R.id.login_form_container).height
		val loginButtonHeight = findViewById<Button>(R.id.login_button).height
		val contentHeight = loginFormHeight + loginButtonHeight

		if (storedScreenHeight < contentHeight) {
			findViewById<ScrollView>(R.id.login_form_container).layoutParams.height = storedScreenHeight - loginButtonHeight
		} else {
			findViewById<ScrollView>(R.id.login_form_container).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
		}
	}

	/**
	 * The progress bar is updated for every state, then exactly one styling method runs; a state
	 * not matched here changes only the progress bar.
	 */
	private fun onLoginButtonStateChange(loginButtonState: LoginButtonState) {
		updateLoginProgressBarVisibility(loginButtonState)

		if (loginButtonState == LoginButtonState.Enabled) {
			enableLoginButton()
		} else if (loginButtonState == LoginButtonState.Disabled) {
			disableLoginButton()
		} else if (loginButtonState == LoginButtonState.Error) {
			displayErrorOnLoginButton()
		} else if (loginButtonState == LoginButtonState.NoInternet) {
			displayNoInternetMessageOnLoginButton()
		} else if (loginButtonState == LoginButtonState.Progress) {
			displayProgressOnLoginButton()
		} else if (loginButtonState == LoginButtonState.Success) {
			displaySuccessOnLoginButton()
		}
	}

	/**
	 * INVISIBLE rather than GONE, so the bar keeps its space and the layout does not shift between
	 * states.
	 */
	private fun updateLoginProgressBarVisibility(loginButtonState: LoginButtonState) {
		if (loginButtonState == LoginButtonState.Progress) {
			findViewById<ProgressBar>(R.id.login_progress_bar).visibility = View.VISIBLE
		} else {
			findViewById<ProgressBar>(R.id.login_progress_bar).visibility = View.INVISIBLE
		}
	}

	/**
	 * Enabled is the only state that leaves the button clickable; every other state below sets
	 * isEnabled to false.
	 */
	private fun enableLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = true
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_background)
		findViewById<Button>(R.id.login_button).text = getString(R.string.sign_in)
	}

	private fun disableLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = false
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_background)
		findViewById<Button>(R.id.login_button).text = getString(R.string.login_complete_entries)
	}

	private fun displayErrorOnLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = false
		findViewById<Button>(R.id.login_button).text = getString(R.string.login_error)
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_error_background)
	}

	private fun displayNoInternetMessageOnLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = false
		findViewById<Button>(R.id.login_button).text = getString(R.string.no_internet_connection)
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_error_background)
	}

	/**
	 * The progress state swaps in its own background, and login_progress_bar is shown by
	 * updateLoginProgressBarVisibility.
	 */
	private fun displayProgressOnLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = false
		findViewById<Button>(R.id.login_button).text = EMPTY
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.login_progress_background)
	}

	private fun displaySuccessOnLoginButton() {
		findViewById<Button>(R.id.login_button).isEnabled = false
		findViewById<Button>(R.id.login_button).text = getString(R.string.login_successful)
		findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.login_success_background)
	}

	/**
	 * This text is what onLoginSelected later sends as the server.
	 */
	private fun onUpdateSelectedHost(hostUrl: String) {
		findViewById<TextInputEditText>(R.id.server_input_text_field).setText(hostUrl)
	}

	/**
	 * Receives the index picked in the dialog; the view model resolves it and answers through
	 * updateSelectedHost.
	 */
	private fun onHostSelected(host: Int) {
		loginViewModel.selectHost(host)
	}

	/**
	 * A new dialog is built on each tap and filled with the hosts the view model holds at that
	 * moment.
	 */
	private fun showAvailableHosts() {
		val availableHostsDialog =
			AvailableHostsDialog()
		availableHostsDialog.availableHosts = loginViewModel.getLoadedHosts()
		availableHostsDialog.onHostSelected = ::onHostSelected
		availableHostsDialog.show(supportFragmentManager, AvailableHostsDialog.TAG)
	}

	/**
	 * Switches the view model to show all servers and reloads the hosts so the picker includes
	 * them, then shows the app version dialog.
	 */
	private fun enableDeveloperMode() {
		loginViewModel.setShowAllServers()
		loginViewModel.loadHosts()
		AppVersionDialog().show(supportFragmentManager, AppVersionDialog.TAG)
	}

	private fun onNewInternetStateEvent(newState: InternetStateEvent) {
		loginViewModel.handleInternetConnectionChange(newState)
	}

	/**
	 * Focus is cleared first because each field's focus listener restores the original tint;
	 * applying the error tint afterwards keeps that listener from wiping it straight away.
	 */
	private fun displayErrorOnEditTexts() {
		clearFocusOnEditTexts()
		displayErrorOnEditText(findViewById<TextInputEditText>(R.id.username_input_text_field))
		displayErrorOnEditText(findViewById<TextInputEditText>(R.id.password_input_text_field))
	}

	private fun clearFocusOnEditTexts() {
		findViewById<TextInputEditText>(R.id.username_input_text_field).clearFocus()
		findViewById<TextInputEditText>(R.id.password_input_text_field).clearFocus()
	}

	private fun displayErrorOnEditText(editText: TextInputEditText) {
		val tintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.login_error_color))
		ViewCompat.setBackgroundTintList(editText, tintList)
	}

	/**
	 * Reached from loginFinishedEvents and from a successful contractor login. A false value does
	 * nothing; success sets result code 100002 and closes the screen.
	 */
	private fun handleOnLoginFinished(isLoginSuccessful: Boolean) {
		if (isLoginSuccessful) {
			setResult(100002)
			finish()
		}
	}

	/**
	 * Normal restores the captured tints and Error applies the error tint; no other value changes
	 * the fields.
	 */
	private fun onEditTextsStateChange(loginEditTextState: LoginEditTextState) {
		if (loginEditTextState == LoginEditTextState.Normal) {
			clearErrorFromTextFields()
		} else if (loginEditTextState == LoginEditTextState.Error) {
			displayErrorOnEditTexts()
		}
	}

	private fun onUsernameVisibilityChange(usernameVisible: Boolean) {
		findViewById<ImageButton>(R.id.clear_username).visibility = getVisibility(usernameVisible)
	}

	/**
	 * Hidden uses INVISIBLE, so the password field keeps its layout while the toggle is not shown.
	 */
	private fun onPasswordToggleVisibilityChange(passwordVisibilityToggleState: PasswordVisibilityToggleState) {
		if (passwordVisibilityToggleState == PasswordVisibilityToggleState.Hidden) {
			hidePasswordToggleButton()
		} else if (passwordVisibilityToggleState == PasswordVisibilityToggleState.WillShowPasswordOnClick) {
			showPasswordToggleInShowMode()
		} else if (passwordVisibilityToggleState == PasswordVisibilityToggleState.WillHidePasswordOnClick) {
			showPasswordToggleInHideMode()
		}
	}

	private fun hidePasswordToggleButton() {
		findViewById<ImageButton>(R.id.toggle_password_visibility).visibility = View.INVISIBLE
	}

	private fun showPasswordToggleInShowMode() {
		findViewById<ImageButton>(R.id.toggle_password_visibility).visibility = View.VISIBLE
		findViewById<ImageButton>(R.id.toggle_password_visibility).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_show_password))
	}

	private fun showPasswordToggleInHideMode() {
		findViewById<ImageButton>(R.id.toggle_password_visibility).visibility = View.VISIBLE
		findViewById<ImageButton>(R.id.toggle_password_visibility).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_hide_password))
	}

	/**
	 * The inputType is assigned only when it differs, so repeated view-state updates leave an
	 * already-matching field untouched.
	 */
	private fun onPasswordVisibilityChange(passwordVisible: Boolean) {
		if (passwordVisible) {
			makePasswordFieldVisible()
		} else {
			makePasswordFieldHidden()
		}
	}

	private fun makePasswordFieldVisible() {
		if (findViewById<TextInputEditText>(R.id.password_input_text_field).inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
			findViewById<TextInputEditText>(R.id.password_input_text_field).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
		}
	}

	private fun makePasswordFieldHidden() {
		if (findViewById<TextInputEditText>(R.id.password_input_text_field).inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
			findViewById<TextInputEditText>(R.id.password_input_text_field).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
		}
	}

	/**
	 * Applies every part of the state on each emission. Text is written back only when it differs,
	 * because setText fires the TextWatcher, which calls handleUsernameChange or
	 * handlePasswordChange and would produce another state update.
	 */
	private fun onLoginViewStateChange(loginViewState: LoginViewState) {
		onLoginButtonStateChange(loginViewState.loginButtonState)
		onEditTextsStateChange(loginViewState.editTextState)
		onUsernameVisibilityChange(loginViewState.clearUsernameVisible)
		onPasswordVisibilityChange(loginViewState.passwordVisible)
		onPasswordToggleVisibilityChange(loginViewState.passwordVisibilityToggleState)
		onKeepMeSignedChange(loginViewState.keepMeSignedOn)

		if (findViewById<TextInputEditText>(R.id.username_input_text_field).text.toString() != loginViewState.username) {
			findViewById<TextInputEditText>(R.id.username_input_text_field).setText(loginViewState.username)
		}

		if (findViewById<TextInputEditText>(R.id.password_input_text_field).text.toString() != loginViewState.password) {
			findViewById<TextInputEditText>(R.id.password_input_text_field).setText(loginViewState.password)
		}


	}

	/**
	 * Setting isChecked in code does not fire the switch's OnClickListener, so this does not echo
	 * back to keepMeSignedOnChanged.
	 */
	private fun onKeepMeSignedChange(persistLoginOn: Boolean) {
		findViewById<SwitchCompat>(R.id.keep_signed_in).isChecked = persistLoginOn
	}

	/**
	 * When the contractor button is shown, the switch's bottom margin is set to 0; hiding the
	 * button later does not change that margin.
	 */
	private fun onDisplayContractorButtonUpdated(isVisible: Boolean) {
		findViewById<Button>(R.id.login_as_contractor_button).visibility = getVisibility(isVisible)
		if (isVisible) {
			(findViewById<SwitchCompat>(R.id.keep_signed_in).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
		}
	}

	/**
	 * All observers are bound to this activity's lifecycle. Event observers handle one-shot events
	 * such as navigation, errors and finishing, while plain observers re-render state each time it
	 * is emitted.
	 */
	private fun connectLoginViewModel() {
		loginViewModel.updateSelectedHost.observe(this, LiveDataEventObserver(::onUpdateSelectedHost))
		loginViewModel.loginFinishedEvents.observe(this, LiveDataEventObserver<Boolean>(::handleOnLoginFinished))
		loginViewModel.displayException.observe(this, LiveDataEventObserver(::showException))
		loginViewModel.loginViewState.observe(this, LiveDataObserver(::onLoginViewStateChange))
		loginViewModel.displayLoginContractorButton.observe(this, LiveDataObserver(::onDisplayContractorButtonUpdated))
		loginViewModel.navigateToContractorLoginActivityEvent.observe(
			this, LiveDataEventObserver {
				navigateToContractorLoginActivity(it.contractorEmail)
			}
		)
	}

	private fun connectDeveloperViewModel() {
		// Any emission of this event enables developer mode; the event's content is not used.
		developerModeViewModel.developerModeEnabledEvent.observe(this, LiveDataEventObserver { enableDeveloperMode() })
	}

	private fun connectInternetConnectionViewModel() {
		// Each connectivity event is forwarded unchanged to the login view model, which decides
		// the button state.
		internetConnectionViewModel.internetConnectionState.observe(this, LiveDataEventObserver(::onNewInternetStateEvent))
	}

	companion object {
		/**
		 * Public so other screens can read the flag; the email key stays private, so only
		 * getIntentForContractor sets it.
		 */
		const val SHOW_CONTRACTOR_LOGIN = "open_contractor_login"
		private const val CONTRACTOR_EMAIL = "contractor_email"

		/**
		 * Matched in onActivityResult to recognise results from ContractorLoginActivity.
		 */
		private const val REQUEST_CODE_CONTRACTOR_LOGIN = 1

		@JvmStatic
		fun getIntent(context: Context): Intent {
			val intent = Intent(context, LoginActivity::class.java)
			intent.putExtra(SHOW_CONTRACTOR_LOGIN, false)
			return intent
		}

		@JvmStatic
		fun getIntentForContractor(context: Context, contractorEmail: String?): Intent {
			val intent = Intent(context, LoginActivity::class.java)
			intent.putExtra(SHOW_CONTRACTOR_LOGIN, true)
			intent.putExtra(CONTRACTOR_EMAIL, contractorEmail)
			return intent
		}

		private const val EMPTY = ""
	}

}
