/*
 * Completion listener for a Task that keeps no reference to the LoginActivity it receives and
 * takes no action when the task finishes.
 */
package app.asf.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import pk.quanerio.asftestprepration.Activities.LoginActivity;

public class LoginCompleteListener implements OnCompleteListener<Void> {

    public LoginCompleteListener(LoginActivity activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {

    }
}
