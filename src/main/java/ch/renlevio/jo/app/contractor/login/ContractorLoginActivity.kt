/*
 * Runs a contractor login screen with two steps: enter an email to request a code, then enter that
 * code to validate it. The activity keeps no login state of its own. Each user action (typing,
 * clearing a field, pressing login or resend, pressing back) is forwarded to
 * ContractorLoginViewModel. The view model's LiveData streams then drive the field text, which
 * inputs and buttons are visible, and how the login button looks. onCreate wires all listeners and
 * observers, then passes the email from the launching intent to viewModel.initialize. A one-shot
 * success event ends the screen with RESULT_OK.
 */
package ch.renlevio.jo.app.contractor.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.SimpleMessageDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

class ContractorLoginActivity : DefaultHeaderActivity() {

    companion object {
        /**
         * Extra key written by getIntent and read back in onCreate, so both sides always agree on
         * the name.
         */
        private const val CONTRACTOR_EMAIL = "contractor_email"

        @JvmStatic
        fun getIntent(context: Context, contractorEmail: String?): Intent {
            return Intent(context, ContractorLoginActivity::class.java)
                    .putExtra(CONTRACTOR_EMAIL, contractorEmail)
        }
    }

    /**
     * Must be injected before viewModel is first read; otherwise the lazy block below hits an
     * uninitialized lateinit and throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ContractorLoginViewModel>

    /**
     * Created lazily so the factory is only used on first access, which happens in onCreate after
     * super.onCreate.
     */
    private val viewModel: ContractorLoginViewModel by lazy {
        viewModelFactory.get(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contractor_login)
        initEmailTextField()
        initCodeTextField()
        initLoginButton()
        initResendCodeButton()
        connectLoginViewModel()
        // Null when the activity was started without this extra, for example by an intent not
        // built through getIntent.
        val contractorEmail = intent.getStringExtra(CONTRACTOR_EMAIL)
        viewModel.initialize(contractorEmail)
    }

    private fun initResendCodeButton() {
        findViewById<Button>(R.id.resend_code_button).setOnClickListener {
            viewModel.resendCode()
        }
    }

    override fun onBackPressed() {
        // A true result means the view model consumed the back press. Only on false does the
        // default behaviour run and close the activity.
        if (!viewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun initEmailTextField() {
        // Every text change is forwarded as a plain string. Calling setText from
        // onEmailTextUpdated also fires this watcher, so handleEmailChange receives the value the
        // view model just published.
        findViewById<TextInputEditText>(R.id.email_input_text_field).addTextChangedListener(SimpleTextWatcher {
            viewModel.handleEmailChange(it.toString())
        })
        findViewById<ImageButton>(R.id.clear_email).setOnClickListener { viewModel.clearEmail() }
    }

    private fun initCodeTextField() {
        findViewById<TextInputEditText>(R.id.code_input_text_field).addTextChangedListener(SimpleTextWatcher {
            viewModel.handleCodeChange(it.toString())
        })
        findViewById<ImageButton>(R.id.clear_code).setOnClickListener { viewModel.clearCode() }
    }

    private fun initLoginButton() {
        findViewById<Button>(R.id.login_button).setOnClickListener { viewModel.loginButtonClicked() }
    }

    /**
     * The tip text is shown or hidden together with the email input, so the two never disagree.
     */
    private fun onEmailInputVisibilityChanged(visible: Boolean) {
        findViewById<ConstraintLayout>(R.id.email_layout).visibility = getVisibility(visible)
        findViewById<TextView>(R.id.login_email_tip).visibility = getVisibility(visible)
    }

    private fun onCodeInputVisibilityChanged(visible: Boolean) {
        findViewById<ConstraintLayout>(R.id.code_layout).visibility = getVisibility(visible)
        findViewById<TextView>(R.id.login_code_tip).visibility = getVisibility(visible)
    }

    private fun onResendCodeVisibilityChanged(visible: Boolean) {
        findViewById<Button>(R.id.resend_code_button).visibility = getVisibility(visible)
    }

    /**
     * Writes view-model text back into the field. Because the watcher fires again, the view model
     * must tolerate getting its own value back without looping.
     */
    private fun onEmailTextUpdated(value: String) {
        findViewById<TextInputEditText>(R.id.email_input_text_field).setText(value)
    }

    private fun onCleanEmailButtonVisibilityChanged(visible: Boolean) {
        findViewById<ImageButton>(R.id.clear_email).visibility = getVisibility(visible)
    }

    /**
     * Updates the progress bar first for every state, then applies one styling helper per state. A
     * state not listed here leaves the button as it was.
     */
    private fun onLoginButtonStateUpdated(state: LoginButtonState) {
        updateLoginProgressBarVisibility(state)
        if (state == LoginButtonState.RequestCodeEnabled) {
            enableLoginButtonForCodeRequest()
        } else if (state == LoginButtonState.ValidateCodeEnabled) {
            enableLoginButtonForCodeValidation()
        } else if (state == LoginButtonState.Disabled) {
            disableLoginButton()
        } else if (state == LoginButtonState.ErrorInvalidEmail) {
            displayInvalidEmailErrorOnLoginButton()
        } else if (state == LoginButtonState.ErrorLoginFailed) {
            displayInvalidLoginFailedErrorOnLoginButton()
        } else if (state == LoginButtonState.Progress) {
            displayProgressOnLoginButton()
        }
    }

    private fun updateLoginProgressBarVisibility(loginButtonState: LoginButtonState) {
        // The bar is visible only during Progress. INVISIBLE rather than GONE keeps its layout
        // space, so nearby views do not shift when progress toggles.
        if (loginButtonState == LoginButtonState.Progress) {
            findViewById<ProgressBar>(R.id.login_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.login_progress_bar).visibility = View.INVISIBLE
        }
    }

    /**
     * Code-request and code-validation modes differ only in label; both enable the button with the
     * normal background.
     */
    private fun enableLoginButtonForCodeRequest() {
        findViewById<Button>(R.id.login_button).isEnabled = true
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_background)
        findViewById<Button>(R.id.login_button).text = getString(R.string.request_code_send)
    }

    private fun enableLoginButtonForCodeValidation() {
        findViewById<Button>(R.id.login_button).isEnabled = true
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_background)
        findViewById<Button>(R.id.login_button).text = getString(R.string.request_code_verify)
    }

    private fun disableLoginButton() {
        findViewById<Button>(R.id.login_button).isEnabled = false
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_background)
        findViewById<Button>(R.id.login_button).text = getString(R.string.login_complete_entries)
    }

    /**
     * Text is cleared and the button disabled so that only the progress background and bar show
     * while a request runs.
     */
    private fun displayProgressOnLoginButton() {
        findViewById<Button>(R.id.login_button).isEnabled = false
        findViewById<Button>(R.id.login_button).text = ""
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.login_progress_background)
    }

    /**
     * Error styles also disable the button. It stays that way until the view model publishes
     * another state.
     */
    private fun displayInvalidLoginFailedErrorOnLoginButton() {
        findViewById<Button>(R.id.login_button).isEnabled = false
        findViewById<Button>(R.id.login_button).text = getString(R.string.login_error)
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_error_background)
    }

    private fun displayInvalidEmailErrorOnLoginButton() {
        findViewById<Button>(R.id.login_button).isEnabled = false
        findViewById<Button>(R.id.login_button).text = getString(R.string.request_code_error)
        findViewById<Button>(R.id.login_button).background = ContextCompat.getDrawable(this, R.drawable.bottom_button_error_background)
    }

    private fun onClearCodeButtonVisibilityChanged(visible: Boolean) {
        findViewById<ImageButton>(R.id.clear_code).visibility = getVisibility(visible)
    }

    private fun onCodeTextUpdated(value: String) {
        findViewById<TextInputEditText>(R.id.code_input_text_field).setText(value)
    }

    /**
     * A new dialog is created on every event and shown under SimpleMessageDialog.TAG.
     */
    private fun onShowCodeResentDialog() {
        val dialog = SimpleMessageDialog()
        dialog.setMessage(getString(R.string.contractor_login_code_resent_message))
        dialog.show(supportFragmentManager, SimpleMessageDialog.TAG)
    }

    private fun onCloseWithSuccessEvent() {
        // RESULT_OK lets the caller that started this activity for a result tell a successful
        // login from a back-out.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Observers are bound to this activity's lifecycle, so updates arrive only while it is active
     * and stop when it is destroyed. State streams use LiveDataObserver; the two one-shot actions,
     * closing and showing the dialog, use LiveDataEventObserver.
     */
    private fun connectLoginViewModel() {
        viewModel.emailText.observe(this, LiveDataObserver(this::onEmailTextUpdated))
        viewModel.codeText.observe(this, LiveDataObserver(this::onCodeTextUpdated))
        viewModel.loginButtonState.observe(this, LiveDataObserver(this::onLoginButtonStateUpdated))
        viewModel.clearEmailButtonVisible.observe(this, LiveDataObserver(this::onCleanEmailButtonVisibilityChanged))
        viewModel.clearCodeButtonVisible.observe(this, LiveDataObserver(this::onClearCodeButtonVisibilityChanged))
        viewModel.emailInputVisible.observe(this, LiveDataObserver(this::onEmailInputVisibilityChanged))
        viewModel.codeInputVisible.observe(this, LiveDataObserver(this::onCodeInputVisibilityChanged))
        viewModel.resendCodeButtonVisible.observe(this, LiveDataObserver(this::onResendCodeVisibilityChanged))
        viewModel.closeWithSuccessEvent.observe(this, LiveDataEventObserver { onCloseWithSuccessEvent() })
        viewModel.showCodeResentDialogEvent.observe(this, LiveDataEventObserver { onShowCodeResentDialog() })
    }
}
