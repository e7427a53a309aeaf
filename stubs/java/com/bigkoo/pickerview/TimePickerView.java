// Stand-in for Android-PickerView's TimePickerView: NumberPicker columns for year, month, day,
// hour, minute and second (shown as setType asks); confirm hands the Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MINS = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAXS = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener mListener;
    /** The date being edited; hidden columns keep its values. */
    private final Calendar mCalendar;
    private final NumberPicker[] mPickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.mParams);
        mListener = builder.mListener;
        mCalendar = (Calendar) builder.mDate.clone();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!builder.mType[i]) {
                continue;
            }
            NumberPicker picker = addColumn(builder.mLabels[i]);
            picker.setMinValue(MINS[i]);
            picker.setMaxValue(MAXS[i]);
            picker.setValue(valueOf(i));
            picker.setOnValueChangedListener(onChange);
            mPickers[i] = picker;
        }
        updateDays();
    }

    /** The calendar value of column i (months are shown 1-12). */
    private int valueOf(int i) {
        return mCalendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Puts the shown year and month into mCalendar and clamps the day column to that month. */
    private void updateDays() {
        int year = mPickers[0] != null ? mPickers[0].getValue() : mCalendar.get(Calendar.YEAR);
        int month = mPickers[1] != null ? mPickers[1].getValue() - 1 : mCalendar.get(Calendar.MONTH);
        int day = mPickers[2] != null ? mPickers[2].getValue() : mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, 1);
        int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
        if (mPickers[2] != null) {
            mPickers[2].setMaxValue(maxDay);
        }
    }

    @Override
    void onSubmit(View v) {
        updateDays();
        for (int i = 3; i < 6; i++) {
            if (mPickers[i] != null) {
                mCalendar.set(FIELDS[i], mPickers[i].getValue());
            }
        }
        // The Date keeps the milliseconds of the start date, because no step clears them; the
        // library builds its Date by parsing the wheels' text, so its milliseconds are 0.
        mListener.onTimeSelect(mCalendar.getTime(), v);
    }

    public static class Builder {
        private final Params mParams;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        /**
         * With no setLabel call, or a null label, no label is shown here; the library falls back
         * to its own year-to-second labels in that case.
         */
        private String[] mLabels = new String[6];
        private Calendar mDate = Calendar.getInstance();

        public Builder(Context context, OnTimeSelectListener listener) {
            mParams = new Params(context);
            mListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        /** Labels after year, month, day, hour, minute, second; null shows none. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setTitleText(String text) {
            mParams.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            mParams.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mParams.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mParams.cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
