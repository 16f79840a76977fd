/*
 * Turns each incoming Firebase Cloud Messaging message that has a notification part into a local
 * notification. The notification shows the message's title and body, and tapping it opens
 * QuizMoodActivity.
 */
package pk.quanerio.asftestprepration.Activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pk.quanerio.asftestprepration.R;

public class NotificationGenie extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with only a data payload has no notification part to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String notificationBody = remoteMessage.getNotification().getBody();
        String notificationTitle = remoteMessage.getNotification().getTitle();

        Intent intent = new Intent(this, QuizMoodActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives an intent that can be sent only once; CLEAR_TOP
        // closes activities above an existing QuizMoodActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setSmallIcon(R.drawable.applogo);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        // Logs the sender and body after posting, for debugging only.
        Log.d("Firebase_MSG", "From: " + remoteMessage.getFrom());
        Log.d("Firebase_MSG", "Notification Message Body: " + remoteMessage.getNotification().getBody());
    }
}
