/*
 * Lists the teachers of one course entity in an AdapterView, with one reused row per teacher
 * showing photo, name, education and course count. getView keeps each row's holder in the view
 * tag, and the holder fills its fields through ButterKnife when it is created.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.view.CircleImageView;

public class GoodTeacher extends BaseAdapter {
    private Context context;
    private CoursePlayEntity.EntityBean entity;

    public GoodTeacher(Context context, CoursePlayEntity.EntityBean entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // A null teacher list gives zero rows, so getView is never asked for a position.
        return entity.getTeacherList()==null?0:entity.getTeacherList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a Long, not the teacher; teachers must be read from the entity's
        // list.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodTeacherHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses that
        // holder, so the views are looked up once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_good_teacher, null);
            holder = new GoodTeacherHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodTeacherHolder) convertView.getTag();
        }
        // A null entry leaves the row unfilled, so a recycled view still shows the previous
        // teacher.
        if (entity.getTeacherList().get(position) != null) {
            // The picture path is relative and gets the main URL prefix; Glide crops the image to
            // fill the view and shows head_img until it loads.
            String Url = Constants.MAIN_URL + entity.getTeacherList().get(position).getPicPath();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.head_img);
            Glide.with(context).load(Url).apply(options).into(holder.ivHeadTeacher);
            holder.tvTeacherName.setText(entity.getTeacherList().get(position).getName());
            holder.tvIntroduce.setText(entity.getTeacherList().get(position).getEducation());
            // Appending "" turns the count into text, so setText does not read a number as a
            // resource id.
            holder.tvTeacherNumber.setText(entity.getTeacherList().get(position).getTeachCourseSum() + "");
        }

        return convertView;
    }

    static class GoodTeacherHolder {
        @BindView(R.id.iv_head_teacher)
        CircleImageView ivHeadTeacher;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_teacher_number)
        TextView tvTeacherNumber;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        GoodTeacherHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
