// Stand-in for AndroidX's NotificationCompat.Builder (short name b.i.e.h): hands what the code sets
// (N.icon, title, text, auto cancel, sound, f content intent, l priority) on to
// android.app.Notification.Builder.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class h {

    public final Context context;
    public final String channelId;
    public final Notification N = new Notification();
    public PendingIntent f;
    public int l;
    private CharSequence title;
    private CharSequence text;
    private boolean autoCancel;
    private Uri sound;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Title. */
    public h b(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Text. */
    public h a(CharSequence text) {
        this.text = text;
        return this;
    }

    public h a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public h a(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** Builds the notification. */
    @SuppressWarnings("deprecation")
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(N.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setContentIntent(f)
                .setPriority(l)
                .build();
    }
}
