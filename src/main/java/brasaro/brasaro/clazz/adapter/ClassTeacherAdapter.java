/*
 * Binds teacher rows. Each row shows the teacher's name as plain text and the career text parsed
 * from HTML by Html.fromHtml. The photo is loaded with Glide from Constants.MAIN_URL joined to the
 * teacher's picture path. mContext is the context field inherited from BaseQuickAdapter.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 任课老师的
 */

public class ClassTeacherAdapter extends BaseQuickAdapter<ClassDetailEntity.EntityBean.TeacherListBean, BaseViewHolder>{

    public ClassTeacherAdapter(int layoutResId, @Nullable List<ClassDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailEntity.EntityBean.TeacherListBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_content, Html.fromHtml(item.getCareer()));
        ImageView image = helper.getView(R.id.iv_icon);
        // The path is appended directly to the base URL, so it must be relative to that base.
        Glide.with(mContext).load(Constants.MAIN_URL+item.getPicPath()).into(image);
    }
}
