/*
 * Checks the widget library's dialogs and pickers through the methods a host activity offers, plus
 * its calendar and its two-wheel options popup. Each test calls one or more of these and collects
 * the callback answers in the shared answers list, then asserts them by index in call order. The
 * main looper is idled after each show or click so that posted work and callbacks run before the
 * next step. The calendar test uses its own host activity, which records clicked days and loaded
 * months.
 */
package net.nordevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nordevex.weijsw.ui.login.BindAlipayActivity;

import net.nordevex.widget.lib.WheelView;
import net.nordevex.widget.model.DateModel;
import net.nordevex.widget.model.ScheduleDate;
import net.nordevex.widget.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The widget library's dialogs as BaseActivity offers them (GeneralInterface), and its calendar. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * JUnit creates a new test instance for each test, so every test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * A fully set-up BindAlipayActivity, used only to call the dialog and picker methods.
     */
    private BindAlipayActivity host() {
        return Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
    }

    private AlertDialog latest() {
        // Idling first lets a just-requested dialog show before it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void generalInterfaceDialogsAnswerWhatTheUserChose() {
        BindAlipayActivity activity = host();

        activity.showAlertDialog(true, answers::add, "删除这个地址?", "删除", "取消");
        // Cancel answers false, the first entry.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        activity.showItemDialog("性别", new String[]{"男", "女"}, answers::add);
        // Choosing the second item answers its index, 1.
        shadowOf(latest()).clickOnItem(1);
        activity.showModifyDialog("昵称", "请输入昵称", 4, answers::add);
        AlertDialog modify = latest();
        EditText edit = (EditText) shadowOf(modify).getView();
        // Six characters are typed, but the limit of 4 passed above cuts the answer to "abcd".
        edit.setText("abcdef");
        modify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's callback run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, answers.get(0));
        assertEquals(1, answers.get(1));
        assertEquals("abcd", answers.get(2));
    }

    @Test
    public void pickersAnswerPaddedDateAndTime() {
        BindAlipayActivity activity = host();
        Calendar march = Calendar.getInstance();
        march.set(2026, Calendar.MARCH, 5);

        // The callback receives the parts as strings that are already padded, so a single-digit
        // month or day arrives with a leading zero.
        activity.showPickerDate(march.getTime(), (y, m, d) -> answers.add(y + "-" + m + "-" + d));
        shadowOf(Looper.getMainLooper()).idle();
        PickerFragment picker = (PickerFragment) activity.getSupportFragmentManager().findFragmentByTag(PickerFragment.TAG);
        picker.getView().findViewById(R.id.button_confirm).performClick();
        activity.showPickerTime(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) activity.getSupportFragmentManager().findFragmentByTag(TimeFragment.TAG);
        TimePicker timePicker = time.getView().findViewById(R.id.timePicker);
        // Hour 7 and minute 5 come back as "07:05".
        timePicker.setCurrentHour(7);
        timePicker.setCurrentMinute(5);
        time.getView().findViewById(R.id.button_confirm).performClick();

        assertEquals("2026-03-05", answers.get(0));
        assertEquals("07:05", answers.get(1));
    }

    /**
     * Calendar host that records each clicked day and each month the fragment asks to load.
     */
    public static class CalendarHost extends FragmentActivity implements CalendarFragment.CalendarFragmentCallBack {
        final List<String> clicked = new ArrayList<>();
        final List<String> months = new ArrayList<>();

        @Override
        public void calendarItemClick(String date) {
            clicked.add(date);
        }

        @Override
        public void loadCalendarMonth(String month) {
            months.add(month);
        }
    }

    @Test
    public void calendarShowsWholeWeeksAndReportsAScheduledDay() {
        CalendarHost host = Robolectric.buildActivity(CalendarHost.class).setup().get();
        // Formatted with the same Util format that the calendar's cells use, so it can be compared
        // with the clicked date.
        String today = Util.mDateFormat.format(new Date());
        ArrayList<ScheduleDate> dates = new ArrayList<>();
        dates.add(new ScheduleDate(today, 5));
        CalendarFragment.newInstance(dates, today).show(host.getSupportFragmentManager(), "calendar");
        shadowOf(Looper.getMainLooper()).idle();
        CalendarFragment fragment = (CalendarFragment) host.getSupportFragmentManager().findFragmentByTag("calendar");
        GridView grid = fragment.getView().findViewById(R.id.gridView);

        // The grid holds whole weeks, padded before and after the month.
        assertEquals(0, grid.getCount() % 7);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday has no leading cells and one
        // starting on Wednesday has 3.
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        assertTrue(((DateModel) grid.getItemAtPosition(lead)).getDate().endsWith("-01"));
        // Today's cell is the lead plus the day minus one; with a lead of 3 and day 10 it is cell
        // 12.
        int todayCell = lead + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        grid.performItemClick(grid, todayCell, todayCell);
        assertEquals(today, host.clicked.get(0));

        fragment.getView().findViewById(R.id.previousMonth).performClick();
        // The calendar refuses months before the current one and shows a toast instead of loading.
        assertEquals("不能查询本月之前的档期", ShadowToast.getTextOfLatestToast());
        fragment.getView().findViewById(R.id.nextMonth).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Moving forward asks the host to load the next month, formatted with Util's month format.
        assertEquals(Util.mMonthFormat.format(next.getTime()), host.months.get(0));
    }

    @Test
    public void wheelsFollowADragAndReportTheChosenRows() throws Exception {
        BindAlipayActivity activity = host();
        WheelOptionsPopWindow<String> pop = new WheelOptionsPopWindow<>(activity);
        pop.setOnOptionsSelectListener((first, second) -> answers.add(first + "," + second));
        List<List<? extends String>> cities = Arrays.asList(Arrays.asList("东城"), Arrays.asList("广州", "深圳"));
        pop.showPopupWindow(activity.getWindow().getDecorView(), Arrays.asList("北京", "广东"), cities);
        View root = pop.getContentView();
        TextView title = root.findViewById(R.id.tv_title);
        assertEquals("北京\t东城", title.getText().toString());
        // One row is taken as twice the 18sp text size in pixels.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics());

        // A drag of 1.3 rows snaps the first wheel to row 1, and the second wheel resets to that
        // entry's first city.
        drag(root.findViewById(R.id.options1), row * 1.3f);
        waitFor(title, "广东\t广州");
        // A drag of 0.7 rows rounds up to the second wheel's row 1.
        drag(root.findViewById(R.id.options2), row * 0.7f);
        waitFor(title, "广东\t深圳");
        root.findViewById(R.id.btn_pop_complete).performClick();

        // The listener gets the chosen indices of both wheels, here row 1 and row 1.
        assertEquals("1,1", answers.get(0));
    }

    /** A slow drag upwards by the given pixels, so the wheel eases to the nearest row without a fling. */
    private static void drag(WheelView wheel, float pixels) {
        // The three events span four seconds, so the move is slow enough that the wheel snaps to a
        // row instead of flinging.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 500 - pixels, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, 500 - pixels, 0));
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so the
     * wheel's easing can run; the final assert reports the actual title if it never matched.
     */
    private static void waitFor(TextView title, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.equals(title.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, title.getText().toString());
    }
}
