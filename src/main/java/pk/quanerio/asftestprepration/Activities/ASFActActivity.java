package pk.quanerio.asftestprepration.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import app.asf.ui.AsfListCallback;
import app.asf.ui.SubjectClickListener;

import b.b.k.n;

import java.util.ArrayList;

import pk.quanerio.asftestprepration.R;

public class ASFActActivity extends n {

    public ProgressDialog loadingDialog;
    public ArrayList<String> names;
    public ArrayList<String> urls;
    public ListView listView;
    public c.b.c.i.e_2 query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asfact);

        listView = findViewById(R.id.lvASFAct);
        names = new ArrayList<>();
        urls = new ArrayList<>();


        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        // Nothing in this class dismisses the dialog, so only code that receives this activity can
        // close it.
        loadingDialog.show();
        query = c.b.c.i.h.c().b().a("ASF Act");
        query.a(new AsfListCallback(this));

        // The click listener gets the whole activity, so it sees the public list fields as they
        // are when the tap happens.
        listView.setOnItemClickListener(new SubjectClickListener(this));
    }
}
