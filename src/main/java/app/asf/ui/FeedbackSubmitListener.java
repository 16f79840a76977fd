/*
 * Handles the feedback dialog's submit button. Once name, email and message are all non-empty, it
 * closes the dialog and writes them as one record under the Feedback collection. The write
 * reference is kept in the activity's contactTask field. A toast reporting success or failure is
 * shown from the completion listener, after the write has finished or failed.
 */
package app.asf.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import shared.support.util.query.QueryFactory;

import pk.quanerio.asftestprepration.Activities.MainActivity;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText messageInput;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(MainActivity activity, EditText nameInput, EditText emailInput, EditText messageInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String message = messageInput.getText().toString();

        // The check compares exactly with the empty string, so text made only of spaces still
        // counts as filled in.
        if(!name.equals("") && !email.equals("") && !message.equals("")) {
            // Record key is a random UUID, so each submission gets its own record.
            String id = UUID.randomUUID().toString();
            // The dialog closes before the write starts, so the result is reported only through
            // the later toast, not in the dialog.
            dialog.dismiss();
            activity.contactTask = QueryFactory.collection("Feedback").child(String.valueOf(id));
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("name", name);
            queryMap.put("email", email);
            queryMap.put("message", message);
            activity.contactTask.setValue(queryMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Toast toast;
                    // On failure, the toast text is "Feedback not sent" followed by task.getException() on a
                    // new line.
                    if (task.isSuccessful()) {
                        toast = Toast.makeText(activity, "Feedback sent Successfully", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(activity, QueryFactory.deflect("Feedback not sent \n").append(
                                task.getException()).toString(), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });
        } else {
            // When any field is empty, nothing is written and the dialog stays open with its text.
            Toast.makeText(activity.getApplicationContext(), "Enter Something", Toast.LENGTH_LONG).show();
        }
    }
}
