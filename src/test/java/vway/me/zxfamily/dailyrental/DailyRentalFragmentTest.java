/*
 * Exercises the daily-rental tab on MainActivity: the pickup and return time pickers and the check
 * that both places are set before the car list opens. Each test opens the home screen fresh in
 * openHome and reads the chosen times back from prefs under "startTimes" and "endTimes" as epoch
 * milliseconds. turnDays turns the date wheel one step at a time and moves a Calendar in step, so
 * the test knows which day the wheel shows without reading it. confirm clicks the picker's confirm
 * button and returns the latest toast, which is how each refusal is checked.
 */
package vway.me.zxfamily.dailyrental;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.Predicate;

import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.MainActivity;
import vway.me.zxfamily.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the daily-rental tab: times, and the places it needs before it lists cars. */
public class DailyRentalFragmentTest extends BackendTest {

    private MainActivity main;

    @Before
    public void openHome() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Returns the latest dialog, so the tap must show the picker synchronously for this to be the
     * picker rather than an older dialog.
     */
    private Dialog picker(int id) {
        tap(main, id);
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the date wheel a day at a time in the step's direction until the day it shows passes the test. */
    private static Calendar turnDays(Dialog picker, Calendar day, int step, Predicate<Calendar> until) {
        // The loop always turns at least once before testing, so the starting day itself is never
        // accepted; the Calendar passed in is changed in place and returned.
        do {
            // The value passed is 3 + step, which is 4 when moving forward and 2 when moving back.
            turn(picker, R.id.np_date, 3 + step);
            day.add(Calendar.DAY_OF_MONTH, step);
        } while (!until.test(day));
        return day;
    }

    private static boolean weekend(Calendar day) {
        return day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /**
     * Throws NumberFormatException if the key holds no number.
     */
    private static Calendar stored(String key) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(prefs().getValue(key)));
        return day;
    }

    private static String confirm(Dialog picker) {
        picker.findViewById(R.id.tv_determine).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void thePickerTakesWeekdaysFromEightToTwentyOneAndALaterStartMovesTheEnd() {
        Dialog picker = picker(R.id.fg_daily_tv_give_time);
        // Moving forward to the first weekend day must be refused with the weekend toast.
        Calendar day = turnDays(picker, stored("startTimes"), 1, DailyRentalFragmentTest::weekend);
        assertEquals("取车和还车时间不能在周末", confirm(picker));
        // Continues from that weekend day to the next weekday, then tries hours 22 and 7, both of
        // which are refused, before accepting 10.
        turnDays(picker, day, 1, d -> !weekend(d));
        turn(picker, R.id.np_hour, 22);
        assertEquals("取车和还车时间不能晚于21点", confirm(picker));
        turn(picker, R.id.np_hour, 7);
        assertEquals("取车和还车时间不能早于8点", confirm(picker));
        turn(picker, R.id.np_hour, 10);
        confirm(picker);

        assertFalse(picker.isShowing());
        Calendar start = stored("startTimes");
        assertEquals(day.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        Calendar end = stored("endTimes");
        // The end must be moved to the next weekday after the new start at the same time; a Friday
        // 10:00 start gives a Monday 10:00 end.
        start.add(Calendar.DAY_OF_MONTH, 1);
        while (weekend(start)) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Test
    public void theTabRefusesAStartInThePastAndAnEndBeforeTheStart() {
        // The stored times are captured before anything is picked, to show at the end that refused
        // picks changed neither.
        String start = prefs().getValue("startTimes");
        String end = prefs().getValue("endTimes");
        long now = System.currentTimeMillis();
        Dialog picker = picker(R.id.fg_daily_tv_give_time);
        // Goes back to a weekday before now, so only the past-start rule can refuse it.
        turnDays(picker, stored("startTimes"), -1, d -> !weekend(d) && d.getTimeInMillis() < now);
        assertEquals("请输入正确的提车时间！！", confirm(picker));
        // Cancelling closes the start picker so the end picker opens next.
        picker.findViewById(R.id.tv_cancel).performClick();

        picker = picker(R.id.fg_daily_tv_take_time);
        // Goes back to a weekday before the stored start, so only the end-before-start rule
        // applies.
        turnDays(picker, stored("endTimes"), -1, d -> !weekend(d) && d.getTimeInMillis() < Long.parseLong(start));
        assertEquals("请输入正确的还车时间", confirm(picker));
        // A refused end keeps the picker open.
        assertTrue(picker.isShowing());
        assertEquals(start, prefs().getValue("startTimes"));
        assertEquals(end, prefs().getValue("endTimes"));
    }

    @Test
    public void carsNeedBothPlacesWhichDeliveryTakesFromTheMapSearch() {
        tap(main, R.id.btn_daily_select_car);
        assertEquals("请选择送车地点和取车地点！", ShadowToast.getTextOfLatestToast());

        // Turns delivery on; after that the address rows open the map search.
        tap(main, R.id.fg_daily_iv_give_okoroff);
        tap(main, R.id.fg_daily_layout_give_address);
        Activity search = next(main);
        DailyRentalTest.pickPlace(search, "大明湖", "大明湖");
        returnResult(main, search);
        assertEquals("大明湖", text(main, R.id.fg_daily_tv_give_address));
        tap(main, R.id.btn_daily_select_car);
        // With only the delivery place set, the car list is still refused, this time with the
        // toast asking for the other places.
        assertEquals("请选择还车车地点和自取地点！", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.fg_daily_layout_take_address);
        search = next(main);
        DailyRentalTest.pickPlace(search, "济南站", "济南站");
        returnResult(main, search);
        assertEquals("济南站", text(main, R.id.fg_daily_tv_take_address));
        tap(main, R.id.btn_daily_select_car);
        // With both places set, the button opens the car list and both names are saved to prefs.
        assertTrue(next(main) instanceof DailtrentCarListActivity);
        assertEquals("大明湖", prefs().getValue("giveAddress"));
        assertEquals("济南站", prefs().getValue("takeAddress"));
    }
}
