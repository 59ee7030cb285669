/*
 * Shows subject groups, each a title over a TagFlowLayout of its subjects, and keeps at most one
 * subject selected across all groups. Tapping a tag that is not selected picks that subject,
 * clears every other group's selection and reports its id. Tapping the selected tag clears
 * everything and reports 0. The isSelected flags on the subject beans hold this shared state, and
 * notifyDataSetChanged rebinds every row so ClassMajorItemAdapter redraws each tag from those
 * flags.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassListEntity;

/**
 * 班级--选专业 适配器
 */

@SuppressWarnings("ALL")
public class ClassMajorAdapter extends BaseQuickAdapter<ClassListEntity.EntityBean.ParentSubjectListBean, BaseViewHolder>
{

    /**
     * Receives the chosen subject id, or 0 when nothing is selected. While it is null, taps change
     * no flags.
     */
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener)
    {
        this.listener = listener;
    }

    public ClassMajorAdapter(int layoutResId, @Nullable List<ClassListEntity.EntityBean.ParentSubjectListBean> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassListEntity.EntityBean.ParentSubjectListBean item)
    {
        helper.setText(R.id.item_title, item.getSubjectName());

        TagFlowLayout tfLayout = helper.getView(R.id.item_tf);

        // Each bind builds a new tag adapter, which draws its tags from the beans' current flags.
        ClassMajorItemAdapter myLabelAdapter = new ClassMajorItemAdapter(mContext, item.getSubjectList());
        tfLayout.setAdapter(myLabelAdapter);
        // Allows one tag per group at a time. The rule across groups is enforced in the callback
        // below.
        tfLayout.setMaxSelectCount(1);
        tfLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                // With no listener the handler returns before touching any flag or refreshing.
                if (listener == null)
                {
                    return;
                }
                Iterator<Integer> iterator = selectPosSet.iterator();
                // The set holds at most one position because of the max count of 1. An empty set
                // reports 0.
                if (iterator.hasNext())
                {
                    Integer position = iterator.next();
                    // Example: B[0] is tapped while A[2] is selected. Every flag is cleared, B[0]
                    // is set, its subject id is reported, and the refresh leaves only B[0]
                    // highlighted.
                    if (!item.getSubjectList().get(position).isSelected())
                    {
                        for (int i = 0; i < getItemCount(); i++)
                        {
                            ClassListEntity.EntityBean.ParentSubjectListBean allSubBean = getItem(i);
                            // Groups without a subject list are skipped while clearing.
                            if (allSubBean.getSubjectList() == null)
                            {
                                continue;
                            }
                            for (int j = 0; j < allSubBean.getSubjectList().size(); j++)
                            {
                                allSubBean.getSubjectList().get(j).setSelected(false);
                            }
                        }
                        //遍历所有item，全部设置为false
                        item.getSubjectList().get(position).setSelected(true);
                        listener.onSelected(item.getSubjectList().get(position).getSubjectId());
                    } else
                    {
                        // Tapping the selected subject again deselects it. Here 0 is reported
                        // before the flags are cleared.
                        listener.onSelected(0);
                        for (int i = 0; i < getItemCount(); i++)
                        {
                            ClassListEntity.EntityBean.ParentSubjectListBean allSubBean = getItem(i);
                            if (allSubBean.getSubjectList() == null)
                            {
                                continue;
                            }
                            for (int j = 0; j < allSubBean.getSubjectList().size(); j++)
                            {
                                allSubBean.getSubjectList().get(j).setSelected(false);
                            }
                        }
                    }
                } else
                {
                    listener.onSelected(0);
                }
                // Rebinding every row is what removes the highlight from tags in other groups,
                // whose TagFlowLayouts would otherwise keep their own selection.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Callback that carries the single selected subject id, with 0 meaning none.
     */
    public interface OnSelectListener
    {
        void onSelected(int id);
    }
}
