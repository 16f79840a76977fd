// Stand-in for Firebase's RemoteMessage: the extras of the started intent, the sender under "from",
// and the notification part (title = extra "title", body = extra "body"; null when the extras carry
// neither, as for a message with only a data payload).
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle extras;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
        this.notification = extras.containsKey("title") || extras.containsKey("body")
                ? new Notification(extras.getString("title"), extras.getString("body")) : null;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
