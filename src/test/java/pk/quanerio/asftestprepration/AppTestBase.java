package pk.quanerio.asftestprepration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import com.google.firebase.database.FirebaseDatabase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: a fresh database tree per test, the main looper, started activities. The
 * screen is tall, so that a list lays out every row of a test's tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public abstract class AppTestBase {

    @Before
    public void emptyDatabase() {
        System.clearProperty("database.json");
        FirebaseDatabase.reset();
    }

    @After
    public void dropDatabase() {
        emptyDatabase();
    }

    /** Starts the database stand-in on this JSON tree (single quotes stand for double ones). */
    public static void tree(String json) throws Exception {
        File file = File.createTempFile("tree", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), json.replace('\'', '"'));
        System.setProperty("database.json", file.getPath());
        FirebaseDatabase.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity as the system does and lets the database answer. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
