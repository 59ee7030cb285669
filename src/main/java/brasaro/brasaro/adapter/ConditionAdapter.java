/*
 * Supplies filter tags for a flow layout, one TextView per string. onSelected and unSelected swap
 * the background and text colour, so the look follows the layout's selection state.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import brasaro.brasaro.R;

/**
 * 筛选条件 标签: one tag per text; a selected tag is outlined in the accent colour.
 */
public class ConditionAdapter extends TagAdapter<String> {
    private Context mContext;

    public ConditionAdapter(Context context, List<String> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A new view is inflated on every call; no view is reused.
        TextView tv = (TextView) View.inflate(mContext, R.layout.tv, null);
        tv.setText(s);
        // Every tag starts in the unselected style whatever its position.
        unSelected(position, tv);
        return tv;
    }

    //选中
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The outlined background and the accent colour together mark a selected tag.
        view.setBackgroundResource(R.drawable.item_screen_bg_yes);
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.color_c6));
    }

    //未选中
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Restores the plain background and the grey text colour.
        view.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.color_66));
    }
}
