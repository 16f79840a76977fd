package app.asf.ui;

import c.b.b.b.k.c_2;
import c.b.b.b.k.g_2;

import pk.quanerio.asftestprepration.Activities.LoginActivity;

/**
 * The activity is not kept, and a() ignores the task.
 */
public class LoginCompleteListener implements c_2<Void> {

    public LoginCompleteListener(LoginActivity activity) {
    }

    @Override
    public void a(g_2<Void> task) {

    }
}
