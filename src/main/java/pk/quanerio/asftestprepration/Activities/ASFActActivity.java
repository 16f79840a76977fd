/*
 * Shows a list fed from the "ASF Act" child of the Firebase Realtime Database. onCreate creates
 * empty names and urls lists and shows a loading dialog, then attaches an AsfListCallback as the
 * value listener and a SubjectClickListener for list taps. Both receive this activity, so its
 * public fields are the state they can share.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import app.asf.ui.AsfListCallback;
import app.asf.ui.SubjectClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ASFActActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public ArrayList<String> names;
    public ArrayList<String> urls;
    public ListView listView;
    public DatabaseReference query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asfact);

        listView = findViewById(R.id.lvASFAct);
        names = new ArrayList<>();
        urls = new ArrayList<>();


        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        query = FirebaseDatabase.getInstance().getReference().child("ASF Act");
        // A value listener fires once with the current data and again on every later change, until
        // it is removed.
        query.addValueEventListener(new AsfListCallback(this));

        listView.setOnItemClickListener(new SubjectClickListener(this));
    }
}
