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
 * 课程推荐 under a course's catalog: the courses the detail reply lists with it
 * (courseListOfPackge).
 */
public class RecommendBaseAdapter extends BaseAdapter {
    private Context context;
    private List<CoursePlayEntity.EntityBean.CourseListOfPackgeBean> list;

    public RecommendBaseAdapter(Context context, CoursePlayEntity.EntityBean entity, String type) {
        this.context = context;
        this.list = entity.getCourseListOfPackge();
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
            convertView = View.inflate(context, R.layout.item_course, null);
        }
        CoursePlayEntity.EntityBean.CourseListOfPackgeBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_course_name)).setText(bean.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_course_price)).setText(bean.getCurrentPrice() == 0.0 ? "免费" : "¥" + bean.getCurrentPrice());
        Glide.with(context).load(Constants.MAIN_URL + bean.getLogo()).into((ImageView) convertView.findViewById(R.id.iv_course_logo));
        return convertView;
    }
}
