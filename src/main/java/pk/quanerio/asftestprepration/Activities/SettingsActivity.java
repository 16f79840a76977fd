package pk.quanerio.asftestprepration.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import app.asf.ui.DelegatingPreferenceActivity;

import java.util.Calendar;

import pk.quanerio.asftestprepration.R;

/**
 * Shows the settings from res/xml/settings.xml. Choosing a reminder time schedules a daily alarm
 * at that time whose broadcast reaches NotificationPublisher.
 */
public class SettingsActivity extends DelegatingPreferenceActivity {
    public TimePreference reminderTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        reminderTime = (TimePreference) findPreference("reminder_time");
        // minutes holds the stored time (or the default) once the preference is on the screen.
        reminderTime.setSummary(reminderTime.formatTime(reminderTime.minutes));
        reminderTime.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                int minutes = (Integer) newValue;
                preference.setSummary(reminderTime.formatTime(minutes));
                scheduleReminder(minutes);
                return true;
            }
        });
    }

    /**
     * Sets a daily repeating alarm at the given minutes since midnight, starting tomorrow when that
     * time has already passed today. A new time replaces the earlier alarm, since the pending
     * intent is the same.
     */
    public final void scheduleReminder(int minutes) {
        Calendar calendar = TimePreference.minutesToCalendar(minutes);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(this, NotificationPublisher.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
