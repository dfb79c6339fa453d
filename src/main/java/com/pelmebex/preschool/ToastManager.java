package com.pelmebex.preschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.Calendar;

public class ToastManager {
	Context context;

	public ToastManager(Context context) {
		this.context = context;
	}

	/**
	 * Records the first launch time only once; a stored 0 counts as unset.
	 */
	public void storeFirstLaunch() {
		Calendar calendarObject = Calendar.getInstance();

		if (getFirstDate() == 0) {
			long date = calendarObject.getTimeInMillis();
			SharedPreferences preferences = context.getSharedPreferences(
					"ToastManage", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong("FirstDate", date);
			editor.commit();
		}

	}

	public long getFirstDate() {
		SharedPreferences preferences = context.getSharedPreferences(
				"ToastManage", Context.MODE_PRIVATE);
		return preferences.getLong("FirstDate", 0);
	}

	public boolean isWithinFirstDay() {
		Calendar calendarObject = Calendar.getInstance();
		long firstDate = getFirstDate();

		// Integer division by the length of a day, so this is true for the first 24 hours. If no
		// date was ever stored, it is false.
		return ((calendarObject.getTimeInMillis() - firstDate) / DateUtils.DAY_IN_MILLIS) < 1;
	}

}
