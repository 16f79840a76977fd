/*
 * Offers buttons that write quiz data to Firebase and show records from the local
 * MockTestDatabase. onCreate initialises Firebase and binds the two text fields, whose text names
 * the "Quiz Mood" path for placeholder questions. One click handler branches on the view id
 * between writing questions and listing the SQLite tests in an alert. Another button attaches a
 * QuizLoadCallback to the whole "Quiz Mood" node, and addTodaysQuestion stores one question map
 * under "Todays Questions/<date>".
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import common.util.text.helper.QueryFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.asf.ui.LoginCompleteListener;
import app.asf.ui.QuizLoadCallback;
import app.asf.data.MockTestDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import pk.quanerio.asftestprepration.R;

public class LoginActivity extends AppCompatActivity{

    public EditText addPageNumberEditText, addEditText;
    public DatabaseReference quizRef, todaysQuestionRef, quizQueueRef;
    public MockTestDatabase dbHelper;
    public ArrayList<String> names;
    public ArrayList<Integer> ids;
    public String addText;
    public String pageNumberText;
    public int counter =0;

    public LoginActivity() {
        new ArrayList<>();
    }

    /**
     * No buttons are set, so the dialog is closed by cancelling it, which setCancelable(true)
     * allows.
     */
    public void showAlert(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    public void onbuttonAddTodaysQuestionClicked(View view) {
        quizRef = QueryFactory.reference("Quiz Mood");
        // Each click adds another listener on the whole "Quiz Mood" node, and nothing here removes
        // them.
        quizRef.addValueEventListener(new QuizLoadCallback(this));
    }
    /**
     * setValue replaces everything already stored under that date with this map; note that the
     * "subject" key receives the currentTime argument.
     */
    public final void addTodaysQuestion(String date, String question, String option1, String option2, String optio3, String option4, String answer, String currentTime){
        todaysQuestionRef = FirebaseDatabase.getInstance().getReference().child("Todays Questions").child(date);
        HashMap<String, String> questionObj = new HashMap<>();
        questionObj.put("question",question);
        questionObj.put("option1",option1);
        questionObj.put("option2",option2);
        questionObj.put("option3",optio3);
        questionObj.put("option4", option4);
        questionObj.put("answer",answer);
        questionObj.put("subject",currentTime);
        // The completion listener does nothing, so success or failure of the write is not
        // reported.
        todaysQuestionRef.setValue(questionObj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {}
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Firebase is initialised before any button can reach the database methods of this
        // activity.
        com.google.firebase.FirebaseApp.initializeApp(this);

        addEditText = (EditText) findViewById(R.id.etAdd);
        addPageNumberEditText = (EditText) findViewById(R.id.etAddPageNumber);
        dbHelper = new MockTestDatabase(this);
        names = new ArrayList<>();
        ids = new ArrayList<>();
    }

    public void onbuttonAddClick(View view) {
        // One handler serves both buttons and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btnAdd:
                addText = addEditText.getText().toString();
                pageNumberText = addPageNumberEditText.getText().toString();

                // The outer counter is not used in the path, so the same 30 children, numbered 1
                // to 30, are each written three times, 90 writes in all.
                for(int i=1;i<4;i++) {
                    for (int j = 1; j <= 30; j++) {

                        // Questions go to "Quiz Mood/<subject text>/<page number text>/<j>",
                        // taking both path parts from the edit fields as typed.
                        quizRef = QueryFactory.reference("Quiz Mood").child(addText).child(pageNumberText).child(String.valueOf(j));

                        HashMap<String, String> questionObj = new HashMap<>();
                        questionObj.put("question", "question");
                        questionObj.put("option1", "opt1");
                        questionObj.put("option2", "opt2");
                        questionObj.put("option3", "opt3");
                        questionObj.put("option4", "None of the above");
                        questionObj.put("answer", "answer");

                        // Each write replaces the child with placeholder text and reports to a
                        // LoginCompleteListener bound to this activity.
                        quizRef.setValue(questionObj).addOnCompleteListener(new LoginCompleteListener(this));
                    }
                }

                break;
            case R.id.btnViewSqliteData:

                // Show all data
                Cursor res = dbHelper.getAllTests();
                // An empty result shows an error alert instead of an empty data dialog.
                if(res.getCount() == 0){
                    showAlert("Error", "Nothing found");
                }
                else {
                    StringBuffer buffer = new StringBuffer();
                    // Columns are read by position 0 to 4 as id, name, score, percent and status,
                    // so the cursor needs at least five columns.
                    while(res.moveToNext()){
                        buffer.append(QueryFactory.builder("Id :").append(res.getString(0)).append("\n").toString());
                        buffer.append("Name :" +res.getString(1)+"\n");
                        buffer.append("Score :"+res.getString(2)+"\n");
                        buffer.append("Percent :"+res.getString(3)+"\n");
                        buffer.append("Status :"+res.getString(4)+"\n");
                    }
                    showAlert("Data",buffer.toString());
                }
                // The cursor is closed on both branches once it has been read.
                res.close();

                break;
        }
    }
}
