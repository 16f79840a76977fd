/*
 * Drives MainActivity under Robolectric and checks where each entry point leads: the home buttons,
 * the navigation drawer rows, the toolbar options menu and the back key. Every test starts a fresh
 * activity with start and reads each launched Intent with next, which the assertions expect to
 * give null once nothing more was started. Drawer steps go through toggle, tapDrawer and
 * drawerOpen, and each of these runs frames through settle so the slide has finished before its
 * state is read. The Feedback and Contact Us tests also read or seed the Firebase tree.
 */
package pk.quanerio.asftestprepration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import pk.quanerio.asftestprepration.Activities.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the home screen, its drawer, its options menu and back. */
public class HomeTest extends AppTestBase {

    /**
     * Store URI for this app's own page; both the drawer's Rate Us row and the menu's review item
     * must launch exactly this data string.
     */
    private static final String PLAY = "market://details?id=pk.quanerio.asftestprepration";
    /**
     * Developer listing page, expected from both the drawer's Other Apps row and the menu's other
     * apps item.
     */
    private static final String DEV = "https://play.google.com/store/apps/developer?id=Sample+Developer";

    /** Taps the toolbar's navigation button (the drawer toggle). */
    private static void toggle(MainActivity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child, not just the first, so this works only while the
        // navigation toggle is the toolbar's sole image button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Without settling, the drawer would still be mid-slide, and drawerOpen or the next row
        // tap would see a half-open state.
        settle(activity);
    }

    /** Lets the drawer slide to its end: each frame draws the window, which moves the drawer on. */
    private static void settle(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        // A bitmap-backed canvas sized to the decor view gives draw a real target; the drawn
        // pixels are never inspected.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the main looper on by 960 ms in total, and each frame draws the
        // window so the drawer animation keeps going.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /** Opens the drawer and taps its row with that title. */
    private static void tapDrawer(MainActivity activity, String title) {
        toggle(activity);
        // Rows come from the NavigationView menu, so a title must match the menu text exactly,
        // with the apostrophe in Today's Test.
        Menu rows = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getItem(i).getTitle().toString().equals(title)) {
                // Flag 0 runs the item's action as a tap would; a title with no match taps
                // nothing, and the following idle only drains pending work.
                rows.performIdentifierAction(rows.getItem(i).getItemId(), 0);
            }
        }
        // Idling lets the selection handler close the drawer and queue its Intent before the
        // caller reads next.
        idle();
    }

    private static boolean drawerOpen(MainActivity activity) {
        // Settling first lets a close started by a row tap or back press complete, so isDrawerOpen
        // reports the end state.
        settle(activity);
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity activity = start(MainActivity.class, new Intent());
        // Each pair is a home button id and the activity its click must start; btnRateUS is
        // expected to open ASFActActivity.
        Object[][] buttons = {
                {R.id.btnCurrentJobs, CurrentJobsActivity.class}, {R.id.btnSyllabus, SyllabusList.class},
                {R.id.btnTestPrepration, PreprationActivity.class}, {R.id.btnPastPapers, PastPapersActivity.class},
                {R.id.btnOneLiner, OneLinerSelectSubject.class}, {R.id.btnNewsHeadlines, DailyNewsHeadlines.class},
                {R.id.btnQuizMood, QuizMoodActivity.class}, {R.id.btnRateUS, ASFActActivity.class}};
        for (Object[] button : buttons) {
            // performClick returns true only when a click listener is attached, so an unwired
            // button fails here before the Intent check.
            assertTrue(activity.findViewById((Integer) button[0]).performClick());
            Intent intent = next(activity);
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            // Of these launches, only the SyllabusList one is checked for an extra, parent set to
            // Syllabus.
            if (button[1] == SyllabusList.class) {
                assertEquals("Syllabus", intent.getStringExtra("parent"));
            }
        }
        // Today's Questions opens the shared quiz screen, so it is checked apart from the table,
        // along with its parent and subject extras.
        activity.findViewById(R.id.btnTodaysQuestions).performClick();
        Intent today = next(activity);
        assertEquals(QuizQuestionActivity.class.getName(), today.getComponent().getClassName());
        assertEquals("todaysquestions", today.getStringExtra("parent"));
        assertEquals("Todays Questions", today.getStringExtra("subject"));
    }

    @Test
    public void drawerOpensAndItsItemsOpenScreensAndClose() {
        MainActivity activity = start(MainActivity.class, new Intent());
        toggle(activity);
        assertTrue(drawerOpen(activity));
        Object[][] items = {
                {"Syllabus", SyllabusList.class}, {"Past Papers", PastPapersActivity.class},
                {"Test Preparation", PreprationActivity.class}, {"News Headlines", DailyNewsHeadlines.class},
                {"One Liner", OneLinerSelectSubject.class}, {"Quiz Mood", QuizMoodActivity.class},
                {"Settings", SettingsActivity.class}, {"Today's Test", QuizQuestionActivity.class}};
        // tapDrawer reopens the drawer each round; every row must both start its screen and leave
        // the drawer closed.
        for (Object[] item : items) {
            tapDrawer(activity, (String) item[0]);
            Intent intent = next(activity);
            assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            assertFalse(drawerOpen(activity));
        }
        // These two rows start view Intents rather than components, so only their data strings are
        // compared.
        tapDrawer(activity, "Other Apps");
        assertEquals(DEV, next(activity).getDataString());
        tapDrawer(activity, "Rate Us");
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(PLAY, rate.getDataString());
        // After the eight screens and two links, no further Intent may be waiting.
        assertNull(next(activity));
    }

    @Test
    public void feedbackStoresTheRecordOnlyWhenNoFieldIsEmpty() {
        MainActivity activity = start(MainActivity.class, new Intent());
        tapDrawer(activity, "Feedback");
        assertFalse(drawerOpen(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etUSerName)).setText("Ali");
        ((EditText) dialog.findViewById(R.id.etUSerEmail)).setText("ali@example.com");
        // Name and email are filled but the message is empty, so sending must toast, keep the
        // dialog open and store nothing.
        dialog.findViewById(R.id.btnSendFeedback).performClick();
        idle();
        assertEquals("Enter Something", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(feedback().isEmpty());

        ((EditText) dialog.findViewById(R.id.etUSerFeedback)).setText("Good app");
        dialog.findViewById(R.id.btnSendFeedback).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Feedback sent Successfully", ShadowToast.getTextOfLatestToast());
        List<DataSnapshot> records = feedback();
        assertEquals(1, records.size());
        // UUID.fromString throws for a key not in UUID form, so this line checks that the record
        // is stored under a UUID key.
        UUID.fromString(records.get(0).getKey());
        // The stored value must be a map of exactly these three fields; Map.of equality ignores
        // entry order.
        assertEquals(Map.of("name", "Ali", "email", "ali@example.com", "message", "Good app"),
                records.get(0).getValue());
    }

    /** The children of Feedback, as a listener is told them. */
    private static List<DataSnapshot> feedback() {
        List<DataSnapshot> records = new ArrayList<>();
        // A value listener receives the current children of Feedback; it is not removed when the
        // method returns.
        FirebaseDatabase.getInstance().getReference().child("Feedback").addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    records.add(child);
                }
            }

            public void onCancelled(DatabaseError error) {
                // A cancelled read fails the calling test with the database's message.
                fail(error.getMessage());
            }
        });
        // Delivery is posted, so the list fills only during idle; an empty list means Feedback has
        // no children.
        idle();
        return records;
    }

    @Test
    public void contactUsOpensWhatsAppOnlyWhenInstalled() throws Exception {
        // Seeds the phone number the activity reads to build the chat link.
        tree("{'Contact US': {'phone': '923001234567'}}");
        MainActivity activity = start(MainActivity.class, new Intent());
        tapDrawer(activity, "Contact Us");
        assertFalse(drawerOpen(activity));
        // With no com.whatsapp package known to the package manager, the row only shows a toast
        // and starts nothing.
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo with the shadow package manager makes the package count as
        // installed for the second tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        tapDrawer(activity, "Contact Us");
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link puts the seeded number, 923001234567, into the phone parameter.
        assertEquals("https://api.whatsapp.com/send?phone=923001234567", intent.getDataString());
    }

    @Test
    public void optionsMenuItemsOpenTheirTargets() {
        MainActivity activity = start(MainActivity.class, new Intent());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu must hold exactly four items; each is invoked directly through
        // onOptionsItemSelected, bypassing the overflow popup.
        assertEquals(4, menu.size());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_reviewApp));
        Intent review = next(activity);
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(PLAY, review.getDataString());
        // The mask is nonzero only when FLAG_ACTIVITY_NO_HISTORY is set on the review Intent.
        assertNotEquals(0, review.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_Other_Apps));
        assertEquals(DEV, next(activity).getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.privacy_policy));
        assertEquals("http://privacy.example/", next(activity).getDataString());
    }

    @Test
    public void backClosesTheOpenDrawerElseAsksBeforeExit() {
        MainActivity activity = start(MainActivity.class, new Intent());
        toggle(activity);
        // With the drawer open, back only closes it: no dialog appears and the activity keeps
        // running.
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(activity.isFinishing());

        // With the drawer closed, back must show one appcompat AlertDialog instead of finishing at
        // once.
        activity.onBackPressed();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(1, shown.size()); // one prompt: Ok, cancel and Review This App
        androidx.appcompat.app.AlertDialog first = (androidx.appcompat.app.AlertDialog) shown.get(0);
        assertTrue(first.<TextView>findViewById(android.R.id.message).getText().toString().startsWith("Click ok to exit"));
        assertEquals("Review This App", first.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Ok finishes the activity directly and starts nothing, not even the review page offered
        // by the neutral button.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(next(activity));
    }
}
