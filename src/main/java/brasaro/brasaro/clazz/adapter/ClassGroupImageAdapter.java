/*
 * Shows a post's images in a RecyclerView, one image cell per path. Each bind loads MAIN_URL
 * followed by the path through Glide, with a placeholder until it arrives. A tap on an image
 * passes the cell's current adapter position and the tapped view to the listener, if one is set.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.utils.Constants;

/**
 * 班级圈——帖子图片 适配器: one cell per image path (relative to MAIN_URL).
 */
public class ClassGroupImageAdapter extends RecyclerView.Adapter<ClassGroupImageAdapter.ImageHolder> {

    public interface onImageClick {
        /**
         * position is read when the tap happens, not when the cell was bound.
         */
        void onImageClick(int position, View view);
    }

    private Context mContext;
    /**
     * Kept as given, not copied, so later changes to the caller's list show only after a notify
     * call.
     */
    private List<String> imageList;
    private onImageClick onImageClick;

    public ClassGroupImageAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.imageList = imageList;
    }

    public void setOnImageClick(onImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_group_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        RequestOptions options = new RequestOptions();
        // The placeholder stays until Glide delivers the image, and it also shows if the load
        // fails.
        options.placeholder(R.drawable.placeholder);
        // No separator is added between the two strings, so each path must join MAIN_URL directly
        // to form a full address.
        Glide.with(mContext).load(Constants.MAIN_URL + imageList.get(position)).apply(options).into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    // getAdapterPosition reflects moves made since binding, and RecyclerView gives
                    // NO_POSITION (-1) while the cell is being removed.
                    onImageClick.onImageClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * A post without images may come with no list at all.
     */
    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ImageHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
        }
    }
}
