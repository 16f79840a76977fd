// Stand-in for Firebase's RemoteMessage (short name c.b.c.r.b_2): c_4 the extras, k() the
// notification part (a title = extra "title", b body = extra "body"; null when the extras carry
// neither, as for a message with only a data payload).
package c.b.c.r;

import android.os.Bundle;

public class b_2 {

    public final Bundle c_4;
    private final Notification notification;

    public b_2(Bundle extras) {
        this.c_4 = extras;
        this.notification = extras.containsKey("title") || extras.containsKey("body")
                ? new Notification(extras.getString("title"), extras.getString("body")) : null;
    }

    public Notification k() {
        return notification;
    }

    public static class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
