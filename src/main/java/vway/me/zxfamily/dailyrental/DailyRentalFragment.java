/*
 * Lets the user set up a daily car rental by choosing pickup and return addresses and times, then
 * passes them to a car list screen. init clears the stored times, and calculationTime proposes a
 * default pair by writing it into the two time views and into the preference keys startTimes and
 * endTimes as epoch milliseconds. The picker dialog wired by setTimeDialog edits those same keys.
 * The select-car click reads the keys back, enforces an 08 to 21 hour window and checks the four
 * fields before opening the list. The isShow flag, toggled by either slip button, decides whether
 * the address rows open a map search or a store list.
 */
package vway.me.zxfamily.dailyrental;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseToolbarFragment;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.utils.Tools;
import vway.me.zxfamily.view.DateTimePickerDialog;

public class DailyRentalFragment extends BaseToolbarFragment {
    @Bind(R.id.fg_daily_tv_give_address)
    TextView mDailyGiveAddress;
    @Bind(R.id.fg_daily_tv_give_time)
    TextView medTheCarTime;
    @Bind(R.id.fg_daily_tv_take_address)
    TextView mDailytakeAddress;
    @Bind(R.id.fg_daily_tv_take_time)
    TextView mTheCar;
    @Bind(R.id.fg_daily_iv_give_okoroff)
    ImageView slipButtonGive;
    @Bind(R.id.fg_daily_iv_give_offorok)
    ImageView slipButtonTake;
    @Bind(R.id.fg_daily_tv_period)
    TextView mDailyPeriod;
    /**
     * One Toast reused by showToastFrag, so a new message replaces the text on screen instead of
     * queuing behind the previous one.
     */
    private Toast mToast;
    //一天的毫秒值
    private static final long dayValue = 24 * 60 * 60 * 1000;
    /**
     * False shows store-style hints and sends address taps to DotListActivity; true shows
     * delivery-style hints and opens the map search for a result.
     */
    private boolean isShow = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    protected void init() {
        mToolbar.setItemColor(Color.parseColor("#FFFFFF"));
        mCenterTitleTxt.setText(R.string.dailyrental);
        goneView(mToolbar);
        ((ImageView) getActivity().findViewById(R.id.main_img_fresh)).setVisibility(View.GONE);
        // Clearing both keys first makes calculationTime the only source of the opening times, so
        // values left from an earlier visit cannot reach the select-car check.
        mPreferenceHelper.putValue("startTimes", "");
        mPreferenceHelper.putValue("endTimes", "");
        mDailyGiveAddress.setHint("请选择提车地址");
        mDailytakeAddress.setHint("请选择还车地址");

        calculationTime();

    }

    /**
     * Every bound click lands here, and the view id picks the action.
     */
    @OnClick({R.id.btn_daily_select_car, R.id.fg_daily_iv_give_okoroff, R.id.fg_daily_iv_give_offorok, R.id.fg_daily_tv_give_time, R.id.fg_daily_tv_take_time, R.id.fg_daily_layout_give_address, R.id.fg_daily_layout_take_address})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fg_daily_layout_give_address:
                // The userMsg extra carries the same value as the request code: 10001 for the
                // pickup row and 10002 for the return row.
                if (isShow) {
                    Intent it1 = new Intent(mContext, SearchAddressForMapActivity.class);
                    it1.putExtra("userMsg", 10001);
                    startActivityForResult(it1, 10001);
                } else {
                    // In store mode both rows open the same store list, and no result is awaited.
                    startAty(null, DotListActivity.class, false);
                }
                break;
            case R.id.fg_daily_layout_take_address:
                if (isShow) {
                    Intent it = new Intent(mContext, SearchAddressForMapActivity.class);
                    it.putExtra("userMsg", 10002);
                    startActivityForResult(it, 10002);
                } else {
                    startAty(null, DotListActivity.class, false);
                }

                break;
            // Both slip buttons run identical code. Tapping either switches the shared mode,
            // updates both images and clears both addresses, so an address picked in the other
            // mode is not carried over.
            case R.id.fg_daily_iv_give_okoroff:
                if (!isShow) {
                    isShow = true;
                    slipButtonGive.setImageResource(R.drawable.on);
                    slipButtonTake.setImageResource(R.drawable.on);
                    mDailyGiveAddress.setText("");
                    mDailytakeAddress.setText("");
                    mDailyGiveAddress.setHint("请选择送车地点");
                    mDailytakeAddress.setHint("请选择取车地址");
                } else {
                    isShow = false;
                    slipButtonGive.setImageResource(R.drawable.off);
                    slipButtonTake.setImageResource(R.drawable.off);
                    mDailyGiveAddress.setText("");
                    mDailytakeAddress.setText("");
                    mDailyGiveAddress.setHint("请选择自取门店");
                    mDailytakeAddress.setHint("请选择还车门店");
                }
                break;
            case R.id.fg_daily_iv_give_offorok:
                if (!isShow) {
                    isShow = true;
                    slipButtonGive.setImageResource(R.drawable.on);
                    slipButtonTake.setImageResource(R.drawable.on);
                    mDailyGiveAddress.setText("");
                    mDailytakeAddress.setText("");
                    mDailyGiveAddress.setHint("请选择送车地点");
                    mDailytakeAddress.setHint("请选择取车地址");
                } else {
                    isShow = false;
                    slipButtonGive.setImageResource(R.drawable.off);
                    slipButtonTake.setImageResource(R.drawable.off);
                    mDailyGiveAddress.setText("");
                    mDailytakeAddress.setText("");
                    mDailyGiveAddress.setHint("请选择自取门店");
                    mDailytakeAddress.setHint("请选择还车门店");

                }
                break;
            // The index tells the dialog listener which key to check and write: 1 for the pickup
            // time, 2 for the return time.
            case R.id.fg_daily_tv_give_time:
                showDialog(medTheCarTime, 1);
                break;
            case R.id.fg_daily_tv_take_time:
                showDialog(mTheCar, 2);
                break;
            case R.id.btn_daily_select_car:
                String strAddress = mDailyGiveAddress.getText().toString().trim();
                String strTheTime = medTheCarTime.getText().toString().trim();
                String strTheCar = mTheCar.getText().toString().trim();
                String strTakeAddress = mDailytakeAddress.getText().toString().trim();
                try {
                    // Validation uses the stored millisecond values, not the displayed text,
                    // because the text keeps only month, day, weekday and minute.
                    String strStartTime = mPreferenceHelper.getValue("startTimes");
                    String strEndTime = mPreferenceHelper.getValue("endTimes");
                    if (TextUtils.isEmpty(strStartTime)) {
                        calculationTime();
                    }
                    // getHourDate yields a two-digit 24-hour string. A start of 21:45 gives 21 and
                    // passes, while 22:00 gives 22 and is refused.
                    String startHour = getHourDate(Long.parseLong(strStartTime));
                    String endHour = getHourDate(Long.parseLong(strEndTime));
                    // Midnight gives 00 and is refused by its own branch before the numeric checks
                    // run.
                    if ("00".equals(startHour)) {
                        showToast("租车和还车时间不能晚于21点");
                    } else {
                        if (Integer.parseInt(startHour) > 21) {
                            showToast("租车和还车时间不能晚于21点");
                        } else if (Integer.parseInt(startHour) < 8) {
                            showToast("租车和还车时间不能早于8点");
                        } else {
                            if ("00".equals(endHour)) {
                                showToast("租车和还车时间不能晚于21点");
                            } else {
                                if (Integer.parseInt(endHour) > 21) {
                                    showToast("租车和还车时间不能晚于21点");
                                } else if (Integer.parseInt(endHour) < 8) {
                                    showToast("租车和还车时间不能早于8点");
                                } else {
                                    // Only when both hours lie within 08 to 21 are the text fields
                                    // checked. Each empty field gets its own toast, in the order
                                    // give address, take address, give time, take time.
                                    if (!TextUtils.isEmpty(strAddress)) {
                                        if (!TextUtils.isEmpty(strTakeAddress)) {
                                            if (!TextUtils.isEmpty(strTheTime)) {
                                                if (!TextUtils.isEmpty(strTheCar)) {
                                                    cancelToast();
                                                    // The displayed time strings travel to the next
                                                    // screen in the bundle, while the addresses are
                                                    // saved to preferences under giveAddress and
                                                    // takeAddress.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("startTime", strTheTime);
                                                    bundle.putString("endTime", strTheCar);
                                                    mPreferenceHelper.putValue("giveAddress", strAddress);
                                                    mPreferenceHelper.putValue("takeAddress", strTakeAddress);
                                                    startAty(bundle, DailtrentCarListActivity.class, false);
                                                } else {
                                                    showToastFrag("请选择送车时间");
                                                }

                                            } else {
                                                showToastFrag("请选择取车时间！");
                                            }

                                        } else {
                                            showToastFrag("请选择还车车地点和自取地点！");
                                        }
                                    } else {
                                        showToastFrag("请选择送车地点和取车地点！");
                                    }
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    // A parse failure on either stored time, such as an empty key, ends here with
                    // no toast and no navigation.
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    protected int getBodyLayoutResId() {
        return R.layout.fragment_dailyrent;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    /**
     * A MyEvent from source takeGiveAddress writes its command string into both address fields, so
     * pickup and return get the same address.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof MyEvent) {
            MyEvent ev = (MyEvent) event;
            String source = ev.getSource();
            String command = ev.getCommand();
            if ("takeGiveAddress".equals(source)) { //地址
                mDailyGiveAddress.setText(command);
                mDailytakeAddress.setText(command);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a new picker that starts at the current time. If construction throws, the
     * exception is printed and no dialog appears.
     */
    public void showDialog(TextView mTextView, final int index) {
        final TextView view = mTextView;
        try {
            DateTimePickerDialog dTPicker = new DateTimePickerDialog(index, mContext, System.currentTimeMillis());
            setTimeDialog(view, dTPicker, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats in the default time zone and returns two digits from 00 to 23; DateFormat.format
     * returns a CharSequence, which is cast to String.
     */
    public static String getHourDate(Long date) {
        String strDate = (String) DateFormat.format("HH", date);
        return strDate;
    }

    //显示日期
    public static String getStringDate(Long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The result spans two lines, month and day first, then weekday with hour and minute. It
        // has no year, so two times exactly one year apart format alike.
        String strDate = (String) DateFormat.format("MM月dd日\nEE HH:mm", date);
        return strDate;
    }

    //显示日期
    public static String getStringDate1(Long date) {
        // SimpleDateFormat.format accepts the Long as a Number and treats it as epoch
        // milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String str = data.getExtras().getString("key");
            // The string under key is routed by resultCode: 10001 fills the pickup address, and
            // any other code fills the return address. A null data intent leaves both fields
            // unchanged.
            if (resultCode == 10001) {
                mDailyGiveAddress.setText(str);
            } else {
                mDailytakeAddress.setText(str);
            }
        }
    }

    public void showToastFrag(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    @Override
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    //@msg 预约原则
    private void calculationTime() {
        // Weekends jump to the next Monday at 08:00 whatever the hour. Weekdays choose the start
        // by hour, as traced below, and every path writes both time views, both preference keys
        // and the period label.
        Calendar mDate = Calendar.getInstance();
        int minute = mDate.get(Calendar.MINUTE);
        int hour = mDate.get(Calendar.HOUR_OF_DAY);
        if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
                mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            //当天为周日或者周六，查找下一个周一
            if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                // Saturday plus two days and Sunday plus one day both land on Monday.
                mDate.add(Calendar.DAY_OF_MONTH, 2);
            } else if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                mDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            String currTime = Tools.getDateForDay(mDate.getTimeInMillis()) + " 08:00";
            long currentTimeDate = Tools.mainToTime(currTime);
            // The return is exactly one day later, because dayValue is 24 x 60 x 60 x 1000 =
            // 86,400,000 ms.
            long currentTimeDate1 = Tools.mainToTime(currTime) + dayValue;
            String strCurrentTime = getStringDate(currentTimeDate);
            String strCurrentTime1 = getStringDate(currentTimeDate1);
            medTheCarTime.setText(strCurrentTime);
            mTheCar.setText(strCurrentTime1);
            mPreferenceHelper.putValue("startTimes", currentTimeDate + "");
            mPreferenceHelper.putValue("endTimes", currentTimeDate1 + "");
            mDailyPeriod.setText("租车时间：24小时");
        } else {
            String currTime = "";
            // Hours 8 to 19 round the minute up to a quarter: 10:20 takes the suffix :30, 10:00
            // keeps :00, and minutes 46 to 59 take :00 on the hour returned by
            // Tools.getDateForTime. getTimeMessage then adds one hour.
            if (hour < 20 && hour > 7) {
                if (minute == 0) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":00";
                } else if (minute <= 15) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":15";
                } else if (minute <= 30 && minute > 15) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":30";
                } else if (minute <= 45 && minute > 30) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":45";
                } else if (minute > 45) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":00";
                }
                getTimeMessage(currTime);
            } else {
                // At hours 07 and 20 the minutes are dropped to :00, and getTimeMessage then adds
                // one hour.
                if (hour == 20 || hour == 7) {
                    currTime = Tools.getDateForTime(mDate.getTimeInMillis()) + ":00";
                    getTimeMessage(currTime);
                } else {
                    // 下一天的8点
                    mDate.add(Calendar.DATE, 1);
                    // Hours 0 to 6 and 21 to 23 fall through to 08:00 on the next calendar day,
                    // with no added hour.
                    currTime = Tools.getDateForDay(mDate.getTimeInMillis()) + " 08:00";
                    long currentTimeDate = Tools.mainToTime(currTime);
                    long currentTimeDate1 = Tools.mainToTime(currTime) + dayValue;
                    String strCurrentTime = getStringDate(currentTimeDate);
                    String strCurrentTime1 = getStringDate(currentTimeDate1);
                    medTheCarTime.setText(strCurrentTime);
                    mTheCar.setText(strCurrentTime1);
                    mPreferenceHelper.putValue("startTimes", currentTimeDate + "");
                    mPreferenceHelper.putValue("endTimes", currentTimeDate1 + "");
                    mDailyPeriod.setText("租车时间：24小时");
                }


            }
        }
    }

    public void getTimeMessage(String currTime) {
        // For a parsed time T, the start is T + 3,600,000 ms and the end is T + 86,400,000 +
        // 3,600,000 = T + 90,000,000 ms, one day after the start.
        long currentTimeDate = Tools.mainToTime(currTime) + 60 * 60 * 1000;
        long currentTimeDate1 = Tools.mainToTime(currTime) + dayValue + 60 * 60 * 1000;
        String strCurrentTime = getStringDate(currentTimeDate);
        String strCurrentTime1 = getStringDate(currentTimeDate1);
        medTheCarTime.setText(strCurrentTime);
        mTheCar.setText(strCurrentTime1);
        mPreferenceHelper.putValue("startTimes", currentTimeDate + "");
        mPreferenceHelper.putValue("endTimes", currentTimeDate1 + "");
        mDailyPeriod.setText("租车时间：24小时");
    }

    public void putTimeMessage(String currTime) {
    }

    public void getTimeMessage1(long currTime) {
        // Takes the picked time as the pickup and puts the return one day later. A return on a
        // weekend moves to Monday: a Friday pickup gives Saturday, plus two days gives Monday at
        // the same clock time.
        Calendar mDate = Calendar.getInstance();
        mDate.setTimeInMillis(currTime);
        String strCurrentTime = getStringDate(mDate.getTimeInMillis());
        mPreferenceHelper.putValue("startTimes", "" + mDate.getTimeInMillis());
        medTheCarTime.setText(strCurrentTime);
        mDate.add(Calendar.DATE, 1);
        if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
                mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            //当天为周日或者周六，查找下一个周一
            if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                mDate.add(Calendar.DAY_OF_MONTH, 2);
            } else if (mDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                mDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        String strCurrentTime1 = getStringDate(mDate.getTimeInMillis());
        mTheCar.setText(strCurrentTime1);
        mPreferenceHelper.putValue("endTimes", "" + mDate.getTimeInMillis());
    }


    private void setTimeDialog(final TextView finalEditText, DateTimePickerDialog dTPicker, final int index) {
        dTPicker.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                try {
                    //@msg 判断当前时间是否正确

                    String strStartTime = mPreferenceHelper.getValue("startTimes");
                    String strEndTime = mPreferenceHelper.getValue("endTimes");


                    // Index 1 edits the pickup. If the new pickup is after the stored return, or
                    // formats to the same minute as it, the return is reset through
                    // getTimeMessage1; otherwise only startTimes and this view change.
                    if (index == 1) {
                        // A picked value up to 2000 ms older than now still passes, so a time
                        // equal to the moment the dialog opened is not refused.
                        if (date + 2 * 1000 < System.currentTimeMillis()) {
                            // A refused choice shows a toast and leaves the dialog open, because
                            // dismiss is called only after acceptance.
                            showToastFrag("请输入正确的提车时间！！");
                        } else {

                            if (!TextUtils.isEmpty("" + strEndTime) && Long.parseLong(strEndTime) < date) {
                                getTimeMessage1(date);
                                dialog.dismiss();
                            } else {

                                // The comparison is on formatted text, so two times within the
                                // same minute count as equal.
                                if (getStringDate(date).equals(getStringDate(Long.parseLong(strEndTime)))) {
                                    getTimeMessage1(date);
                                    dialog.dismiss();
                                } else {
                                    mPreferenceHelper.putValue("startTimes", date + "");
                                    String dateTime = getStringDate(date);
                                    finalEditText.setText(dateTime);
                                    dialog.dismiss();
                                }
                            }

                        }

                    } else {

                        // Index 2 edits the return. It is refused if it is in the past, earlier
                        // than the stored pickup or in the same minute as it; otherwise only
                        // endTimes and this view change and the dialog closes.
                        if (date + 2 * 1000 < System.currentTimeMillis()) {
                            showToastFrag("请输入正确的还车时间");
                        } else {
                            if (!TextUtils.isEmpty("" + strStartTime) && Long.parseLong(strStartTime) > date) {
                                showToastFrag("请输入正确的还车时间");
                            } else {

                                if (getStringDate(date).equals(getStringDate(Long.parseLong(strStartTime)))) {
                                    showToastFrag("请输入正确的提车时间！！");

                                } else {
                                    mPreferenceHelper.putValue("endTimes", date + "");
                                    String dateTime = getStringDate(date);
                                    finalEditText.setText(dateTime);
                                    dialog.dismiss();
                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    // Any exception, such as an unparsable stored time, is absorbed here and the
                    // dialog stays open.
                    e.getStackTrace();
                }
            }
        });
        // The dialog is shown only after the listener is set, so the first confirmation already
        // reaches it.
        dTPicker.show();
    }

}
