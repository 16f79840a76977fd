/*
 * Robolectric tests that drive the browsing screens against a JSON tree written per test. Each
 * test builds a tree, opens an activity, reads rows from a ListView adapter or from RecyclerView
 * TextViews, taps a row, and then follows the intent that was started into the next screen. The
 * helpers are chained: opened checks the started intent, and into starts that intent so its extras
 * carry over. The checks cover list order, excluded keys, the extras each screen passes, answer
 * spelling and the text size bounds of 14 to 18.
 */
package pk.quanerio.asftestprepration;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

import pk.quanerio.asftestprepration.Activities.*;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Jobs 5, 6, 9, 10, 14, 15: browsing screens and their rules. */
public class BrowseTest extends AppTestBase {

    /**
     * Builds a question object in single quotes, which tree turns into double quotes; the options
     * are always a to d, and only the question and answer vary.
     */
    static String q(String question, String answer) {
        return "{'question':'" + question + "','option1':'a','option2':'b','option3':'c','option4':'d','answer':'" + answer + "'}";
    }

    /**
     * Extras are key and value pairs in order; for example, ("subject", "S", "setNumber", "1")
     * puts two string extras. An odd count reads past the array's end and throws.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(type, intent);
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so a second call sees
     * the next one; if nothing was started, the null intent fails on getComponent.
     */
    static Intent opened(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the adapter's items, not the views, so rows that are not laid out are still counted.
     */
    static List<String> rows(Activity activity, int id) {
        ListAdapter adapter = ((ListView) activity.findViewById(id)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(String.valueOf(adapter.getItem(i)));
        return rows;
    }

    /**
     * Clicks by position, which reaches the activity's OnItemClickListener with that index.
     */
    static void tap(Activity activity, int list, int row) {
        shadowOf((ListView) activity.findViewById(list)).performItemClick(row);
    }

    /**
     * Fails unless the source started this class, then starts it with the same intent, extras
     * included.
     */
    static <T extends Activity> T into(Activity from, Class<T> type) {
        return start(type, opened(from, type));
    }

    /** Texts of the views with this id under root in screen order (RecyclerView rows). */
    static List<String> texts(View root, int id, List<String> found) {
        // Visits views depth first in child order, so the texts come in layout order; any view
        // with the id is taken to be a TextView.
        if (root.getId() == id) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), id, found);
        return found;
    }

    static List<String> texts(Activity activity, int root, int id) {
        return texts(activity.findViewById(root), id, new ArrayList<>());
    }

    @Test
    public void quizMoodListsSubjectsSetsAndAnsweredQuestions() throws Exception {
        // English has sets "1" and "2" plus "icon"; set 2 holds a question whose text is literally
        // "question".
        tree("{'Quiz Mood':{'English':{'1':{'q1':" + q("One?", "x") + "},'2':{'q1':" + q("First?", "a")
                + ",'q2':" + q("question", "b") + ",'q3':" + q("Last?", "c") + "},'icon':'i'}}}");
        QuizMoodActivity mood = open(QuizMoodActivity.class);
        assertEquals(asList("English"), texts(mood, R.id.rvQuizMood, R.id.tvQuizSubjectName));
        // performClick hits the first view with this id, which is the only row, English.
        mood.findViewById(R.id.constraintLayoutQuizMoodSingleItem).performClick();
        SelectPaperNumberActivty sets = into(mood, SelectPaperNumberActivty.class);
        assertEquals(asList("Set 1", "Set 2"), texts(sets, R.id.rvSelectPaperNumber, R.id.btnPaperNumber));
        // The first button in the grid is "Set 1".
        sets.findViewById(R.id.btnPaperNumber).performClick();
        TestPreparationPaperView paper = into(sets, TestPreparationPaperView.class);
        // Set 1 of 2 reads the set counted from the end ("2"), reversed, without "question" entries.
        assertEquals("English Set 1", paper.getTitle().toString());
        assertEquals(asList("Last?", "First?"), texts(paper, R.id.rvTestPreparationPaperView, R.id.tvTestQuestion));
        // Answers show with an "Ans: " prefix, in the same reversed order as the questions.
        assertEquals(asList("Ans: c", "Ans: a"), texts(paper, R.id.rvTestPreparationPaperView, R.id.tvTestAns));
    }

    @Test
    public void paperSpellsOutBothAndAllOfTheAboveInSizes14To18() throws Exception {
        // The four answers differ only in case and wording, to test which forms are rewritten.
        tree("{'Quiz Mood':{'S':{'1':{'q1':" + q("q1", "All of the above") + ",'q2':" + q("q2", "all of the above")
                + ",'q3':" + q("q3", "both of the above") + ",'q4':" + q("q4", "BOTH") + "}}}}");
        // Opened directly with extras rather than through the set grid, so no earlier screen is
        // needed.
        TestPreparationPaperView paper = open(TestPreparationPaperView.class, "subject", "S", "setNumber", "1", "count", "1");
        // The rows are reversed, q4 first: "BOTH" and "both of the above" give a,b; "all of the
        // above" in lower case stays as written; "All of the above" gives a,b,c.
        assertEquals(asList("Ans: a,b", "Ans: a,b", "Ans: all of the above", "Ans: a,b,c"),
                texts(paper, R.id.rvTestPreparationPaperView, R.id.tvTestAns));
        // Four increases are enough to reach the cap, and the last one gives the toast.
        for (int i = 0; i < 4; i++) shadowOf(paper).clickMenuItem(R.id.increase_textsize);
        assertEquals("Maximum Size", getTextOfLatestToast());
        View rv = paper.findViewById(R.id.rvTestPreparationPaperView);
        // Runs the queued rebinding so that the rows show the new size before it is read.
        shadowOf(android.os.Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(18f, rv.<TextView>findViewById(R.id.tvTestAns).getTextSize(), 0.01); // sp = px at mdpi
        // Five decreases from the maximum reach the floor, and the toast keeps its spelling as
        // shown.
        for (int i = 0; i < 5; i++) shadowOf(paper).clickMenuItem(R.id.decrease_textsize);
        assertEquals("Mimimum Size", getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(14f, rv.<TextView>findViewById(R.id.tvTestQuestion).getTextSize(), 0.01);
    }

    @Test
    public void testPreparationOpensTheQuizOfATappedSet() throws Exception {
        // The set values are placeholders; only the keys count, and "icon" is not a set, so
        // Computer has 2 sets.
        tree("{'Quiz Mood':{'Computer':{'1':{'q1':'x'},'2':{'q1':'x'},'icon':'i'}}}");
        PreprationActivity prep = open(PreprationActivity.class);
        assertEquals(asList("Computer"), texts(prep, R.id.rvQuizMood, R.id.tvQuizSubjectName));
        prep.findViewById(R.id.constraintLayoutQuizMoodSingleItem).performClick();

        SingleSubjectQuizSetActivity sets = into(prep, SingleSubjectQuizSetActivity.class);
        assertEquals(asList("Set 1", "Set 2"), texts(sets, R.id.rvSingleSubjectQuizSet, R.id.btnPaperNumber));
        sets.findViewById(R.id.btnPaperNumber).performClick();
        Intent quiz = opened(sets, QuizQuestionActivity.class);
        // The parent extra is "QuizMood" with no space, unlike the database node "Quiz Mood".
        assertEquals("QuizMood", quiz.getStringExtra("parent"));
        assertEquals("1", quiz.getStringExtra("setNumber"));
        // "2" counts the sets without "icon", although the node has three children.
        assertEquals("2", quiz.getStringExtra("count"));
        assertEquals("Computer", quiz.getStringExtra("subject"));
    }

    @Test
    public void syllabusListsTopicsAndShowsOneAsHtml() throws Exception {
        // Each topic's value is an HTML string that is shown later as the page.
        tree("{'Syllabus':{'ASI':'<p>Maths</p>','Constable':'<b>GK</b>'}}");
        SyllabusActivity top = open(SyllabusActivity.class);
        // Rows follow the database's key order.
        assertEquals(asList("ASI", "Constable"), rows(top, R.id.lvSyllabus));
        tap(top, R.id.lvSyllabus, 1);
        // The top screen only passes its node name on as "parent"; the list is checked by opening
        // SyllabusList directly.
        assertEquals("Syllabus", opened(top, SyllabusList.class).getStringExtra("parent"));

        SyllabusList list = open(SyllabusList.class, "parent", "Syllabus", "name", "");
        assertEquals(asList("ASI", "Constable"), rows(list, R.id.lvSyllabusList));
        tap(list, R.id.lvSyllabusList, 1);
        singleDayAffairsActivity page = into(list, singleDayAffairsActivity.class);
        assertEquals("Constable", page.getTitle().toString());
        WebView web = page.findViewById(R.id.wvDailyAffairs);
        // endsWith allows for text placed before the topic's HTML in the loaded data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<b>GK</b>"));
    }

    @Test
    public void pageTextSizeStaysBetween14And18() {
        // No tree is needed, because the page text comes from the extras.
        singleDayAffairsActivity page = open(singleDayAffairsActivity.class, "title", "t", "data", "d");
        WebView web = page.findViewById(R.id.wvDailyAffairs);
        for (int i = 0; i < 4; i++) shadowOf(page).clickMenuItem(R.id.increase_textsize);
        assertEquals("Maximum Size", getTextOfLatestToast());
        // The size is read from the WebView's default font size setting.
        assertEquals(18, web.getSettings().getDefaultFontSize());
        for (int i = 0; i < 5; i++) shadowOf(page).clickMenuItem(R.id.decrease_textsize);
        assertEquals("Mimimum Size", getTextOfLatestToast());
        assertEquals(14, web.getSettings().getDefaultFontSize());
    }

    @Test
    public void oneLinerOpensTheSubjectsListUnderOneLiner() throws Exception {
        tree("{'One Liner':{'English':{'Idioms':'<p>i</p>'},'Urdu':{'Poets':'p'}}}");
        OneLinerSelectSubject subjects = open(OneLinerSelectSubject.class);
        assertEquals(asList("English", "Urdu"), rows(subjects, R.id.lvOneLinerSelectSubject));
        tap(subjects, R.id.lvOneLinerSelectSubject, 0);
        // Tapping English opens the same list screen used for the syllabus, now listing English's
        // children.
        SyllabusList list = into(subjects, SyllabusList.class);
        assertEquals(asList("Idioms"), rows(list, R.id.lvSyllabusList));
    }

    @Test
    public void pastPapersGoFromServiceToDepartmentToPaper() throws Exception {
        tree("{'PastPapers':{'ASF':{'Inspector':{'Paper 2019':'<p>q</p>'},'Sepoy':{'P':'p'}},'FPSC':{'X':{'P':'p'}}}}");
        // With no "serviceName" extra, the screen hands over to the service list and finishes.
        PastPapersActivity entry = open(PastPapersActivity.class);
        opened(entry, PastPaperSelectTestingService.class);
        assertTrue(entry.isFinishing());

        PastPaperSelectTestingService services = open(PastPaperSelectTestingService.class);
        assertEquals(asList("ASF", "FPSC"), rows(services, R.id.lvPastPaperSelectTestingSerive));
        tap(services, R.id.lvPastPaperSelectTestingSerive, 0);
        PastPaperSelectDepartment depts = into(services, PastPaperSelectDepartment.class);
        assertEquals(asList("Inspector", "Sepoy"), rows(depts, R.id.lvPastPaperSelectDepartment));
        tap(depts, R.id.lvPastPaperSelectDepartment, 0);
        // into carries the service and department extras that select the Inspector papers.
        PastPapersActivity papers = into(depts, PastPapersActivity.class);
        assertEquals(asList("Paper 2019"), rows(papers, R.id.lvPastPapers));
        tap(papers, R.id.lvPastPapers, 0);
        // The page gets the paper's key as its title and the paper's stored value as its data.
        Intent toPage = opened(papers, singleDayAffairsActivity.class);
        assertEquals("Paper 2019", toPage.getStringExtra("title"));
        assertEquals("<p>q</p>", toPage.getStringExtra("data"));
    }

    @Test
    public void asfActOpensASection() throws Exception {
        tree("{'ASF Act':{'Section 1':'<p>one</p>','Section 2':'<p>two</p>'}}");
        ASFActActivity act = open(ASFActActivity.class);
        assertEquals(asList("Section 1", "Section 2"), rows(act, R.id.lvASFAct));
        tap(act, R.id.lvASFAct, 1);
        // The section's key and HTML value are passed straight to the page as title and data.
        Intent toPage = opened(act, singleDayAffairsActivity.class);
        assertEquals("Section 2", toPage.getStringExtra("title"));
        assertEquals("<p>two</p>", toPage.getStringExtra("data"));
    }
}
