/*
 * Shows a DateTimePicker in an AlertDialog, mirrors the picked time in the title and checks it
 * when the confirm button is pressed. The picker's change callback writes year through minute into
 * mDate and sets isFirst. If no change was made, confirm reloads mDate from the stored preference
 * timestamp instead. Only weekday times with an hour from 8 through 21 reach the set-listener;
 * other times get a toast explaining the rule. Cancel dismisses the dialog.
 */
package vway.me.zxfamily.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.coco_sh.cocolib.utils.SharedPreferenceHelper;

import java.util.Calendar;

import vway.me.zxfamily.R;

public class DateTimePickerDialog extends AlertDialog {
	private OnDateTimeSetListener mOnDateTimeSetListener;
	/**
	 * Starts as the current time and is overwritten by the constructor's date argument.
	 */
	private Calendar mDate = Calendar.getInstance();
	private int mMinute;
	private DateTimePicker mDateTimePicker;
	private String dateTime = "";
	/**
	 * Becomes true once the picker reports a change, so confirm keeps the picked value.
	 */
	private boolean isFirst = false;
	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public DateTimePickerDialog(final int index, final Context context,
								long date) {
		super(context);
		// Uses the same preference store and keys as the picker, so both start from the same
		// stored timestamp.
		SharedPreferenceHelper mPreferenceHelper = new SharedPreferenceHelper(
				context, "zxfamily");
		if (index == 1) {
			dateTime = mPreferenceHelper.getValue("startTimes");
		} else {
			dateTime = mPreferenceHelper.getValue("endTimes");
		}
		mDateTimePicker = new DateTimePicker(index, context,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.tv_determine:
								if (!isFirst) {
									// The stored string is parsed only at confirm time, so a
									// non-numeric value throws here.
									mDate.setTimeInMillis(Long.parseLong(dateTime));
								}
								// The weekend check runs first, so Saturday at 23:00 shows the
								// weekend message, not the hour message.
								if (mDate.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && mDate.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
									// Only hours above 21 are rejected, so 21:45 passes and 22:00
									// fails. Likewise 7:59 fails the next check.
									if (mDate.get(Calendar.HOUR_OF_DAY) > 21) {
										Toast.makeText(context, "取车和还车时间不能晚于21点", Toast.LENGTH_SHORT).show();
									} else if (mDate.get(Calendar.HOUR_OF_DAY) < 8) {
										Toast.makeText(context, "取车和还车时间不能早于8点", Toast.LENGTH_SHORT).show();
									} else {
										// Converts the minute to its wheel index; the listener
										// still receives the full timestamp from mDate.
										mMinute = mDate.get(Calendar.MINUTE);
										getDateForMinute(mMinute);
										// The listener must be set beforehand, because it is
										// called without a null check.
										mOnDateTimeSetListener.OnDateTimeSet(DateTimePickerDialog.this, mDate.getTimeInMillis());
									}
								} else{
									Toast.makeText(context, "取车和还车时间不能在周末", Toast.LENGTH_SHORT).show();
								}

								break;
							case R.id.tv_cancel:
								DateTimePickerDialog.this.dismiss();
								break;

							default:
								break;
						}

					}
				});
		setView(mDateTimePicker);
		mDateTimePicker
				.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
					@Override
					public void onDateTimeChanged(DateTimePicker view,
												  int year, int month, int dayOfMonth, int hourOfDay,
												  int minute) {
						// Marks mDate as holding a picked value, so confirm will not reload it
						// from preferences.
						isFirst = true;
						mDate.set(Calendar.YEAR, year);
						mDate.set(Calendar.MONTH, month);
						mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
						mDate.set(Calendar.MINUTE, minute);
						// Seconds and milliseconds are zeroed so the reported time falls on the chosen minute.
						mDate.set(Calendar.SECOND, 0);
						mDate.set(Calendar.MILLISECOND, 0);
						updateTitle(mDate.getTimeInMillis());
					}
				});
		// The title starts from the date argument, while an unchanged confirm uses the stored
		// preference value.
		mDate.setTimeInMillis(date);
		updateTitle(mDate.getTimeInMillis());

	}

	private void updateTitle(long date) {
		// The flags show the weekday, the date with its year, and the time.
		int flag = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
				| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
		setTitle(DateUtils.formatDateTime(this.getContext(), date, flag));
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
		mOnDateTimeSetListener = callBack;
	}

	/**
	 * Same minute-to-index mapping as DateTimePicker.getDateForMinute.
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
