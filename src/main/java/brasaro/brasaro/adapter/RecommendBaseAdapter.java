/*
 * Takes a course's detail entity, keeps only its recommended-course list and renders each element
 * into the item_course layout as name, price text and cover. The list is read once, at
 * construction, so if the entity's list is later replaced the adapter does not see it, and a new
 * adapter is needed.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 课程推荐 适配器: the courses a course's details recommend, as rows of cover, name and price.
 * type names the list; "RECOMMEND", the course's recommendations, is the one there is.
 */
public class RecommendBaseAdapter extends BaseAdapter {
    private Context context;
    private List<CoursePlayEntity.EntityBean.CourseListOfPackgeBean> list;

    /**
     * entity must not be null, since its list is read right here. The list itself may be null, and
     * then it counts as empty.
     */
    public RecommendBaseAdapter(Context context, CoursePlayEntity.EntityBean entity, String type) {
        this.context = context;
        this.list = entity.getRecommendCourseList();
    }

    @Override
    public int getCount() {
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
            // A row is inflated only when none is recycled. Each call resets the name, price and
            // image, so a reused row shows the current course.
            convertView = View.inflate(context, R.layout.item_course, null);
        }
        CoursePlayEntity.EntityBean.CourseListOfPackgeBean course = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_course_name)).setText(course.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_course_price)).setText(course.getCurrentPrice() == 0.0 ? "免费" : "¥" + course.getCurrentPrice());
        Glide.with(context).load(Constants.MAIN_URL + course.getLogo()).into((ImageView) convertView.findViewById(R.id.iv_course_logo));
        return convertView;
    }
}
