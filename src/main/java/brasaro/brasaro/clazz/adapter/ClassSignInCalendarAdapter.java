/*
 * Renders one calendar cell per DateUtilsEntity. It shows the day number only for days in the
 * displayed month, and highlights today when enabled or any day flagged by getThisMonth. The
 * displayed month is kept in `calendars`, a clone of the time at construction. The constructor
 * registers this adapter with the activity so that changerMonth can shift the month, after which
 * setNotifyDataSetChanged redraws the cells.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.classsign.ChangerDateOfAdapter;
import brasaro.brasaro.clazz.activity.classsign.ClassSignActivity;
import brasaro.brasaro.entity.DateUtilsEntity;

/**
 * 签到日历adapter
 */

public class ClassSignInCalendarAdapter extends BaseQuickAdapter<DateUtilsEntity, BaseViewHolder> implements ChangerDateOfAdapter{
    /**
     * When true, today's cell gets the highlight. It is set through setNewDay.
     */
    private boolean isBoolean;
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    private Calendar calendar;
    private ClassSignActivity mContext;
    private Calendar calendars;

    public ClassSignInCalendarAdapter(int layoutResId, @Nullable List<DateUtilsEntity> data, ClassSignActivity context) {
        super(layoutResId, data);
        this.mContext=context;
        calendar = Calendar.getInstance();
        // A clone, so moving the displayed month leaves `calendar`, the reference for today,
        // untouched.
        calendars = (Calendar) calendar.clone();
        context.setChangerDatrOfAdapter(this);

    }

    public void setNotifyDataSetChanged(){
        notifyDataSetChanged();

    }

    public void setNewDay( boolean isBoolean){
        this.isBoolean=isBoolean;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DateUtilsEntity item) {
        final TextView tvDate = helper.getView(R.id.recycler_view_item_tv);
        // 获取实体的数据
        int year1 = item.getYear();
        int months = item.getMonth();
        int day = item.getDay();
        // Today is read from the calendar captured at construction and is not refreshed per bind.
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A recycled cell starts unmarked; the checks below mark it.
        tvDate.setBackgroundResource(0);
        if(year1 == nowYear && months == nowMonth && day == nowDay && isBoolean){
            tvDate.setBackgroundResource(R.drawable.class_sign_selected);
        }
        // Only the month is compared, so a padding cell from a neighbouring month is blanked and
        // unmarked even if the today check above highlighted it. For example, with March displayed
        // (MONTH 2), a February 28 cell with month 1 shows empty text and no background.
        if (months != calendars.get(Calendar.MONTH)) {
                helper.setText(R.id.recycler_view_item_tv, "");
                tvDate.setBackgroundResource(0);
            } else {
                helper.setText(R.id.recycler_view_item_tv, String.valueOf(day));
                // A flagged day always ends highlighted, whether or not it is today.
                if(item.getThisMonth()){
                    tvDate.setBackgroundResource(R.drawable.class_sign_selected);
                }
            }
        }

    @Override
    public void changerMonth(int month ) {
        // month is a delta, such as -1 or +1. Calendar.add rolls the year over, so December plus 1
        // gives January of the next year.
        calendars.add(Calendar.MONTH, month);

    }
}
