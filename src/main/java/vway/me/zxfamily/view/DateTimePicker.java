/*
 * Builds a date-time chooser from three NumberPicker wheels: a seven-day date window, hours 0–23,
 * and minutes in quarter-hour steps. It starts from a timestamp stored in shared preferences under
 * "startTimes" or "endTimes". mDate holds the chosen day, while mHour and mMinute hold the hour
 * and a minute wheel index. onDateTimeChanged turns that index into 0/15/30/45 before notifying
 * the listener. The date wheel is re-centred after every move, so each change shifts mDate by the
 * step difference and rebuilds the labels around it. The confirm and cancel buttons go to the
 * caller's click listener.
 */
package vway.me.zxfamily.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.coco_sh.cocolib.utils.SharedPreferenceHelper;

import java.util.Calendar;

import vway.me.zxfamily.R;

public class DateTimePicker extends FrameLayout {
	/**
	 * Position 3 of this wheel always stands for the day in mDate.
	 */
	private final NumberPicker mDateSpinner;
	private final NumberPicker mHourSpinner;
	private final NumberPicker mMinuteSpinner;
	private TextView tvDetermine, tvCancel;

	/**
	 * The seven labels are rewritten by updateDateControl on every date move.
	 */
	private String[] mDateDisplayValues = new String[7];
	/**
	 * The minute wheel's value is an index into these labels.
	 */
	private String[] mDateDisplayValuesMinute = {"0", "15", "30", "45"};


	private int index = -1;
	private int mHour;
	/**
	 * Holds a wheel index 0–3 after getDateForMinute or a minute-wheel change, and the real minute
	 * after onDateTimeChanged converts it.
	 */
	private int mMinute;


	/**
	 * Carries the chosen day; the hour and minute are kept separately in mHour and mMinute.
	 */
	private Calendar mDate;

	private OnDateTimeChangedListener mOnDateTimeChangedListener;

	private String dateTime = "";

	private SharedPreferenceHelper mPreferenceHelper;

	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(DateTimePicker view, int year, int month,
							   int dayOfMonth, int hourOfDay, int minute);
	}

	/**
	 * An index of 1 selects the "startTimes" key; any other value selects "endTimes".
	 */
	public DateTimePicker(int index, Context context, View.OnClickListener itemsOnClick) {
		super(context);
		mDate = Calendar.getInstance();
		mPreferenceHelper = new SharedPreferenceHelper(context, "zxfamily");
		if (index == 1) {
			dateTime = mPreferenceHelper.getValue("startTimes");
		} else {
			dateTime = mPreferenceHelper.getValue("endTimes");
		}
		// The stored value must be a millisecond number string, otherwise parseLong throws
		// NumberFormatException.
		mDate.setTimeInMillis(Long.parseLong(dateTime));
		mHour = mDate.get(Calendar.HOUR_OF_DAY);
		mMinute = mDate.get(Calendar.MINUTE);
		// Converts the minute to its wheel index before the minute wheel is set up, so 30 becomes
		// 2.
		getDateForMinute(mMinute);

		// The layout must be inflated into this frame before the findViewById calls below.
		inflate(context, R.layout.datedialog, this);

		tvDetermine = (TextView) findViewById(R.id.tv_determine);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvDetermine.setOnClickListener(itemsOnClick);
		tvCancel.setOnClickListener(itemsOnClick);
		mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
		mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mDateSpinner.setMinValue(0);
		mDateSpinner.setMaxValue(6);
		// Fills the labels centred on mDate and selects position 3.
		updateDateControl();
		mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);

		mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
		mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mHourSpinner.setMaxValue(23);
		mHourSpinner.setMinValue(0);
		mHourSpinner.setValue(mHour);
		mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);

		mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
		mMinuteSpinner.setDisplayedValues(mDateDisplayValuesMinute);
		mMinuteSpinner.setMinValue(0);
		// The maximum equals the four labels minus one, so the wheel values are 0–3.
		mMinuteSpinner.setMaxValue(mDateDisplayValuesMinute.length - 1);
		// mMinute is a wheel index at this point, not minutes.
		mMinuteSpinner.setValue(mMinute);
		mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);


	}
	private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Moves mDate by the step difference: going from 3 to 5 adds two days. Re-centring
			// below makes the next move relative to 3 again.
			mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
			int max = mDate.get(Calendar.DAY_OF_MONTH);
			index = 1;
				// Restores the full hour range after a day change.
				mHourSpinner.setMaxValue(23);
				mHourSpinner.setMinValue(0);
			updateDateControl();
			onDateTimeChanged();

		}
	};
	private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			mHour = mHourSpinner.getValue();
			onDateTimeChanged();
		}
	};
	private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Stores the wheel index 0–3, not minutes.
			mMinute = mMinuteSpinner.getValue();
			onDateTimeChanged();
		}
	};

	private void updateDateControl() {
		// A copy is used so that building the labels leaves mDate untouched.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(mDate.getTimeInMillis());
		// Starting four days back and adding one before each label gives mDate-3 through mDate+3,
		// with mDate at index 3.
		cal.add(Calendar.DAY_OF_YEAR, -4);
		mDateSpinner.setDisplayedValues(null);
		for (int i = 0; i < 7; ++i) {
			cal.add(Calendar.DAY_OF_YEAR, 1);

				mDateDisplayValues[i] = (String) DateFormat.format("MM月dd日 EE", cal);

		}
		mDateSpinner.setDisplayedValues(mDateDisplayValues);
		mDateSpinner.setValue(3);
		mDateSpinner.invalidate();
	}

	public void setOnDateTimeChangedListener(
			OnDateTimeChangedListener callback) {
		mOnDateTimeChangedListener = callback;
	}

	/**
	 * The listener is notified only when set. An index becomes minutes, so 2 becomes 30, and
	 * mMinute keeps the converted value. Values already at 15, 30 or 45 fall through unchanged.
	 */
	private void onDateTimeChanged() {
		if (mOnDateTimeChangedListener != null) {
			if (mMinute == 0) {
				mMinute = 0;
			} else if (mMinute == 1) {
				mMinute = 15;
			} else if (mMinute == 2) {
				mMinute = 30;
			} else if (mMinute == 3) {
				mMinute = 45;
			}
			// The month is Calendar's zero-based month.
			mOnDateTimeChangedListener.onDateTimeChanged(this,
					mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
					mDate.get(Calendar.DAY_OF_MONTH), mHour, mMinute);
		}
	}

	/**
	 * Inverse of the conversion in onDateTimeChanged; minutes other than 0, 15, 30 and 45 leave
	 * mMinute unchanged.
	 */
	public void getDateForMinute(int mUte) {
		if (mUte == 0) {
			mMinute = 0;
		} else if (mUte == 15) {
			mMinute = 1;
		} else if (mUte == 30) {
			mMinute = 2;
		} else if (mUte == 45) {
			mMinute = 3;
		}
	}


}
