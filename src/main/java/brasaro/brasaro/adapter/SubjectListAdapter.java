package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import brasaro.brasaro.R;

/**
 * 专业 列表: the rows of SortAdapter on a grey column; the checked row stands out in white.
 */
public class SubjectListAdapter extends SortAdapter {

    public SubjectListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(position == checkPosition ? R.drawable.bg_btn_ffffff : R.drawable.bg_btn_f4f5f9);
        return view;
    }
}
