/*
 * Converts epoch-millisecond timestamps to formatted strings and back, counts days between dates,
 * and formats numbers to two decimals. Each formatter is created per call and uses the device's
 * default time zone and locale. The day-interval methods share one approach: reduce both dates to
 * yyyy-MM-dd midnights, subtract, and divide by the milliseconds in a day. Parse failures in those
 * methods are printed and reported as 0.
 */
package vway.me.zxfamily.utils;

import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期转换工具
 */
public class Tools {
	// 时间戳转换成日期
	public static String getCurrentTime(long date) {
		// Produces a compact 14-digit stamp with no separators.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String str = format.format(new Date(date));
		return str;
	}

	// 时间戳转换成日期
	public static String getStringDate(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// format accepts the Long as a Number of milliseconds, but a null argument is rejected
		// with an exception.
		String dateString = formatter.format(date);
		return dateString;
	}

	public static String getDateForTime(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
		String dateString = formatter.format(date);
		return dateString;
	}

	public static String getDateForDay(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);
		return dateString;
	}

	// 时间戳转换成日期
	public static String getStringDateForTime(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		return dateString;
	}

	// 时间戳转换成 月日 周几 几点几分
	public static String getStringDateForWeek(Long date) {
		String strDate = (String) DateFormat.format("MM月dd日 EE HH:mm", date
				.longValue());
		return strDate;
	}

	// 数字保留两位小数
	public static String getStringForNumber1(double date) {
		// The pattern "#.00" drops the leading zero, so 0.5 becomes ".50", whereas
		// getStringForNumber gives "0.50".
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(date);
	}
//毫秒转年月日
	public static String getDayForInterval1(String date){
		// A non-numeric string throws NumberFormatException here, which is not caught.
		Long lDate=Long.parseLong(date);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateString = formatter.format(lDate);
		return dateString;
	}
	public static Long getDayForInterval(String endTime, String startTime) {
		try {
			Long l;
			String endTimes;
			String startTimes;
			// Both arguments are millisecond strings, and any parse failure falls to the catch
			// that returns 0.
			long stTime = Long.parseLong(startTime);
			long enTime = Long.parseLong(endTime);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// Each stamp is rendered in full, then parse reads only its yyyy-MM-dd prefix and
			// ignores the rest. This truncates both to local midnight, so the time of day cannot
			// change the count.
			endTimes = getStringDateForTime(enTime);
			startTimes = getStringDateForTime(stTime);
			java.util.Date beginDate = df.parse(startTimes);
			java.util.Date endDate = df.parse(endTimes);
			long betweenDate = (endDate.getTime() - beginDate.getTime())
					/ (60 * 60 * 24 * 1000);
			// The +1 makes the count inclusive: the same day gives 1, and consecutive days give 2.
			return l = betweenDate + 1;

		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}
	/**
	 * Same inclusive count as getDayForInterval, but the inputs are already yyyy-MM-dd strings.
	 */
	public static Long dayForInterval(String endTime, String startTime) {
		try {
			Long l;
			String endTimes;
			String startTimes;
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			endTimes = endTime;
			startTimes = startTime;
			java.util.Date beginDate = df.parse(startTimes);
			java.util.Date endDate = df.parse(endTimes);
			long betweenDate = (endDate.getTime() - beginDate.getTime())
					/ (60 * 60 * 24 * 1000);
			l = betweenDate + 1;
			return l;
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
	}
	}

	public static Long dayForIntervalTime(String endTime, String startTime) {
		try {
			Long l;
			String endTimes;
			String startTimes;
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			endTimes = endTime;
			startTimes = startTime;
			java.util.Date beginDate = df.parse(startTimes);
			java.util.Date endDate = df.parse(endTimes);
			long betweenDate = (endDate.getTime() - beginDate.getTime())
					/ (60 * 60 * 24 * 1000);
			// Without the +1 this is the plain difference, so the same day gives 0.
			l = betweenDate;
			return l;
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}
	public static long mainToTime (String mDate){
		try {
			// Input must match "yyyy-MM-dd HH:mm", otherwise 0 is returned.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = formatter.parse(mDate);
			long time = date.getTime();
			return time;
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}

	public static long LongToTime(String mDate) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(mDate);
			long time = date.getTime();
			return time;
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}

	public static String toForTime (String mDate){
		// On unparsable input LongToTime yields 0, so this formats the epoch instant instead of
		// failing.
		long date = LongToTime(mDate);
			String strDate = (String) DateFormat.format("MM月dd日 HH:mm", date);
			return strDate;
	}

	// 时间戳转换成 周几 几点几分
	public static String getStringForweek(Long date) {
		String strDate = (String) DateFormat.format("MM月dd日 EE HH:mm", date
				.longValue());
		return strDate;
	}
	public static String getStringForNumber(double resultValue){
		// String.format uses the default locale, so the decimal separator may differ by device,
		// and the leading zero is always kept.
		String strValue =  String.format("%.2f", resultValue);
		return strValue;
	}
}
