/*
 * Formats the second, minute and hour parts for BargainingCountDownView as strings, padding single
 * digits to two.
 */
package brasaro.brasaro.utils;

import brasaro.brasaro.view.BargainingCountDownView;

public class MyOnTimeChangeListener implements BargainingCountDownView.OnTimeChangeListener {

    @Override
    public String onSecChange(long second) {
        // Values up to 9 get a leading zero, so 7 becomes "07", while 10 and above, such as 125,
        // print unpadded.
        if(second <= 9){
            return "0"+second;
        }
        return second+"";
    }

    @Override
    public String onMinChange(long minute) {
        if(minute <= 9){
            return "0"+minute;
        }
        return minute+"";
    }

    @Override
    public String onHourChange(long hour) {
        if(hour <= 9){
            return "0"+hour;
        }
        return hour+"";
    }
}
