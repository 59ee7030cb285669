/*
 * Backs one EditText per blank of a fill-in question. The number of rows is the size of the
 * question's fill list. Each row gets a numbered hint, so position 1 reads 第2空, and gets the
 * user's answer for that blank when one exists.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * One input per blank of a fill-in question, filled with the answer already given for that blank.
 */
public class GapFillingAdapter extends BaseAdapter {
    private Context context;
    private QuestionBean questionBean;

    public GapFillingAdapter(Context context, QuestionBean questionBean) {
        this.context = context;
        this.questionBean = questionBean;
    }

    @Override
    public int getCount() {
        // getFillList() is used without a null check, so the question must carry a fill list.
        return questionBean.getFillList().size();
    }

    @Override
    public Object getItem(int position) {
        return questionBean.getFillList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so findViewById runs only when a row is first
        // inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gap_filling, null);
            holder = new ViewHolder();
            holder.et_opt_content = (EditText) convertView.findViewById(R.id.et_opt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.et_opt_content.setHint("第" + (position + 1) + "空");
        List<String> userFillList = questionBean.getUserFillList();
        // This guards a missing or shorter answer list. With 3 blanks and 1 answer, rows 1 and 2
        // get no text set.
        if (userFillList != null && position < userFillList.size()) {
            holder.et_opt_content.setText(userFillList.get(position));
        }
        return convertView;
    }

    public static class ViewHolder {
        public EditText et_opt_content;
    }
}
