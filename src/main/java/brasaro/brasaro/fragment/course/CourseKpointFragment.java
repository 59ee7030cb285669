/*
 * Lists the courses of a course package in a ListView and opens the details screen for a tapped
 * course. initView inflates the layout, binds lvKpoint and reads the package entity from the
 * serializable argument "directorySerializable". initData then wraps that entity in
 * CurseKpointAdapter, which builds each row from the entity's course list and shows the package's
 * teacher list as one comma-joined lecturer line. A tap sends the tapped course's id as the string
 * extra "key_free".
 */
package brasaro.brasaro.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 名称：  知识点课程
 */

public class CourseKpointFragment extends BaseFragment {

    @BindView(R.id.lv_kpoint)
    ListView lvKpoint;
    Unbinder unbinder;
    private CurseKpointAdapter curseKpointAdapter;
    private CoursePlayEntity.EntityBean entity;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.kpoint_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // The entity read here is used later by initData, the adapter and onItemClick, so this
        // step has to happen first.
        entity = (CoursePlayEntity.EntityBean) getArguments().getSerializable("directorySerializable");
        getArguments().
                getString("coursedirectoryID");
        entity.getisIsok();

        return view;
    }

    @Override
    public void addOnClick() {
        // This compiles only because the fragment is itself an item-click listener, so taps arrive
        // in onItemClick below.
        lvKpoint.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        intent.setClass(mContext, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the same course list the adapter draws its rows from, so the opened
        // course matches the tapped row.
        bundle.putString("key_free", String.valueOf(entity.getCourseListOfPackge().get(position).getCourseId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        curseKpointAdapter = new CurseKpointAdapter(mContext, entity);
        lvKpoint.setAdapter(curseKpointAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in initView, so lvKpoint is no longer held once
        // the view is gone.
        unbinder.unbind();
    }


    public class CurseKpointAdapter extends BaseAdapter {
        private Context context;
        private CoursePlayEntity.EntityBean kpointEntity;

        public CurseKpointAdapter(Context context, CoursePlayEntity.EntityBean kpointEntity) {
            this.context = context;
            this.kpointEntity = kpointEntity;
        }

        @Override
        public int getCount() {
            // A null course list counts as zero rows instead of failing.
            return kpointEntity.getCourseListOfPackge() == null ? 0 : kpointEntity.getCourseListOfPackge().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as a Long rather than a course object.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KpointViewHolder kpointViewHolder;
            // A new row is inflated, and its holder stored as the tag, only when no recycled row
            // is passed in; otherwise the holder is taken back from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_kponit, null);
                kpointViewHolder = new KpointViewHolder(convertView);
                convertView.setTag(kpointViewHolder);
            } else {
                kpointViewHolder = (KpointViewHolder) convertView.getTag();
            }
            String kpointLogo = kpointEntity.getCourseListOfPackge().get(position).getLogo();
            // The logo value is appended to Constants.MAIN_URL to form the address Glide loads
            // into the row image.
            Glide.with(context).load(Constants.MAIN_URL + kpointLogo).into(kpointViewHolder.courseImage);
            kpointViewHolder.courseName.setText(kpointEntity.getCourseListOfPackge().get(position).getCourseName());
            // The playNum view shows the course's current price.
            kpointViewHolder.playNum.setText(String.valueOf(kpointEntity.getCourseListOfPackge().get(position).getCurrentPrice()));
            // Example: a view count of 25 is shown as "25人浏览".
            kpointViewHolder.tvKpoinBrowse.setText(String.valueOf(kpointEntity.getCourseListOfPackge().get(position).getPageViewcount()) + "人浏览");
            List<String> teacherData = null;
            teacherData = new ArrayList<>();
            // The teacher list belongs to the package, not the row, so every row shows the same
            // lecturer names; null entries are skipped.
            for (int i = 0; i < kpointEntity.getTeacherList().size(); i++) {
                if (kpointEntity.getTeacherList().get(i) != null) {
                    String teacherName = kpointEntity.getTeacherList().get(i).getName();
                    teacherData.add(teacherName);
                }
            }
            String teacherS = "";
            String nameS = null;
            // join the teacher names with commas, dropping the trailing one
            for (int i = 0; i < teacherData.size(); i++) {
                teacherS += teacherData.get(i)+",";
                // Example: names A and B build "A,B,", and at the last name nameS becomes "A,B";
                // with no names nameS stays null and the lecturer text ends up empty.
                if(i==teacherData.size()-1){
                    nameS= teacherS.substring(0,teacherS.length()-1);

                }
            }
            kpointViewHolder.tvLecturer.setText(nameS);
            return convertView;
        }

        /**
         * Holds one row's views, filled by ButterKnife in the constructor, so getView can reuse
         * them through the row's tag.
         */
        class KpointViewHolder {
            @BindView(R.id.courseImage)
            ImageView courseImage;
            @BindView(R.id.courseName)
            TextView courseName;
            @BindView(R.id.tv_lecturer)
            TextView tvLecturer;
            @BindView(R.id.playNum)
            TextView playNum;
            @BindView(R.id.tv_kpoin_browse)
            TextView tvKpoinBrowse;


            KpointViewHolder(View v) {

                ButterKnife.bind(this, v);
            }
        }
    }
}
