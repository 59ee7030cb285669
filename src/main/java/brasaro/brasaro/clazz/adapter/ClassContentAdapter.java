/*
 * Feeds a two-level expandable list of a class's contents. Each ClassContentBean is a group, and
 * only groups of type "COURSE" get children, taken from their kpoint list. Group rows show a
 * bracketed type label before the course name, and they show the expand arrow only for COURSE and
 * LIVE. Each child row shows a kpoint's name above a nested RecyclerView, which
 * ClassContentChildAdapter drives over that kpoint's child kpoints with isCanWatch passed on.
 * Tapping a nested row opens CourseDetailsActivity for the group's course, with the live flag set
 * from the group type.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;

/**
 * 班级——班级内容 适配器
 */

public class ClassContentAdapter extends BaseExpandableListAdapter
{
    /**
     * Backing list, held by reference. Group and child counts are read from it on every call, so
     * changes the caller makes appear once the list view refreshes.
     */
    private List<ClassDetailEntity.EntityBean.ClassContentBean> classContent;

    private Context    mContext;
    /**
     * Whether the user may watch the content. It is only forwarded to each nested
     * ClassContentChildAdapter, where it decides the status label.
     */
    private boolean isCanWatch;

    public ClassContentAdapter(Context context,
                               List<ClassDetailEntity.EntityBean.ClassContentBean> classContent,
                               boolean isCanWatch)
    {
        mContext = context;
        this.isCanWatch = isCanWatch;
        this.classContent = classContent;
    }

    @Override
    public int getGroupCount()
    {
        return classContent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Only COURSE groups have children. Every other type, LIVE included, reports zero, so
        // expanding such a group shows nothing under it.
        if (TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE"))
        {
            return classContent.get(groupPosition).getKpointList().size();
        } else
        {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return classContent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Mirrors getChildrenCount: a non-COURSE group has no children, so null is returned
        // instead of indexing its kpoint list.
        if (TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE"))
        {
            return classContent.get(groupPosition).getKpointList().get(childPosition);
        } else
        {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Usual convertView reuse: the holder is created once per inflated row and kept in its
        // tag, so later binds only look up the views.
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_class_content_group, null);
            GroupViewHolder holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        String type = classContent.get(groupPosition).getType();
        // Types not matched below keep this empty prefix, so the row shows the bare course name.
        String strType = "";
        if (TextUtils.equals(type, "COURSE"))
        {
            strType = "【录播】";
            holder.iv_expand.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "LIVE"))
        {
            strType = "【直播】";
            holder.iv_expand.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "examPaper"))
        {
            strType = "【试卷】";
            holder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "passThrough"))
        {
            strType = "【闯关】";
            holder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "practiceQuestion"))
        {
            strType = "【练习题库】";
            holder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "examTimed"))
        {
            strType = "【定时考试】";
            holder.iv_expand.setVisibility(View.GONE);
        } else
        {
            holder.iv_expand.setVisibility(View.GONE);
        }
        // For example, a group of type "LIVE" named "Math" shows "【直播】Math".
        holder.tv_group_name.setText(strType + classContent.get(groupPosition).getCourseName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Same holder-in-tag pattern as the group rows.
            convertView = View.inflate(mContext, R.layout.item_class_content_child, null);
            ChildViewHolder childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        // Only reached for COURSE groups, since other groups report no children.
        final ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean bean = classContent.get(groupPosition).getKpointList().get(childPosition);
        holder.tv_name.setText(bean.getName());
        // A fresh layout manager and child adapter are set on every bind, so a recycled row never
        // keeps the nested rows of the kpoint it showed before.
        holder.rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        ClassContentChildAdapter classContentChildAdapter = new ClassContentChildAdapter(R.layout.item_class_content_child_list, bean.getChildKpoints(), isCanWatch);
        holder.rv_content.setAdapter(classContentChildAdapter);
        classContentChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent();
                // The type is read from the list at click time, not captured when the row was
                // bound.
                String type = classContent.get(groupPosition).getType();
                if (type.equals("COURSE"))
                {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundleEmpty = new Bundle();
                    // key_zhibo is 0 for a COURSE group and 1 for a LIVE one; key_free carries the
                    // course id as a string.
                    bundleEmpty.putInt("key_zhibo", 0);
                    bundleEmpty.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    intent.putExtras(bundleEmpty);
                    mContext.startActivity(intent);
                } else if (type.equals("LIVE"))
                {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundleEmpty = new Bundle();
                    bundleEmpty.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    bundleEmpty.putInt("key_zhibo", 1);
                    intent.putExtras(bundleEmpty);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    private class GroupViewHolder
    {
        TextView  tv_group_name;
        ImageView iv_expand;

        public GroupViewHolder(View itemView)
        {
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            iv_expand = itemView.findViewById(R.id.iv_expand);
        }

    }

    private class ChildViewHolder
    {
        TextView     tv_name;
        RecyclerView rv_content;

        public ChildViewHolder(View itemView)
        {
            tv_name = itemView.findViewById(R.id.tv_name);
            rv_content = itemView.findViewById(R.id.rv_content);
        }
    }
}
