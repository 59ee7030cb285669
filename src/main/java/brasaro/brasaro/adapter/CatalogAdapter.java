/*
 * Feeds an ExpandableListView with chapters as groups and their lessons as children, both drawn
 * with the single TextView of R.layout.tv. Groups are bold and dark. Lessons are indented, and
 * isCanWatch sets one colour for every lesson at once.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CatalogEntity;

/**
 * 课程目录 适配器: chapters with their lessons. Lessons of a course the user may not watch yet
 * (not bought, not free) are greyed.
 */
public class CatalogAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CatalogEntity.EntityBean.ParentKpointListBean> list;
    /**
     * One flag for the whole course, not per lesson.
     */
    private boolean isCanWatch;

    public CatalogAdapter(Context context, List<CatalogEntity.EntityBean.ParentKpointListBean> list, boolean isCanWatch) {
        this.context = context;
        this.list = list;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups, so no child method is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with a null lesson list reports 0 children, so getChild and getChildView are
        // not asked for its lessons.
        List<CatalogEntity.EntityBean.ParentKpointListBean.KpointListBean> kpointList = list.get(groupPosition).getKpointList();
        return kpointList == null ? 0 : kpointList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for positions below getChildrenCount, which is 0 when the lesson list is
        // null.
        return list.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? (TextView) View.inflate(context, R.layout.tv, null) : (TextView) convertView;
        tv.setText(list.get(groupPosition).getName());
        // Bold and colour are set on every bind, so a reused view always gets the group style.
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(context.getResources().getColor(R.color.color_33));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? (TextView) View.inflate(context, R.layout.tv, null) : (TextView) convertView;
        tv.setText(list.get(groupPosition).getKpointList().get(childPosition).getName());
        // Left padding is four times the top and the other sides equal the top, e.g. top 10px
        // gives 40, 10, 10, 10. Because top is never changed, a reused view gets the same values
        // again.
        tv.setPadding(tv.getPaddingTop() * 4, tv.getPaddingTop(), tv.getPaddingTop(), tv.getPaddingTop());
        // A greyed lesson stays selectable (see isChildSelectable); only its colour changes.
        tv.setTextColor(context.getResources().getColor(isCanWatch ? R.color.color_66 : R.color.color_a5));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every lesson reports as selectable, including greyed ones.
        return true;
    }
}
