/*
 * Binds one row per child kpoint inside a class-content child row. Each row gets a type label
 * derived from the file type, the kpoint name, and a status label that depends on isCanWatch and
 * on the item's free value.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;

/**
 * 班级——班级内容 适配器
 */

@SuppressWarnings("ALL")
public class ClassContentChildAdapter extends BaseQuickAdapter<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean, BaseViewHolder>
{
    private boolean isCanWatch;

    public ClassContentChildAdapter(int layoutResId, @Nullable List<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean> data, boolean isCanWatch)
    {
        super(layoutResId, data);
        this.isCanWatch = isCanWatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean item)
    {
        String fileType = item.getFileType();
        // File types other than AUDIO, VIDEO, TXT and PDF leave the type label empty.
        String strType = "";
        int free = item.getFree();
        if (TextUtils.equals(fileType, "AUDIO"))
        {
            strType = "音频";
        } else if (TextUtils.equals(fileType, "VIDEO"))
        {
            strType = "视频";
        } else if (TextUtils.equals(fileType, "TXT"))
        {
            strType = "文本";
        } else if (TextUtils.equals(fileType, "PDF"))
        {
            strType = "文档";
        }

        helper.setText(R.id.tv_type, strType)
                .setText(R.id.tv_name, item.getName());
        // The status label is used only for the four known file types. With isCanWatch set it
        // reads 开始学习 and is visible. With isCanWatch false but free equal to 2 it gets the same
        // text, but setVisible(false) hides it. In every other case it shows 试听.
        if (TextUtils.equals(fileType, "VIDEO") || TextUtils.equals(fileType, "AUDIO") ||
                TextUtils.equals(fileType, "TXT") || TextUtils.equals(fileType, "PDF"))
        {
            //此方法显示状态
            if (isCanWatch || free == 2)
            {
                //购买
                helper.setVisible(R.id.tv_status, isCanWatch)
                        .setText(R.id.tv_status, "开始学习");
            } else
            {
                // Reached when isCanWatch is false and free is anything other than 2.
                helper.setVisible(R.id.tv_status, true)
                        .setText(R.id.tv_status, "试听");
            }
        } else
        {
            // Unknown file types never show a status label.
            helper.setVisible(R.id.tv_status, false);
        }
    }
}
