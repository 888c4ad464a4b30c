/*
 * Observer that copies each new email value into the email text view of the security-email check
 * screen.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import com.ld.obdeza.activity.ValidateSecurityEmailActivity;

public final class EmailChangedObserver implements Observer {

    public final ValidateSecurityEmailActivity activity;

    public EmailChangedObserver(ValidateSecurityEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String email = (String) value;
        // Null or empty values are skipped, so the text view keeps whatever it showed before.
        if (email != null && email.length() != 0) {
            this.activity.getBinding().tvTradEmail.setText(email);
        }
    }
}
