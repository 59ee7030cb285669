/*
 * Binds posts on the class group board. Each row gets the author, a shortened publish time, the
 * text, comment and like counts in parentheses, the avatar, and a three-column image grid filled
 * by ClassGroupImageAdapter. Clicks on the delete icon, the like count and the comment count are
 * registered as child clicks, for the host to handle through the adapter's child-click listener.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.RecyclerItemDecoration;

/**
 * 班级——小组版 适配器
 */

public class ClassGroupAdapter extends BaseQuickAdapter<ClassGroupEntity.EntityBean.CircleListBean, BaseViewHolder>
{
    /**
     * Read only when a row is bound.
     */
    private boolean isShowDelete;

    public ClassGroupAdapter(int layoutResId, @Nullable List<ClassGroupEntity.EntityBean.CircleListBean> data, boolean isShowDelete)
    {
        super(layoutResId, data);
        this.isShowDelete = isShowDelete;
    }

    /**
     * Nothing is refreshed here. Rows already bound keep their delete icon until they are rebound,
     * for example after notifyDataSetChanged.
     */
    public void setShowDelete(boolean isShowDelete)
    {
        this.isShowDelete = isShowDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassGroupEntity.EntityBean.CircleListBean item)
    {
        // setGone with true shows the view and with false makes it GONE, so the icon appears only
        // while isShowDelete is set. Counts render like "(3)".
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_publish_time, Utils.timeToShort(item.getAddTime()))
                .setText(R.id.tv_content, item.getWords())
                .setText(R.id.tv_comment_num, "(" + item.getCommentNum() + ")")
                .setText(R.id.tv_support_num, "(" + item.getLikeNum() + ")")
                .setGone(R.id.iv_delete, isShowDelete)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_support_num)
                .addOnClickListener(R.id.tv_comment_num);
        ImageView icon = helper.getView(R.id.iv_icon);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        Glide.with(mContext).load(Constants.MAIN_URL + item.getPicImg()).apply(options).into(icon);

        RecyclerView recyclerView = helper.getView(R.id.rv_images);

        // A new grid layout manager and image adapter are set on every bind, so a recycled row
        // shows only this post's images.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        //初始化Adapter
        ClassGroupImageAdapter mAdapter = new ClassGroupImageAdapter(MyAppliction.mContext, item.getImageList());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
            @Override
            public void onImageClick(int position, View view) {

            }
        });

        // The decoration is added only once per RecyclerView. Rows are recycled, so adding it on
        // every bind would stack extra spacing each time a row is reused.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new RecyclerItemDecoration(20, 3));

    }
}
