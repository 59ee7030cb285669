package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.test.view.SpaceItemDecoration;
import brasaro.brasaro.view.FlowLayoutManager;

/**
 * Answer card of a paper: one row per section, its name above a grid of its question numbers.
 */
public class EndPagerAdapter extends BaseAdapter {
    private Context context;
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;

    public EndPagerAdapter(Context context, List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList) {
        this.context = context;
        this.paperMiddleList = paperMiddleList;
    }

    /**
     * Redraws the rows, so answers given since the last call show as done.
     */
    public void refreshData(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList) {
        this.paperMiddleList = paperMiddleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paperMiddleList == null ? 0 : paperMiddleList.size();
    }

    @Override
    public Object getItem(int position) {
        return paperMiddleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_end_pager, null);
            RecyclerView rvQstNumber = (RecyclerView) convertView.findViewById(R.id.rv_qst_number);
            rvQstNumber.addItemDecoration(new SpaceItemDecoration(context));
            rvQstNumber.setLayoutManager(new FlowLayoutManager(context, true));
        }
        AnswerEntity.EntityBean.PaperMiddleListBean paperMiddle = paperMiddleList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_qst_name)).setText(paperMiddle.getName());
        // The section index goes with each cell, so a click can find the section's first page.
        ((RecyclerView) convertView.findViewById(R.id.rv_qst_number)).setAdapter(
                new ItemEndPagerAdapter(context, paperMiddle.getQstMiddleList(), position, paperMiddle.getType()));
        return convertView;
    }
}
