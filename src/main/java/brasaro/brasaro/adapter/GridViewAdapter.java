/*
 * Shows subject recommendations in a grid of at most eight cells, each with a title and an image
 * loaded through Glide. With seven or more entries the first seven are shown and an eighth cell,
 * labelled 全部, uses a local drawable; with fewer entries there is one cell per entry.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.BannerEntity;
import brasaro.brasaro.utils.Constants;

public class GridViewAdapter extends BaseAdapter {
	Context context;
	List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList;

	public GridViewAdapter(Context context, List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList) {
		this.context = context;
		this.stringArrayList = stringArrayList;
	}

	@Override
	public int getCount() {
		// Seven or more entries give eight cells, so 7 entries show all seven plus the extra cell
		// and 10 entries show entries 0 to 6 plus the extra cell; fewer give one cell per entry,
		// and null gives none.
		return stringArrayList == null ? 0 : stringArrayList.size() >= 7 ? 8 : stringArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemId(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
		// A new cell is inflated and its two views are looked up once, then kept in the tag for
		// reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gridview, null);
            viewHodler  =new ViewHodler ();
            viewHodler.image = (ImageView) convertView.findViewById(R.id.image);
            viewHodler.textview =(TextView) convertView.findViewById(R.id.textview111);
            convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		int size =stringArrayList.size();
        // The acquiescence drawable replaces any image that fails to load, whether remote or
        // local.
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.acquiescence);
		// 数据不少于7条时，前7项加载网络图片，第8项显示“全部”
        if (size >= 7) {
            // Positions 0 to 6 show entries; position 7, the only other one getCount allows here,
            // shows the 全部 cell.
            if (position <= 6) {
                viewHodler.textview.setText(stringArrayList.get(position).getTitle());
                // Image paths are relative and get the main URL prefix.
                String url = Constants.MAIN_URL+stringArrayList.get(position).getImagesUrl();
                Glide.with(context).load(url).apply(options).into(viewHodler.image);
            } else {
                viewHodler.textview.setText("全部");

                //全部数据的 图片
               Glide.with(context).load(R.drawable.eight).apply(options).into(viewHodler.image);
            }
        } else if (size < 7 && size > 0) {

			if(position <=size)
			{
				viewHodler.textview.setText(stringArrayList.get(position).getTitle());
                String url = Constants.MAIN_URL+stringArrayList.get(position).getImagesUrl();
				Glide.with(context).load(url).apply(options).into(viewHodler.image);
            }
			else
			{
				viewHodler.textview.setText("全部");
				Glide.with(context).load(R.drawable.eight).apply(options).into(viewHodler.image);
			}

        }
		return convertView;
	}
	class ViewHodler{
		ImageView image;
		TextView textview;
	}
}
