/*
 * Fills a grid of exam subjects from the list given to the constructor, which is kept by reference
 * and not copied. Each cell is inflated from item_gv_test_dialog only once, then reused, and only
 * its tv_subject_name text is reset to the subject name at that position.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.TestFragmnetEntity;

/**
 * Subject cells of the exam subject dialog; position i is examSubjectList entry i.
 */
public class GvTestDialogAdapter extends BaseAdapter {
    private Context context;
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;

    public GvTestDialogAdapter(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList) {
        this.context = context;
        this.examSubjectList = examSubjectList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks getItem or getView for a position
        // and those methods need no null check.
        return examSubjectList == null ? 0 : examSubjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return examSubjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is given. The text is set on both paths, so a reused
        // cell never keeps its old subject.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gv_test_dialog, null);
        }
        TextView tvSubjectName = (TextView) convertView.findViewById(R.id.tv_subject_name);
        tvSubjectName.setText(examSubjectList.get(position).getSubjectName());
        return convertView;
    }
}
