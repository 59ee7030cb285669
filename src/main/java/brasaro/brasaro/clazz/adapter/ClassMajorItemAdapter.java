/*
 * Supplies the tag views for one subject group in a TagFlowLayout. Each tag is first drawn as
 * selected or unselected from its bean's isSelected flag. Its background and text color then
 * change whenever the layout selects or deselects it.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassListEntity;

/**
 * 班级--选专业 适配器——子集adapter
 */

@SuppressWarnings("ALL")
public class ClassMajorItemAdapter extends TagAdapter<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean>
{

    private Context mContext;

    public ClassMajorItemAdapter(Context context, List<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean> list)
    {
        super(list);
        mContext = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean s)
    {
        // A new view is inflated for every tag, with no reuse.
        View convertView = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.tv_string.setText(s.getSubjectName());
        // The holder must be stored in the tag before onSelected or unSelected run below, because
        // both read it back from there.
        convertView.setTag(holder);
        if (s.isSelected())
        {
            onSelected(position, convertView);
        } else
        {
            unSelected(position, convertView);
        }
        return convertView;
    }

    @Override
    public void onSelected(int position, View view)
    {
        // The base TagAdapter handling runs first, then the selected background and color_c6 text
        // are applied.
        super.onSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_c6));
    }

    @Override
    public void unSelected(int position, View view)
    {
        // Same order for the unselected look: item_screen_select_bg_no background and color_66
        // text.
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }

    class ViewHolder
    {
        TextView tv_string;

        public ViewHolder(View view)
        {
            tv_string = view.findViewById(R.id.tv_item_content);
        }
    }
}
