/*
 * Drives an ExpandableListView of chapters and lessons for choosing what to download. Check state
 * lives in the beans (isCheck and setCheck), not in the views, so each bind copies it onto the
 * possibly reused check box. A chapter click writes the new state into the beans, redraws, and
 * asks the activity to recount. context must be a CourseDownloadActivity because of that recount
 * call.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedownload.CourseDownloadActivity;
import brasaro.brasaro.entity.CourseDownloadEntity;

/**
 * 课程下载 适配器: chapters and lessons with their check boxes; what may not be downloaded
 * (canDown not "true") is greyed and cannot be checked. A lesson is checked by tapping its row;
 * a chapter's box checks or clears all its downloadable lessons.
 */
public class CourseDownloadAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list;

    public CourseDownloadAdapter(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // list must not be null here; it is read without a check.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointList = list.get(groupPosition).getKpointList();
        // A chapter with a null lesson list reports 0 children, so no lesson view is asked for it.
        return kpointList == null ? 0 : kpointList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_download_group, null);
        }
        final CourseDownloadEntity.EntityBean.ParentKpointDownListBean group = list.get(groupPosition);
        // TextUtils.equals does not fail on null, and only the exact string "true" counts as
        // downloadable.
        boolean canDown = TextUtils.equals(group.getCanDown(), "true");
        CheckBox cbGroup = (CheckBox) convertView.findViewById(R.id.cb_download_group);
        // setChecked on each bind keeps a reused box in step with its bean. The handler is an
        // OnClickListener rather than a change listener, so this call does not set it off.
        cbGroup.setChecked(group.isCheck());
        // A disabled chapter box cannot be tapped, so its lessons cannot be checked through it.
        cbGroup.setEnabled(canDown);
        cbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state.
                boolean checked = ((CheckBox) v).isChecked();
                group.setCheck(checked);
                if (group.getKpointList() != null)
                for (CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpoint : group.getKpointList()) {
                    // Only downloadable lessons follow the chapter. For a chapter of three lessons
                    // with one not downloadable, checking it marks two.
                    if (TextUtils.equals(kpoint.getCanDown(), "true")) {
                        kpoint.setCheck(checked);
                    }
                }
                // Redraws so the lesson boxes pick up the new bean states before the activity
                // recounts.
                notifyDataSetChanged();
                ((CourseDownloadActivity) context).countDownloadNum();
            }
        });
        TextView tvGroup = (TextView) convertView.findViewById(R.id.tv_download_group);
        tvGroup.setText(group.getName());
        tvGroup.setTextColor(context.getResources().getColor(canDown ? R.color.color_33 : R.color.color_a5));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_download_child, null);
        }
        CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpoint = list.get(groupPosition).getKpointList().get(childPosition);
        boolean canDown = TextUtils.equals(kpoint.getCanDown(), "true");
        CheckBox cbChild = (CheckBox) convertView.findViewById(R.id.cb_download_child);
        // The box shows the bean's state even when it is disabled.
        cbChild.setChecked(kpoint.isCheck());
        // Greyed lessons keep their box disabled, so they cannot be changed through it.
        cbChild.setEnabled(canDown);
        TextView tvChild = (TextView) convertView.findViewById(R.id.tv_download_child);
        tvChild.setText(kpoint.getName());
        tvChild.setTextColor(context.getResources().getColor(canDown ? R.color.color_66 : R.color.color_a5));
        ((TextView) convertView.findViewById(R.id.tv_download_length)).setText(kpoint.getLength());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lessons report as selectable, so a tap on a lesson row reaches the list's child-click
        // handling.
        return true;
    }
}
