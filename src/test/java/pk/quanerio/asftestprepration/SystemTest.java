/*
 * End-to-end tests drive screens, a receiver and a service, then check what they produced. Results
 * come from the in-process database tree and from Robolectric shadows of notifications, alarms,
 * dialogs and connectivity. The start, idle, tree and next helpers are inherited from AppTestBase.
 * Database callbacks and dialog actions are posted to the main looper, so each test must call idle
 * after acting and before asserting.
 */
package pk.quanerio.asftestprepration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.asf.data.MockTestDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import pk.quanerio.asftestprepration.Activities.*;

public class SystemTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The database posts the snapshot to the main looper instead of calling back at once, so
     * got[0] stays null until idle runs it. The listener is never removed and stays registered for
     * the rest of the test.
     */
    private static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener store its result, because it can only
        // capture effectively final locals.
        final DataSnapshot[] got = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { got[0] = s; }
            public void onCancelled(DatabaseError e) { }
        });
        idle();
        return got[0];
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when the latest dialog has already been dismissed, so callers can tell a
        // shown message from none.
        return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void settingsTimeSchedulesDailyReminder() {
        SettingsActivity activity = start(SettingsActivity.class, new Intent());
        ListView list = activity.getListView();
        // Row 0 is built straight from the adapter so its title can be checked and the same view
        // passed to the click.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Daily quiz reminder", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        list.performItemClick(row, 0, 0);
        idle();
        TimePreference pref = (TimePreference) activity.findPreference("reminder_time");
        pref.picker.setHour(7);
        pref.picker.setMinute(5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The preference keeps minutes since midnight: 7 * 60 + 5 = 425.
        assertEquals(425, pref.minutes);
        ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // The trigger must be in the future and at most a day ahead. If 07:05 has already passed
        // today, the alarm falls on tomorrow.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        // The alarm's PendingIntent must target the reminder receiver, which the next test drives
        // directly.
        assertEquals(NotificationPublisher.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderPostsDefaultOrGivenNotification() throws Exception {
        // An intent without a "notification" extra makes the receiver build its default reminder.
        new NotificationPublisher().onReceive(app(), new Intent());
        Notification reminder = posted().get(0);
        assertEquals("Its time to check your Ability!", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Firing the reminder's content intent should start the quiz mood screen.
        reminder.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuizMoodActivity.class.getName(), opened.getComponent().getClassName());

        Notification given = new Notification.Builder(app()).setContentTitle("Given").setSmallIcon(R.drawable.applogo).build();
        new NotificationPublisher().onReceive(app(), new Intent().putExtra("notification", given));
        // A count of 2 shows the given notification was posted alongside the earlier reminder
        // rather than replacing it.
        assertEquals(2, posted().size());
        assertTrue(posted().stream().anyMatch(n -> "Given".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
    }

    @Test
    public void pushMessageBecomesNotification() {
        Intent message = new Intent(app(), NotificationGenie.class).putExtra("title", "New quiz").putExtra("body", "Set 4 is out");
        Robolectric.buildService(NotificationGenie.class, message).create().startCommand(0, 1);
        Intent dataOnly = new Intent(app(), NotificationGenie.class).putExtra("from", "server");
        Robolectric.buildService(NotificationGenie.class, dataOnly).create().startCommand(0, 2); // nothing to show
        // Only the message carrying a title and body posted anything.
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("New quiz", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Set 4 is out", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void adminAddWritesThirtyPlaceholders() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.etAdd)).setText("English");
        ((EditText) activity.findViewById(R.id.etAddPageNumber)).setText("3");
        // With subject English and page 3, the add button should write 30 numbered children under
        // "Quiz Mood/English/3", and question 30's fourth option is checked.
        activity.findViewById(R.id.btnAdd).performClick();
        idle();
        DataSnapshot page = read("Quiz Mood/English/3");
        assertEquals(30, page.getChildrenCount());
        assertEquals("None of the above", page.child("30/option4").getValue());
    }

    @Test
    public void adminPicksFifteenTodaysQuestions() throws Exception {
        // 12 subjects with one set "1": every path QuizLoadCallback can draw has a question.
        StringBuilder json = new StringBuilder("{'Quiz Mood': {");
        for (int s = 0; s < 12; s++) {
            // Subject keys are zero-padded to two digits, s00 to s11. Subject s10 gets questions 1
            // to 99 and every other subject 1 to 29. JSONObject accepts the single quotes.
            json.append(s == 0 ? "" : ",").append("'s").append(s < 10 ? "0" : "").append(s).append("': {'1': {");
            for (int m = 1; m <= (s == 10 ? 99 : 29); m++) {
                // Each question's text begins with its own subject key, e.g. "s03 q7", so the
                // check below can tie a picked question back to its subject.
                json.append(m == 1 ? "" : ",").append("'").append(m).append("': {'question': 's").append(s < 10 ? "0" : "")
                        .append(s).append(" q").append(m).append("', 'option1': 'a', 'answer': 'a'}");
            }
            json.append("}}");
        }
        tree(json.append("}}").toString());
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // The button is found by its "Add Today" text prefix among btnAdd's siblings.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.btnAdd).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().startsWith("Add Today")) v.performClick();
        }
        idle();
        DataSnapshot today = read("Todays Questions");
        assertEquals(15, today.getChildrenCount());
        for (DataSnapshot q : today.getChildren()) {
            // Each picked entry's stored subject must match the prefix of its question text.
            assertTrue(((String) q.child("question").getValue()).startsWith(q.child("subject").getValue() + " q"));
        }
    }

    @Test
    public void adminViewDataShowsRowsOrNothingFound() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(R.id.btnViewSqliteData).performClick();
        // With the local table empty, the button shows "Nothing found".
        assertEquals("Nothing found", dialogText());

        new MockTestDatabase(app()).insertTest("4", "Mock 4", "7", "70", "unlocked");
        activity.findViewById(R.id.btnViewSqliteData).performClick();
        // After one row is inserted, the dialog lists its five fields, one per line.
        assertEquals("Id :4\nName :Mock 4\nScore :7\nPercent :70\nStatus :unlocked\n", dialogText());
    }

    @Test
    public void offlineScreensOpenWifiSettingsAndRefuseOnRestart() {
        // A null active network makes every screen below see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent quiz = new Intent().putExtra("parent", "QuizMood").putExtra("subject", "English")
                .putExtra("setNumber", "1").putExtra("count", "2");
        // Each row holds the activity class, its start intent, and whether a restart should show
        // the refusal dialog.
        Object[][] screens = {
                {QuizQuestionActivity.class, quiz, true},
                {SingleSubjectQuizSetActivity.class, quiz, true},
                {TestPreparationPaperView.class, quiz, true},
                {QuizMoodActivity.class, new Intent(), true},
                {MockTestsActivity.class, new Intent(), false},
                {DailyNewsHeadlines.class, new Intent(), false},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked because the row stores the class as Object.
            @SuppressWarnings("unchecked")
            ActivityController<? extends android.app.Activity> c =
                    Robolectric.buildActivity((Class<? extends android.app.Activity>) screen[0], (Intent) screen[1]).setup();
            idle();
            String name = ((Class<?>) screen[0]).getSimpleName();
            // The screen's name is the assertion message, so a failure names the screen that did
            // not open the Wi-Fi settings.
            assertEquals(name, Settings.ACTION_WIFI_SETTINGS, next(c.get()).getAction());
            if ((Boolean) screen[2]) {
                // Pause, stop and restart drive onRestart, where flagged screens show the refusal
                // dialog. Pressing its positive button should finish the activity.
                c.pause().stop().restart();
                assertEquals(name, "No Internet try, again later", dialogText());
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                assertTrue(name, c.get().isFinishing());
            }
        }
    }
}
