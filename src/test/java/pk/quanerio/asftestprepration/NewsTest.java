/*
 * Checks the list and detail screens fed from Firebase: current jobs, news headlines, news updates
 * and monthly current affairs, plus how dates and month numbers become shown names. Each test
 * seeds the database through tree, starts an activity, then reads its ListView adapters, TabLayout
 * tabs and WebView loads through Robolectric shadows. Tapping a row with tapRow returns the Intent
 * the activity started, and later steps often pass it to start to open the next screen. Tests that
 * keep an ActivityController write to the database again after destroy, to check the screen no
 * longer reacts.
 */
package pk.quanerio.asftestprepration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.database.FirebaseDatabase;
import pk.quanerio.asftestprepration.Activities.CurrentJobsActivity;
import pk.quanerio.asftestprepration.Activities.DailyCurrentAffairs;
import pk.quanerio.asftestprepration.Activities.DailyNewsHeadlines;
import pk.quanerio.asftestprepration.Activities.DailyNewsHeadlinesDetail;
import pk.quanerio.asftestprepration.Activities.NewsUpdates;
import pk.quanerio.asftestprepration.Activities.SingleJobAdvertisementActivity;
import pk.quanerio.asftestprepration.Activities.SingleMonthCurrentAffairs;
import pk.quanerio.asftestprepration.Activities.singleDayAffairsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 11, 12, 13 (current jobs, headlines, news updates, current affairs) and the date naming. */
public class NewsTest extends AppTestBase {

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Rows are read from the adapter, not from drawn views, so rows off screen are included,
        // in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    private static Intent tapRow(Activity activity, ListView list, int position) {
        // The row view is null and the id equals the position, so the activity's item listener
        // must work from the position alone.
        list.performItemClick(null, position, position);
        return next(activity);
    }

    private static String tab(TabLayout tabLayout, int i) {
        return tabLayout.getTabAt(i).getText().toString();
    }

    @Test
    public void currentJobsTabsPagesAndAdvertisement() throws Exception {
        // Firebase returns children in key order, FPSC before NTS and Clerk before Driver; the
        // assertions below expect tabs and rows in the reverse order.
        tree("{'Current Jobs': {'FPSC': {'Clerk': 'http://jobs.example/clerk', 'Driver': 'http://jobs.example/driver'},"
                + " 'NTS': {'Teacher': 'http://jobs.example/teacher'}}}");
        CurrentJobsActivity activity = start(CurrentJobsActivity.class, new Intent());
        // An extra idle lets the pager build its pages after the data arrives, before their child
        // views are read.
        idle();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("NTS", tab(activity.tabLayout, 0));
        assertEquals("FPSC", tab(activity.tabLayout, 1));
        // Each pager child holds its own ListView: child 0 belongs to the first tab, child 1 to
        // the second.
        assertEquals(Arrays.asList("Teacher"), rows(activity.viewPager.getChildAt(0).findViewById(R.id.currentJobsListView)));
        ListView fpsc = activity.viewPager.getChildAt(1).findViewById(R.id.currentJobsListView);
        assertEquals(Arrays.asList("Driver", "Clerk"), rows(fpsc));
        // Adding a company through the database triggers a second delivery to the same listener.
        FirebaseDatabase.getInstance().getReference().child("Current Jobs/PPSC/Guard").setValue("http://jobs.example/guard");
        idle();
        assertEquals(3, activity.tabLayout.getTabCount()); // a later delivery replaces the tabs

        // Selecting a tab must move the pager to the same index and leave that page visible.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.viewPager.getChildAt(1).getVisibility());

        // Row 1 of the reversed FPSC list is Clerk, so the Intent must carry Clerk's title and
        // link.
        Intent job = tapRow(activity, fpsc, 1);
        assertEquals(SingleJobAdvertisementActivity.class.getName(), job.getComponent().getClassName());
        SingleJobAdvertisementActivity ad = start(SingleJobAdvertisementActivity.class, job);
        assertEquals("Clerk", ad.getTitle().toString());
        // The advertisement screen loads the job link as a URL, not as inline HTML.
        assertEquals("http://jobs.example/clerk", shadowOf(ad.webView).getLastLoadedUrl());
    }

    @Test
    public void newsHeadlinesDatesDetailTabsAndTextSize() throws Exception {
        // Dates are stored in ISO form and shown as day, full month name and year, newest first.
        tree("{'News Headlines': {'2020-03-07': {'World': '<p>world news</p>', 'Sports': '<p>sports news</p>'},"
                + " '2020-03-08': {'Local': '<p>local news</p>'}}}");
        DailyNewsHeadlines list = start(DailyNewsHeadlines.class, new Intent());
        assertEquals(Arrays.asList("08 March 2020", "07 March 2020"), rows(list.listView));
        Intent open = tapRow(list, list.listView, 1);
        // The detail Intent carries the stored ISO key, not the shown text.
        assertEquals("2020-03-07", open.getStringExtra("date"));

        // A date with no headlines builds no page, and the menu tap must still not fail.
        DailyNewsHeadlinesDetail empty = start(DailyNewsHeadlinesDetail.class, new Intent().putExtra("date", "2020-03-09"));
        shadowOf(empty).clickMenuItem(R.id.increase_textsize); // no page yet: nothing to resize

        // The controller is kept so the screen can be destroyed later and checked for stopped
        // updates.
        ActivityController<DailyNewsHeadlinesDetail> controller = Robolectric.buildActivity(DailyNewsHeadlinesDetail.class, open).setup();
        idle();
        DailyNewsHeadlinesDetail detail = controller.get();
        assertEquals("07 March 2020", detail.getTitle().toString());
        assertEquals(2, detail.tabLayout.getTabCount());
        // Detail tabs keep the database key order, Sports then World, unlike the reversed date
        // list.
        assertEquals("Sports", tab(detail.tabLayout, 0));
        assertEquals("World", tab(detail.tabLayout, 1));
        WebView first = detail.viewPager.getChildAt(0).findViewById(R.id.wvDailyNewsHeadlinesDetail);
        // The page is loaded as data with a base URL; the stored HTML must end the loaded markup,
        // so anything the activity adds comes before it.
        assertTrue(shadowOf(first).getLastLoadDataWithBaseURL().data.endsWith("<p>sports news</p>"));
        WebView second = detail.viewPager.getChildAt(1).findViewById(R.id.wvDailyNewsHeadlinesDetail);
        assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.endsWith("<p>world news</p>"));

        // the size changes the shown (first) tab's page
        DailyNewsHeadlinesDetail.fontSize = 15;
        // fontSize is static and carries over between screens, so it is reset first; one increase
        // from 15 gives 16.
        shadowOf(detail).clickMenuItem(R.id.increase_textsize);
        assertEquals(16, first.getSettings().getDefaultFontSize());
        // Three more increases would reach 19, but the size stops at 18, the upper bound.
        for (int i = 0; i < 3; i++) shadowOf(detail).clickMenuItem(R.id.increase_textsize);
        assertEquals(18, first.getSettings().getDefaultFontSize());
        // Five decreases from 18 would reach 13, but the size stops at 14, the lower bound.
        for (int i = 0; i < 5; i++) shadowOf(detail).clickMenuItem(R.id.decrease_textsize);
        assertEquals(14, first.getSettings().getDefaultFontSize());

        FirebaseDatabase.getInstance().getReference().child("News Headlines/2020-03-07/Local").setValue("<p>local news</p>");
        idle();
        assertEquals(3, detail.tabLayout.getTabCount()); // a later delivery replaces the tabs
        // Destroying the screen must detach its database listener, so the next write leaves the
        // tab count at 3.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference().child("News Headlines/2020-03-07/Crime").setValue("<p>crime news</p>");
        idle();
        assertEquals(3, detail.tabLayout.getTabCount()); // closed: no longer told
    }

    @Test
    public void headlineMonthNamesAndLaterDates() throws Exception {
        // Month 13 has no name and is expected to show as the number 13.
        String[] names = {"January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December", "13"};
        StringBuilder json = new StringBuilder("{'News Headlines': {");
        List<String> expected = new ArrayList<>();
        for (int m = 1; m <= 13; m++) {
            // Builds keys 2019-01-05 to 2019-13-05, each with a plain string value; %02d pads
            // months below ten.
            json.append(m > 1 ? ", " : "").append(String.format("'2019-%02d-05': 'x'", m));
            // Inserting at index 0 reverses the build order, giving the newest-first order the
            // list must show.
            expected.add(0, "05 " + names[m - 1] + " 2019");
        }
        tree(json.append("}}").toString());
        DailyNewsHeadlines activity = start(DailyNewsHeadlines.class, new Intent());
        assertEquals(expected, rows(activity.listView));

        // a date added later shows once at the top, every other date still once
        FirebaseDatabase.getInstance().getReference().child("News Headlines").child("2020-01-09").setValue("x");
        idle();
        expected.add(0, "09 January 2020");
        assertEquals(expected, rows(activity.listView));
        // Row 0 is now the new date, and its Intent carries the ISO key.
        assertEquals("2020-01-09", tapRow(activity, activity.listView, 0).getStringExtra("date"));
    }

    @Test
    public void newsUpdatesStripsListedClasses() throws Exception {
        // Port 0 lets the system pick a free port; the server answers on its own threads while the
        // test thread idles the looper.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each page holds two divs whose exact class strings, extra spaces included, the
            // activity removes, plus a story paragraph naming the requested path.
            byte[] page = ("<html><body><div class=\"mb-4  border-b  border-b-grey-default  border-b-solid\">SITE HEADER</div>"
                    + "<div class=\"js-ad  clearfix    h-mobileleaderboard\">AD SLOT</div>"
                    + "<p class=\"story\">Story of " + exchange.getRequestURI().getPath() + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Giving the exact byte length makes the server send a fixed-length body instead of
            // chunked encoding.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            tree("{'News Updates': {'Pakistan': '" + base + "/pakistan', 'World': '" + base + "/world'}}");
            ActivityController<NewsUpdates> controller = Robolectric.buildActivity(NewsUpdates.class, new Intent()).setup();
            idle();
            NewsUpdates activity = controller.get();
            assertEquals(2, activity.tabLayout.getTabCount());
            assertEquals("World", tab(activity.tabLayout, 1));
            WebView world = activity.viewPager.getChildAt(1).findViewById(R.id.webViewNewsUpdates);
            // The page is fetched off the main thread, so the test polls for up to 10 s and idles
            // each round to run posted results.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(world).getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            // The tab's URL is the base of the loaded data, so relative links in the page resolve
            // against the source site.
            assertEquals(base + "/world", shadowOf(world).getLastLoadDataWithBaseURL().baseUrl);
            String html = shadowOf(world).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("Story of /world"));
            // Both removed blocks must be gone while the story stays.
            assertFalse(html.contains("SITE HEADER"));
            assertFalse(html.contains("AD SLOT"));

            FirebaseDatabase.getInstance().getReference().child("News Updates/Sports").setValue(base + "/sports");
            idle();
            assertEquals(3, activity.tabLayout.getTabCount()); // a later delivery replaces the tabs
            controller.pause().stop().destroy();
            FirebaseDatabase.getInstance().getReference().child("News Updates/Business").setValue(base + "/business");
            idle();
            assertEquals(3, activity.tabLayout.getTabCount()); // closed: no longer told
        } finally {
            // Stopping with delay 0 frees the port even when an assertion above failed.
            server.stop(0);
        }
    }

    @Test
    public void currentAffairsMonthsNewestFirstToDay() throws Exception {
        // Keys are month numbers counted from January 2019; 61 is expected to stay unnamed.
        tree("{'Daily Current Affairs': {'1': {'01 Jan': 'a'}, '2': {'01 Feb': '<p>first</p>', '02 Feb': '<p>second</p>'},"
                + " '10': {'01 Oct': 'c'}, '13': {'01 Jan': 'd'}, '60': {'01 Dec': 'e'}, '61': {'01 Jan': 'f'}}}");
        DailyCurrentAffairs months = start(DailyCurrentAffairs.class, new Intent());
        // Month n shows as month ((n - 1) mod 12) + 1 of year 2019 + (n - 1) / 12, so 13 is
        // January 2020 and 60 is December 2023; numbers sort newest first, and 61 is shown raw.
        assertEquals(Arrays.asList("61", "December 2023", "January 2020", "October 2019", "February 2019", "January 2019"),
                rows(months.listView));
        Intent month = tapRow(months, months.listView, 4);
        // Row 4 is February 2019, and its Intent carries the raw key 2 as number.
        assertEquals("2", month.getStringExtra("number"));

        SingleMonthCurrentAffairs days = start(SingleMonthCurrentAffairs.class, month);
        assertEquals("February 2019", days.getTitle().toString());
        // Days within a month are listed in reverse key order.
        assertEquals(Arrays.asList("02 Feb", "01 Feb"), rows(days.listView));
        Intent day = tapRow(days, days.listView, 1);
        assertEquals(singleDayAffairsActivity.class.getName(), day.getComponent().getClassName());

        singleDayAffairsActivity page = start(singleDayAffairsActivity.class, day);
        assertEquals("01 Feb", page.getTitle().toString());
        // Row 1 is 01 Feb, whose stored HTML must end the page the day screen loads.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.endsWith("<p>first</p>"));
    }
}
