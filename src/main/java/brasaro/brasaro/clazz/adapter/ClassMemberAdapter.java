/*
 * Builds the tags of a FlowLayout from member-type entries: each entry becomes an inflated item
 * layout whose text view shows the entry's title. The selection callbacks then restyle that text
 * view's background and text color. getView stores a ViewHolder as the view's tag, and onSelected
 * and unSelected read it back by casting, so they depend on the view having come from getView.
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
 * 班级成员Adapter
 */

public class ClassMemberAdapter extends TagAdapter<ClassListEntity.EntityBean.MemberTypeListBean> {
    /**
     * Used to inflate item layouts and to resolve color resources in the selection callbacks.
     */
    private Context mContext;
    public ClassMemberAdapter(Context context, List<ClassListEntity.EntityBean.MemberTypeListBean> data) {
        super(data);
        this.mContext=context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ClassListEntity.EntityBean.MemberTypeListBean s) {

        View mView = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder viewHolder = new ViewHolder(mView);
        viewHolder.tv_string.setText(s.getTitle());
        // The holder goes in the tag because the selection callbacks receive only the View and
        // must recover the text view from it.
        mView.setTag(viewHolder);
        return mView;
    }
    //选中
    @Override
    public void onSelected(int position, View view) {
        // Selected tags get the selected background and color_c6 text.
        super.onSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_c6));
    }
    //未选中
    @Override
    public void unSelected(int position, View view) {
        // Unselected tags get the unselected background and color_66 text.
        super.unSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }


    /**
     * Caches the text view found in each inflated item.
     */
    class ViewHolder {

        TextView tv_string;
        public ViewHolder(View view) {
            tv_string = (TextView) view.findViewById(R.id.tv_item_content);
        }

    }
}
