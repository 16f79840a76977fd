/*
 * Times a quiz: each run formats unusedCount into timeTaken, adds one only while isActive, and
 * reposts itself on the handler one second later.
 */
package app.asf.ui;

import android.os.Handler;

import java.util.Locale;

import pk.quanerio.asftestprepration.Activities.QuizQuestionActivity;

public class QuizTimerRunnable implements Runnable {
    public final QuizQuestionActivity activity;
    public final Handler handler;

    public QuizTimerRunnable(QuizQuestionActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        int seconds = activity.unusedCount % 60;
        int minutes = (activity.unusedCount % 3600) / 60;
        int hours = activity.unusedCount / 3600;

        // Hours are left out of the text, so 3725 seconds reads "02Min - 05Sec".
        activity.timeTaken = String.format(Locale.getDefault(),"%02dMin - %02dSec",minutes,seconds);

        if (activity.isActive)
        {
            activity.unusedCount++;
        }

        handler.postDelayed(this, 1000);
    }
}
