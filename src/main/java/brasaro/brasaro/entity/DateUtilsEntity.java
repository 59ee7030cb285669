package brasaro.brasaro.entity;

/**
 * One day cell of the sign-in calendar.
 */
public class DateUtilsEntity {

    private int year;
    /** 0-based, as Calendar.MONTH. */
    private int month;
    private int day;
    /** Whether the day lies in the month the calendar shows. */
    private boolean thisMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(boolean thisMonth) {
        this.thisMonth = thisMonth;
    }
}
