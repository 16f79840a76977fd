/*
 * Receives a broadcast and posts a notification. It uses the Notification passed in the intent if
 * there is one, and otherwise builds a default quiz reminder that opens QuizMoodActivity on the
 * "notification_scheduler_notifications" channel.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import pk.quanerio.asftestprepration.R;

public class NotificationPublisher extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);

        Notification notification;

        // A prebuilt notification sent under the "notification" extra is shown unchanged.
        if(intent.hasExtra("notification")) {
            notification = intent.getParcelableExtra("notification");
        }else{
            // Create An intent to put where user is redirected when notification is clicked
            Intent i = new Intent(context, QuizMoodActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK
            // empties that task so the quiz screen opens alone.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Making seprate PendingIntent For the notification
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);

            // Build the notification
            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, "notification_scheduler_notifications");
            nBuilder.setSmallIcon(R.drawable.ic_info_black_24dp);
            nBuilder.setContentTitle("Its time to check your Ability!");
            nBuilder.setContentText("Click to Attempt a quiz");
            nBuilder.setContentIntent(pendingIntent);
            nBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            nBuilder.setAutoCancel(true);
            nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notification = nBuilder.build();
        }

        // The cast keeps the low 32 bits of the millisecond clock, so posts made in different
        // milliseconds get different IDs and stack rather than replace. The ID can be negative.
        notificationManager.notify((int)System.currentTimeMillis(), notification);
    }
}
