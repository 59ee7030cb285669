/*
 * Binds class discussion messages in two layouts, one for the current user's messages and one for
 * everyone else's. The layout for each item is chosen by its item type through the mapping
 * registered in the constructor. Both branches load the avatar from the server base URL plus the
 * item's picture path, then fill in the content and user name; they differ only in view ids.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassDiscussListEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;

/**
 * 班级——班级讨论 适配器
 */

public class ClassDiscussAdapter extends BaseMultiItemQuickAdapter<ClassDiscussListEntity.EntityBean.ChatListBean, BaseViewHolder>
{
    private final int ME_TYPE = 0;
    private final int OTHERS_TYPE = 1;
    private Context context;


    public ClassDiscussAdapter(List<ClassDiscussListEntity.EntityBean.ChatListBean> data, Context context)
    {
        super(data);
        this.context = context;
        // BaseMultiItemQuickAdapter picks a row layout by matching each item's type against these
        // registrations, so items must report 0 or 1.
        addItemType(ME_TYPE, R.layout.adapter_class_discuss_me);
        addItemType(OTHERS_TYPE, R.layout.adapter_class_discuss_others);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDiscussListEntity.EntityBean.ChatListBean item)
    {
        // The row's view type equals the item type registered above, which selects the view ids of
        // the matching layout.
        switch (helper.getItemViewType())
        {
            case ME_TYPE:
                // The picture path is relative, so the server base URL is put in front of it.
                String headMe = Constants.MAIN_URL + item.getPicImg();
                ImageView imageViewMe = helper.getView(R.id.civ_class_discuss_me);
                GlidManageUtils.GlidUtils(context, headMe,imageViewMe);

                helper.setText(R.id.tv_content_discuss_me, item.getContent())
                        .setText(R.id.tv_name_class_discuss_me, item.getUserName());
                break;

            case OTHERS_TYPE:
                String head = Constants.MAIN_URL + item.getPicImg();
                ImageView imageView = helper.getView(R.id.civ_class_discuss);
                GlidManageUtils.GlidUtils(context, head,imageView);
                helper.setText(R.id.tv_content_discuss, item.getContent())
                        .setText(R.id.tv_name_class_discuss, item.getUserName());
                break;
            // A type that was never registered leaves the row unbound.
            default:
                break;
        }
    }
}
