/*
 * An activity that hosts a date picker and a time picker as fragments and returns a chosen
 * delivery time to its caller. onDateSet records the year, month and day, and onTimeSet records
 * the hour and then checks the whole choice against the moment the activity was created. A valid
 * choice, no more than seven days ahead in the current or the next month, finishes the activity
 * with RESULT_OK and a "time" extra. An invalid choice only shows a toast and leaves the pickers
 * open. If no date is picked, the date defaults to today.
 */
package com.example.administrator.yao.control;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.example.administrator.yao.R;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class SelectTimeDialog extends FragmentActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    // tag for the DatePickerDialog
    public static final String DATEPICKER_TAG = "datepicker";
    // tag for the TimePickerDialog
    public static final String TIMEPICKER_TAG = "timepicker";

    /**
     * Captured once at creation; every check in onTimeSet compares against this instant, not
     * against the time of the pick.
     */
    final Calendar calendar = Calendar.getInstance();

    private int hour;
    private int year;
    /**
     * Kept 1-based, January being 1, unlike Calendar.MONTH.
     */
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time_dialog);
        // Runs on every creation; after a restore a picker is added only where none was restored.
        initFragment();
        // If we previously saved a state
        if (savedInstanceState != null) {
            // try to restore listeners to our dialogs
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }

            TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
        }
    }

    private void initFragment() {
        // New pickers are built on every call and seeded with the current date and time.
        DatePickerDialog dpd = DatePickerDialog.newInstance(SelectTimeDialog.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        TimePickerDialog tpd = TimePickerDialog.newInstance(SelectTimeDialog.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);

        year = calendar.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into the 1-based form that onTimeSet and the
        // result text use.
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);


        dpd.setVibrate(true);
        // The range holds the current year and the next, so early January can be picked in
        // December.
        dpd.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        dpd.setCloseOnSingleTapDay(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG) == null) {
            ft.add(R.id.frameLayout_date, dpd, DATEPICKER_TAG);
        }
        ft.commit();
        ft.show(dpd);

        tpd.setVibrate(true);
        tpd.setCloseOnSingleTapMinute(true);
        FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG) == null) {
            ft2.add(R.id.frameLayout_time, tpd, TIMEPICKER_TAG);
        }
        ft2.commit();
        ft2.show(tpd);

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        this.year = year;
        // The picker reports the month 0-based, so March arrives as 2 and is stored as 3.
        this.month = month+1;
        this.day = day;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Minutes are ignored; only the hour takes part in the checks and the result.
        this.hour = hourOfDay;
        String time;
        // Months counted on past December of this year, so January of next year counts as 13.
        int months = month + 12 * (year - calendar.get(Calendar.YEAR));
        //只允许选择本月或下个月
        if(months>=calendar.get(Calendar.MONTH)+1&&months<=calendar.get(Calendar.MONTH)+2){
            //选中的是本月
            if(months==calendar.get(Calendar.MONTH)+1){
                // A day before today in the current month is rejected, and the same day falls
                // through to the hour check.
                if(day<calendar.get(Calendar.DAY_OF_MONTH)){
                    Toast.makeText(getApplicationContext(),"不能选之前的天数哦~", Toast.LENGTH_LONG).show();
                }else if(day==calendar.get(Calendar.DAY_OF_MONTH)){
                    //选中的是当天，比较小时
                    if(hour<calendar.get(Calendar.HOUR_OF_DAY)){
                        Toast.makeText(getApplicationContext(),"不能选之前的时间哦~", Toast.LENGTH_LONG).show();
                    }else{
                        // The result text is month, day and hour, for example 3月5日14点, and the
                        // caller reads it from the "time" extra.
                        time=month+"月"+day+"日"+hour+"点";
                        Intent intent=new Intent();
                        intent.putExtra("time",time);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }else if(day<calendar.get(Calendar.DAY_OF_MONTH)-7){
                    Toast.makeText(getApplicationContext(),"只能选择七天内配送哦", Toast.LENGTH_LONG).show();
                }else if(day>calendar.get(Calendar.DAY_OF_MONTH)+7){
                    // A later day in the current month more than seven days ahead is rejected; on
                    // the 10th, for example, the 18th fails.
                    Toast.makeText(getApplicationContext(),"只能选择七天内配送哦", Toast.LENGTH_LONG).show();
                } else {
                    // Reached for a later day in the current month at most seven days ahead, at
                    // any hour; on the 10th, for example, the 11th through the 17th pass.
                    time=month+"月"+day+"日"+hour+"点";
                    Intent intent=new Intent();
                    intent.putExtra("time",time);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            //选中的是下个月，加上本月剩余天数后判断是否在七天内
            if(months==calendar.get(Calendar.MONTH)+2){
                Calendar calendar1=Calendar.getInstance();
                calendar1.set(Calendar.YEAR,year);
                // month-2 turns the following month back to the current month counted from 0 (a
                // January's -1 rolls back to December), so that month's length is measured.
                calendar1.set(Calendar.MONTH,month-2);
                // This is the number of days left in the current month after today; on January 28,
                // for example, maxday is 31 - 28 = 3.
                int maxday=(calendar1.getActualMaximum(Calendar.DAY_OF_MONTH))-calendar.get(Calendar.DAY_OF_MONTH);
                // Continuing the January 28 example, February 1 to 4 pass because day + 3 is at
                // most 7, while February 5 gives 8 and is rejected.
                if(day+maxday>7) {
                    Toast.makeText(getApplicationContext(), "只能选择七天内配送哦", Toast.LENGTH_LONG).show();
                }else {
                    time=month+"月"+day+"日"+hour+"点";
                    Intent intent=new Intent();
                    intent.putExtra("time",time);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }else{
            // Reached for a month before the current one or more than one month ahead, for example
            // picking March while it is January.
            Toast.makeText(getApplicationContext(),"月份选择有误哦~", Toast.LENGTH_LONG).show();
        }
    }
}
