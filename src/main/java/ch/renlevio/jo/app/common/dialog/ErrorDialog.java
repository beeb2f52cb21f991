/*
 * Error dialog with a title, an optional description and one bold button, configured through
 * setters before it is shown. onCreateView copies the fields into the dialog_error layout. The
 * bold button dismisses the dialog and then runs onBoldAction. Back or outside touches run
 * onDialogCancel. When quitOnDismiss is set, any close, whatever caused it, also finishes the
 * hosting activity.
 */
package ch.renlevio.jo.app.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ch.renlevio.jo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Java, so that callers can use both property syntax and setters
public class ErrorDialog extends DefaultDialogFragment {

    public static final String TAG = ErrorDialog.class.getName();

    private String title;
    private String description;
    private String boldActionName;
    /**
     * Kotlin function types seen from Java, so Kotlin callers can pass lambdas; the Unit result of
     * invoke is ignored.
     */
    private Function0<Unit> onBoldAction;
    private Function0<Unit> onDialogCancel;
    /**
     * False by default; when true, closing the dialog by any path also closes the activity.
     */
    private boolean quitOnDismiss;

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getBoldActionName() {
        return boldActionName;
    }

    public void setBoldActionName(@Nullable String boldActionName) {
        this.boldActionName = boldActionName;
    }

    @Nullable
    public Function0<Unit> getOnBoldAction() {
        return onBoldAction;
    }

    public void setOnBoldAction(@Nullable Function0<Unit> onBoldAction) {
        this.onBoldAction = onBoldAction;
    }

    public void setOnDialogCancel(@Nullable Function0<Unit> onDialogCancel) {
        this.onDialogCancel = onDialogCancel;
    }

    public void setQuitOnDismiss(boolean quitOnDismiss) {
        this.quitOnDismiss = quitOnDismiss;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);

        TextView titleView = view.findViewById(R.id.title);
        // The title view stays visible even when the title is null; only the description is
        // hidden.
        titleView.setText(title);

        TextView descriptionView = view.findViewById(R.id.description);
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null ? View.GONE : View.VISIBLE);

        Button boldButton = view.findViewById(R.id.dialog_bold_button);
        boldButton.setText(boldActionName);
        boldButton.setOnClickListener(v -> {
            // dismiss() does not go through onCancel, so onDialogCancel does not run for this
            // button.
            dismiss();
            if (onBoldAction != null) {
                onBoldAction.invoke();
            }
        });

        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only back or outside touches reach here; the dialog still closes afterwards, so
        // onDismiss runs as well.
        if (onDialogCancel != null) {
            onDialogCancel.invoke();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and then there is nothing to finish.
        if (quitOnDismiss && activity != null) {
            activity.finish();
        }
    }
}
