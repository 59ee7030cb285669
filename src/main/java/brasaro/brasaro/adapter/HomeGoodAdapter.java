/*
 * Serves one grid cell layout for three kinds of bean. getView reads the type string fixed at
 * construction to choose which class to cast each element to, takes a name and a logo path from
 * it, and fills the shared item_recommend_common layout. The list is kept by reference, so changes
 * the caller makes show after notifyDataSetChanged.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.FindEntity;
import brasaro.brasaro.entity.HomeCourseEntity;
import brasaro.brasaro.utils.Constants;

/**
 * Course cells of the home and discover grids; type tells the list's bean: "home"
 * HomeCourseEntity.EntityBean, "recommend" ForyouRecommendBean, "gvhot" HotRecommendBean.
 */
public class HomeGoodAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be of the class that matches type, or the cast in getView throws
     * ClassCastException.
     */
    private List<?> list;
    private String type;

    public HomeGoodAdapter(Context context, List<?> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be set up before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when there is no recycled one. A reused cell is refilled
            // below, so the previous position's name and image do not stay.
            convertView = View.inflate(context, R.layout.item_recommend_common, null);
        }
        String name;
        String logo;
        if (TextUtils.equals(type, "recommend")) {
            FindEntity.EntityBean.ForyouRecommendBean bean = (FindEntity.EntityBean.ForyouRecommendBean) list.get(position);
            name = bean.getCourseName();
            logo = bean.getLogo();
        } else if (TextUtils.equals(type, "gvhot")) {
            FindEntity.EntityBean.HotRecommendBean bean = (FindEntity.EntityBean.HotRecommendBean) list.get(position);
            name = bean.getCourseName();
            logo = bean.getLogo();
        } else {
            HomeCourseEntity.EntityBean bean = (HomeCourseEntity.EntityBean) list.get(position);
            name = bean.getCourseName();
            logo = bean.getLogo();
        }
        ((TextView) convertView.findViewById(R.id.tv_recommend_name)).setText(name);
        // The placeholder shows while the cover loads, which also replaces the previous position's
        // image in a recycled cell.
        Glide.with(context).load(Constants.MAIN_URL + logo).apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into((ImageView) convertView.findViewById(R.id.iv_recommend_logo));
        return convertView;
    }
}
