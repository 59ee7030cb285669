/*
 * Renders a list of strings as single TextView rows and colours one of them. setCheck stores the
 * chosen position and asks the list to redraw, and getView compares each position with it.
 * checkPosition is protected so that a subclass can style the checked row further.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;

/**
 * 排序 列表: one row per text; the checked row (the first until setCheck) shows in the accent
 * colour, and setCheck(-1) checks none.
 */
public class SortAdapter extends BaseAdapter {
    protected Context context;
    private List<String> list;
    protected int checkPosition;

    public SortAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheck(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must itself be a TextView, since both the inflated view and the
        // recycled view are cast to one.
        TextView tv = convertView == null ? (TextView) View.inflate(context, R.layout.tv, null) : (TextView) convertView;
        tv.setText(list.get(position));
        // The colour is set on every call, not only for the checked row, so a recycled row that
        // was checked returns to color_33.
        tv.setTextColor(context.getResources().getColor(position == checkPosition ? R.color.color_c6 : R.color.color_33));
        return tv;
    }
}
