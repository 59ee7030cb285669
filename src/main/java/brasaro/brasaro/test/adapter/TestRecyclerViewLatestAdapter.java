/*
 * Shows a list of users as rows, each with a circle-cropped avatar loaded through the Glide helper
 * and the user's display name. The list given to the constructor is stored by reference and read
 * by position on every bind, so changes to it appear only after the owner notifies the adapter.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;
import brasaro.brasaro.view.GlideCircleTransform;

/**
 * 最近完成userList的适配器。。
 */
public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest> {

    private Context mContext;
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;

    public TestRecyclerViewLatestAdapter(Context context, List<TestDetailsEntity.EntityBean.UserListBean> userList){
        this.mContext = context;
        this.userList = userList;
    }

    @Override
    public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes from the XML are
        // not applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_latest_adapter, null);
        return new ViewHolderLatest(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderLatest holder, int position) {
        String imageUrl = "";
        String userNa = "";
        userNa = userList.get(position).getDisplayName();
        imageUrl = userList.get(position).getPicImg();

        // The circle transform crops the avatar, and the placeholder shows until the image arrives
        // or when the url cannot be loaded. A new options object is built on every bind.
        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.head_commets);

        GlidManageUtils.GlidUtils(mContext,imageUrl, holder.ivLatestUser, options);
        holder.tvLatestUser.setText(userNa);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return userList == null ? 0 : userList.size() ;
    }

    static class ViewHolderLatest extends RecyclerView.ViewHolder{
        ImageView ivLatestUser;
        TextView tvLatestUser;

        public ViewHolderLatest(View view) {
            super(view);
            ivLatestUser = view.findViewById(R.id.iv_latest_user);
            tvLatestUser = view.findViewById(R.id.tv_latest_user);
        }
    }
}
