/*
 * Plays the quiz screen end to end against question sets seeded in Firebase, both for today's test
 * and for the chain of mock tests. Helpers build question JSON whose right answer is always the B
 * option and find options by first letter, because the screen shuffles them. Time moves by
 * advancing the main looper in whole seconds: the screen moves on 2 s after a tap and runs a timer
 * that counts down from 60. Mock progress is checked on screen and in MockTests.db, read with rows
 * and seeded with store, so the list screen, the quiz result and the stored scores must agree.
 */
package pk.quanerio.asftestprepration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.asf.data.MockTestDatabase;
import pk.quanerio.asftestprepration.Activities.MockTestsActivity;
import pk.quanerio.asftestprepration.Activities.QuizQuestionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (today's test) and 7 (mock tests), and the rules of lives, best score and lock sync. */
public class QuizTest extends AppTestBase {

    /** n questions with options "Ai".."Di", the answer always "Bi". */
    private static String questions(int n) {
        // Keys run from 1 to n; %1$d reuses the single index argument in every field, so question
        // i has options Ai to Di and answer Bi.
        StringBuilder s = new StringBuilder("{");
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append(String.format("'%d':{'question':'Q%1$d','option1':'A%1$d','option2':'B%1$d',"
                    + "'option3':'C%1$d','option4':'D%1$d','answer':'B%1$d','subject':'S'}", i));
        }
        return s.append("}").toString();
    }

    private static void mocks(int... sizes) throws Exception {
        StringBuilder s = new StringBuilder("{'Mock Tests':{");
        // Tests are named from argument order as Mock Test 01, 02 and so on; the name is
        // zero-padded only for up to nine tests.
        for (int i = 0; i < sizes.length; i++) s.append(i > 0 ? "," : "").append("'Mock Test 0").append(i + 1).append("':").append(questions(sizes[i]));
        tree(s.append("}}").toString());
    }

    private static QuizQuestionActivity begin(Intent intent, String info) {
        QuizQuestionActivity q = start(QuizQuestionActivity.class, intent);
        // The start dialog must open with the given text before OK is pressed and the quiz begins.
        assertTrue(text(dialog(), R.id.tvGameStartingMessage).startsWith(info));
        dialog().findViewById(R.id.btnGameOK).performClick();
        return q;
    }

    private static Intent quiz(String parent, String set, String count, String subject) {
        // Every extra is passed as a string, including setNumber and count.
        return new Intent(app(), QuizQuestionActivity.class).putExtra("parent", parent)
                .putExtra("setNumber", set).putExtra("count", count).putExtra("subject", subject);
    }

    /** The option with this letter (options are shuffled). */
    private static TextView option(Activity a, char letter) {
        for (int id : new int[]{R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4}) {
            TextView t = a.findViewById(id);
            // Options begin with their letter, so the first character finds an option wherever the
            // shuffle put it; if none matches, the test fails with that letter.
            if (t.getText().charAt(0) == letter) return t;
        }
        throw new AssertionError(letter);
    }

    private static void answer(Activity a, String letters) {
        for (char c : letters.toCharArray()) {
            option(a, c).performClick();
            // Each answer waits 2 s so the screen has moved to the next question before the next
            // letter is looked up.
            wait(2);
        }
    }

    private static int fill(View v) {
        // The drawable resource a background was made from tells the highlight state of an option
        // or the lock state of an icon.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof AlertDialog ? ((AlertDialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void wait(int seconds) {
        // Advances the main looper's clock, so the quiz timer and delayed moves run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** MockTests.db rows as "score,percentage,status;". */
    private static String rows() {
        StringBuilder s = new StringBuilder();
        try (MockTestDatabase db = new MockTestDatabase(app()); Cursor c = db.getAllTests()) {
            while (c.moveToNext()) s.append(String.join(",", c.getString(2), c.getString(3), c.getString(4))).append(';');
        }
        return s.toString();
    }

    private static void store(String rows) {
        try (MockTestDatabase db = new MockTestDatabase(app())) {
            // Row i gets id i and name Mock Test 0(i+1); each row needs all three comma-separated
            // fields, or the f indexing fails.
            String[] r = rows.split(";");
            for (int i = 0; i < r.length; i++) {
                String[] f = r[i].split(",");
                db.insertTest(String.valueOf(i), "Mock Test 0" + (i + 1), f[0], f[1], f[2]);
            }
        }
    }

    private static ViewGroup listRows() {
        // Opening the list screen runs its database sync before the rows are read.
        MockTestsActivity list = start(MockTestsActivity.class, new Intent(app(), MockTestsActivity.class));
        return list.findViewById(R.id.rvMockTests);
    }

    @Test
    public void todaysTestMarksSkipsGoesBackTimesOutAndShowsResult() throws Exception {
        // a document whose text is "question" stays out
        tree("{'Todays Questions':" + questions(4).replace("'Q4'", "'question'") + "}");
        // Of the four questions, the one whose text is question is dropped, so the start text
        // counts 3.
        QuizQuestionActivity a = begin(quiz("todaysquestions", "0", "0", "Todays Questions"), "You have 3' Questions");
        TextView right = option(a, 'B');
        right.performClick();
        right.performClick(); // a second tap counts nothing and moves on once
        // A right answer fills the tapped option with the primary colour.
        assertEquals(R.drawable.fillprimarycolor_tv, fill(right));
        wait(2);
        assertEquals("2/3", text(a, R.id.btnQuesionNumber));
        TextView wrong = option(a, 'C');
        wrong.performClick();
        // A wrong tap fills that option with the accent colour and also reveals the right option
        // in primary.
        assertEquals(R.drawable.fillaccentcolor_tv, fill(wrong));
        assertEquals(R.drawable.fillprimarycolor_tv, fill(option(a, 'B')));
        wait(2);
        assertEquals("3/3", text(a, R.id.btnQuesionNumber));

        // Previous returns to question 2 with no highlight; Skip then reveals its answer, and 2 s
        // later the screen is back at 3/3.
        a.findViewById(R.id.btnPrevious).performClick();
        assertEquals(R.drawable.roundcorner_tv, fill(option(a, 'B')));
        a.findViewById(R.id.btnSkip).performClick();
        assertEquals(R.drawable.fillprimarycolor_tv, fill(option(a, 'B')));
        wait(2);
        assertEquals("3/3", text(a, R.id.btnQuesionNumber));

        wait(63); // time is up: the answer shows, 2 s later the quiz ends
        assertEquals(R.drawable.fillprimarycolor_tv, fill(option(a, 'B')));
        wait(2);
        AlertDialog result = dialog();
        // The result must read correct 1, wrong 1, skipped 2, previous 1, with score text 00.
        assertEquals("1 1 2 1 00", String.join(" ", text(result, R.id.tvCorrect), text(result, R.id.tvWrong),
                text(result, R.id.tvSkipped), text(result, R.id.tvPrevious), text(result, R.id.tvScore)));
    }

    @Test
    public void todaysTestOpenedOfflineStartsWhenBackOnlineAndQuitShowsOneResult() throws Exception {
        tree("{'Todays Questions':" + questions(2) + "}");
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network makes the screen open offline, with no quiz started.
        network.setActiveNetworkInfo(null);
        ActivityController<QuizQuestionActivity> c = Robolectric.buildActivity(QuizQuestionActivity.class,
                quiz("todaysquestions", "0", "0", "Todays Questions")).setup();
        idle();
        network.setActiveNetworkInfo(online);
        // After the network is restored, cycling through restart and resume makes the screen check
        // again and show its start dialog.
        c.pause().stop().restart().resume();
        idle();
        dialog().findViewById(R.id.btnGameOK).performClick();
        QuizQuestionActivity a = c.get();
        assertEquals("1/2", text(a, R.id.btnQuesionNumber));
        wait(3);
        // Three seconds after OK the timer shows 57, counting down from 60.
        assertEquals("57", text(a, R.id.btnTimer));
        String question = text(a, R.id.tvQuesion);
        AlertDialog info = dialog();
        c.pause().stop().restart().resume(); // back from another app: the quiz goes on as it was
        idle();
        assertEquals(question + " 1/2", text(a, R.id.tvQuesion) + " " + text(a, R.id.btnQuesionNumber));
        // The same dialog object is still the latest, so resuming did not show a new start dialog.
        assertEquals(info, dialog());

        a.onBackPressed();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int results = 0;
        // Result dialogs are recognised by their tvCorrect view; quitting must show exactly one.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tvCorrect) != null) results++;
        assertEquals(1, results);
    }

    @Test
    public void todaysTestWithoutUsableQuestionsSaysSomethingWentWrong() throws Exception {
        tree("{'Todays Questions':" + questions(1).replace("'Q1'", "'question'") + "}");
        start(QuizQuestionActivity.class, quiz("todaysquestions", "0", "0", "Todays Questions"));
        // The only question is filtered out, leaving none, so an error dialog replaces the quiz.
        assertEquals("Something Went Wrong Please try again later", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void mockTestsListOpensUnlockedTestWhoseResultStoresScoreAndUnlocksNext() throws Exception {
        mocks(10, 5, 5);
        ViewGroup rows = listRows();
        View first = rows.getChildAt(0);
        // Only the first test starts unlocked; its label shows score over question count, here
        // 0/10.
        assertEquals(R.drawable.iconunlocked70, fill(first.findViewById(R.id.ivSubjectIcon2)));
        assertEquals("0/10", text(first, R.id.tvLocked));
        assertEquals(R.drawable.iconlocked70, fill(rows.getChildAt(1).findViewById(R.id.ivSubjectIcon2)));
        assertEquals("Locked", text(rows.getChildAt(2), R.id.tvLocked));
        // A locked row only shows a toast and starts nothing.
        rows.getChildAt(1).performClick();
        assertEquals("The Level is locked", ShadowToast.getTextOfLatestToast());
        first.performClick();
        Intent opened = next((Activity) first.getContext());
        assertEquals(QuizQuestionActivity.class.getName(), opened.getComponent().getClassName());
        // A mock launch carries parent MockTestActivity, the zero-based set index and the test
        // name as subject.
        assertEquals("MockTestActivity 0 Mock Test 01", String.join(" ", opened.getStringExtra("parent"),
                opened.getStringExtra("setNumber"), opened.getStringExtra("subject")));

        // The 10-question test grants 2 lives; the 5-question tests below grant 1.
        QuizQuestionActivity q = begin(opened, "You have '2' lifes to solve '10'");
        wait(65); // time is up on the first question: one life, counted once in the result
        assertEquals("1", text(q, R.id.btnLifes));
        // Each right answer adds 100, so two give 200.
        answer(q, "BB");
        assertEquals("200", text(q, R.id.btnScore));
        answer(q, "BBBBBBB");
        AlertDialog result = dialog();
        // Nine right answers give 900; the timed-out question is the single wrong answer, and 1
        // life remains.
        assertEquals("900 1 1", String.join(" ", text(result, R.id.tvGameScore), text(result, R.id.tvGameWrong), text(q, R.id.btnLifes)));
        assertTrue(text(result, R.id.tvGameMessage).startsWith("Congrats! Level Completed"));
        assertEquals("Level Unlocked", ShadowToast.getTextOfLatestToast());
        // Nine of ten right is 90 percent: the finished test stores 900 and 90, and the next
        // test's row becomes unlocked.
        assertEquals("900,90,unlocked;0,0,unlocked;0,0,locked;", rows());
        result.findViewById(R.id.btnGameRetry).performClick(); // "Next mock"
        Intent nextMock = next(q);
        // After a pass the retry button opens the next mock: set 1, Mock Test 02, and count 3 for
        // the three tests.
        assertEquals("Mock Test 02 1 3", String.join(" ", nextMock.getStringExtra("subject"),
                nextMock.getStringExtra("setNumber"), nextMock.getStringExtra("count")));
    }

    @Test
    public void mockEndsAtNoLivesKeepsHigherStoredScoreAndLastTestCompletesAll() throws Exception {
        mocks(5, 5);
        store("900,90,unlocked;0,0,unlocked");
        // Count 2 means two tests exist, so set 1 is the last one.
        QuizQuestionActivity q = begin(quiz("MockTestActivity", "0", "2", "Mock Test 01"), "You have '1' lifes");
        // B is right and D is wrong; the wrong answer uses the one life, ending the quiz lost at
        // 100.
        answer(q, "BD");
        AlertDialog result = dialog();
        assertEquals("0", text(q, R.id.btnLifes));
        assertTrue(text(result, R.id.tvGameMessage).startsWith("You Have Lost"));
        assertEquals("100", text(result, R.id.tvGameScore));
        // The stored 900 beats 100, so the row keeps it and nothing more is unlocked.
        assertEquals("900,90,unlocked;0,0,unlocked;", rows());
        result.findViewById(R.id.btnGameRetry).performClick(); // without lives: the same test again
        assertEquals("0", next(q).getStringExtra("setNumber"));

        q = begin(quiz("MockTestActivity", "1", "2", "Mock Test 02"), "You have '1' lifes");
        answer(q, "B");
        // Back followed by confirming quits with a left-early result instead of a level result.
        q.onBackPressed();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        result = dialog();
        assertTrue(text(result, R.id.tvGameMessage).startsWith("You Have Left Mock Test"));
        result.findViewById(R.id.btnGameRetry).performClick(); // left early: the same test again
        assertEquals("1", next(q).getStringExtra("setNumber"));

        q = begin(quiz("MockTestActivity", "1", "2", "Mock Test 02"), "You have '1' lifes");
        // Five right answers on the last test give 500 at 100 percent, the all-complete message
        // and no retry button.
        answer(q, "BBBBB");
        result = dialog();
        assertTrue(text(result, R.id.tvGameMessage).startsWith("Congrats! You have Completed All Mock Tests"));
        assertEquals(View.GONE, result.findViewById(R.id.btnGameRetry).getVisibility());
        assertEquals("900,90,unlocked;500,100,unlocked;", rows());
    }

    @Test
    public void listSyncKeepsUnlockedScoreAndLocksTestsAddedRemotely() throws Exception {
        mocks(5, 5, 5, 5);
        // Local rows exist for two of the four remote tests, and the unlocked one keeps its score.
        store("300,60,unlocked;0,0,locked");
        ViewGroup rows = listRows();
        // The sync adds the two missing tests as locked rows and leaves the existing second row
        // locked.
        assertEquals("300,60,unlocked;0,0,locked;0,0,locked;0,0,locked;", rows());
        // The label shows score divided by 100 over the question count, so 300 on a 5-question
        // test shows 3/5.
        assertEquals("3/5", text(rows.getChildAt(0), R.id.tvLocked));
        assertEquals("Locked", text(rows.getChildAt(3), R.id.tvLocked));
    }
}
