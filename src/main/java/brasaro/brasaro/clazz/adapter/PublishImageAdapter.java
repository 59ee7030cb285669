/*
 * Shows the images picked for a post in a RecyclerView, followed by an add cell. The adapter keeps
 * its own copy of the images. getItemCount adds the add cell while there is room, and
 * onBindViewHolder treats any position past the images as that cell. Taps report the image's
 * adapter position, or -1 for the add cell.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;

/**
 * 发布——所选图片 适配器: the picked images, then one "add" cell while fewer than maxImgCount are
 * picked. The add cell reports position -1 (PublishActivity.IMAGE_ITEM_ADD).
 */
public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private List<ImageItem> images;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public PublishImageAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a copy, so the caller may refill its own list and hand it in again.
     */
    public void setImages(List<ImageItem> images) {
        // images must not be null: the ArrayList copy constructor throws a NullPointerException on
        // null.
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns the adapter's own copy, not the list passed to setImages.
        return images;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 3, two images give a count of 3, and position 2 is the add cell. Three
        // images also give 3, with no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // The count adds at most one extra cell, so only the position just past the last image is
        // ever the add cell.
        final boolean isAdd = position >= images.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            // A recycled holder may still be showing, or still loading, an image. Clearing it
            // stops that picture from appearing in the add cell.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(images.get(position).path).into(holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isAdd is fixed at bind time, so the add cell always reports -1 whatever its
                    // current position.
                    listener.onItemClick(v, isAdd ? -1 : holder.getAdapterPosition());
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        View tvAdd;

        ImageHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
