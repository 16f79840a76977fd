/*
 * Stores a time of day as one int, minutes since midnight, in preferences and lets the user edit
 * it in a TimePicker dialog. The value is set when the preference is initialised and shown in a
 * picker that is built and then bound when the dialog opens. It is written back only when the
 * dialog closes with a positive result and the change listener accepts it. minutesToCalendar and
 * formatTime turn the stored int into a Calendar and a locale-formatted time string.
 */
package pk.quanerio.asftestprepration.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePreference extends DialogPreference {
    /**
     * Minutes since midnight: the hour is minutes / 60 and the minute is minutes % 60, e.g. 450 is
     * 7:30.
     */
    public int minutes;
    public TimePicker picker;

    public TimePreference(Context context) {
        super(context);
    }

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public TimePreference(Context context, AttributeSet attrs, int defStyle, int defRes) {
        super(context, attrs, defStyle, defRes);
    }

    /**
     * Uses the device's time format, so the same value shows in 12- or 24-hour style depending on
     * settings.
     */
    public String formatTime(int i) {
        return DateFormat.getTimeFormat(getContext()).format(minutesToCalendar(i).getTime());
    }

    @Override
    public View onCreateDialogView() {
        // The picker must exist before onBindDialogView and onDialogClosed read it.
        picker = new TimePicker(getContext());
        return (picker);
    }

    @Override
    public Object onGetDefaultValue(TypedArray typedArray, int i) {
        // 1200 is used when the attribute has no int: 1200 / 60 = 20 and 1200 % 60 = 0, so 20:00.
        return (typedArray.getInt(i, 1200));
    }

    @Override
    public void onBindDialogView(View v) {
        super.onBindDialogView(v);
        picker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        // setHour and setMinute exist from API 23; older versions need the deprecated setters.
        if (Build.VERSION.SDK_INT >= 23) {
            picker.setHour(minutes / 60);
            picker.setMinute(minutes % 60);

        } else {
            picker.setCurrentHour(minutes / 60);
            picker.setCurrentMinute(minutes % 60);
        }

    }

    /**
     * Keeps today's date and sets only hour, minute and seconds (to zero) on the current Calendar.
     */
    public static Calendar minutesToCalendar(int value) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, value / 60);
        calendar.set(Calendar.MINUTE, value % 60);
        calendar.set(Calendar.SECOND, 0);

        return (calendar);
    }

    @Override
    public void onDialogClosed(boolean okay) {
        super.onDialogClosed(okay);

        if (okay) {
            int h, m;
            if (Build.VERSION.SDK_INT >= 23) {
                h = picker.getHour();
                m = picker.getMinute();

            } else {
                @SuppressWarnings("deprecation")
                int tmphour = picker.getCurrentHour();
                h = tmphour;
                @SuppressWarnings("deprecation")
                int tmpminut = picker.getCurrentMinute();
                m = tmpminut;
            }
            int value = h * 60 + m;
            // The listener can veto the new value, in which case nothing is stored.
            if (callChangeListener(value)) {
                minutes = value;
                persistInt(minutes);
                notifyChanged();
            }
        }
    }

    @Override
    public void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);

        // When restoring, the persisted value is read with the current field as fallback;
        // otherwise the default from onGetDefaultValue is used.
        minutes =
                restore ? getPersistedInt(minutes) : (Integer) defaultValue;
        persistInt(minutes);
        notifyChanged();
    }
}
