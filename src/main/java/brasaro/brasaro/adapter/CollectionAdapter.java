/*
 * Binds each favourite row by its sell type. Course, live and package rows show the course block
 * with name and a logo loaded by Glide from MAIN_URL plus the logo path. All other types show the
 * test block with a name or question text. Clicks on both blocks and on the cancel button are
 * registered so the screen's child-click handler receives them.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MeCollectionEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 我的收藏: courses, lives and packages show as a course row (ll_course), papers and questions as
 * a test row (rl_test_favorites); each row can cancel its favourite.
 */
public class CollectionAdapter extends BaseQuickAdapter<MeCollectionEntity.EntityBean.FavoriteListBean, BaseViewHolder> {

    public CollectionAdapter(@Nullable List<MeCollectionEntity.EntityBean.FavoriteListBean> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCollectionEntity.EntityBean.FavoriteListBean item) {
        // Lower-cased first, so "Course" and "course" both count as a course.
        String sellType = item.getSellType().toLowerCase();
        boolean course = sellType.equals("course") || sellType.equals("live") || sellType.equals("package");
        // Both blocks are set on every bind, so a reused row never shows the block of its previous
        // item.
        helper.setGone(R.id.ll_course, course).setGone(R.id.rl_test_favorites, !course)
                .addOnClickListener(R.id.ll_course).addOnClickListener(R.id.rl_test_favorites)
                .addOnClickListener(R.id.tv_cancel_collection);
        if (course) {
            helper.setText(R.id.tv_collection_name, item.getCourseName());
            ImageView ivCollectionLogo = helper.getView(R.id.iv_collection_logo);
            Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into(ivCollectionLogo);
        } else {
            // Question text is HTML and is rendered with Html.fromHtml. A null question text, or
            // any other type, falls back to the plain name.
            helper.setText(R.id.tv_test_name, sellType.equals("question") && item.getQstContent() != null
                    ? Html.fromHtml(item.getQstContent()) : item.getName());
        }
    }
}
