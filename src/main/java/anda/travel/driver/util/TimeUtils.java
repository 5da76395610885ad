package anda.travel.driver.util;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * The patterns of format(), by style.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm", "MM-dd HH:mm", "HH:mm",
            "yyyy年MM月dd日", "MM月dd日", "MM月dd日 HH:mm"};

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * The month-day text with its label appended when it is today, tomorrow or the day after.
     */
    public static String addDayLabel(String monthDay) {
        try {
            long days = Math.round((parseMonthDay(monthDay).getTime()
                    - parseMonthDay(getCurrentDate(monthDayFormat())).getTime()) / (double) DAY_MILLIS);
            int[] labels = {R.string.today, R.string.tomorrow, R.string.after_tomorrow};
            if (days >= 0 && days < labels.length) {
                return monthDay + Application.getInstance().getString(labels[(int) days]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthDay;
    }

    public static String format(long millis, int style) {
        return new SimpleDateFormat(PATTERNS[style], Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, int style) {
        return format(millis, style);
    }

    /**
     * The date, with the day of the week.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault()).format(new Date(millis));
    }

    public static String getPreviousDay(String monthDay) {
        return addDays(monthDay, -1);
    }

    public static String getNextDay(String monthDay) {
        return addDays(monthDay, 1);
    }

    /**
     * The year followed by the month-day text, as the day the API takes (yyyyMMdd). A day before
     * today falls in the next year, as in parseMonthDay.
     */
    public static String toQueryDate(String yearMonthDay) throws ParseException {
        Date date = parseYearMonthDay(yearMonthDay);
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
    }

    private static String addDays(String monthDay, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseMonthDay(monthDay));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat(monthDayFormat(), Locale.getDefault()).format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return monthDay;
        }
    }

    private static Date parseMonthDay(String monthDay) throws ParseException {
        return parseYearMonthDay(getCurrentYear() + monthDay);
    }

    /**
     * The screens show today and the days after it, so a day before today, such as 1 January seen
     * on 31 December, falls in the next year.
     */
    private static Date parseYearMonthDay(String yearMonthDay) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy" + monthDayFormat(), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(yearMonthDay));
        if (calendar.getTime().before(format.parse(getCurrentYear() + getCurrentDate(monthDayFormat())))) {
            calendar.add(Calendar.YEAR, 1);
        }
        return calendar.getTime();
    }

    private static String monthDayFormat() {
        return Application.getInstance().getString(R.string.time_format_mmdd);
    }
}
