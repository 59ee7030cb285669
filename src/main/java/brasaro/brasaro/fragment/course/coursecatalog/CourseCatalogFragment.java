/*
 * Shows a course's catalog as an expandable list of sections and points, plus teacher and
 * recommendation lists. initData reads the course id, the watch permission and a course entity
 * from the arguments, creates the presenter's request interface, then requests the catalog.
 * paresData fills the list, expands every group and asks the presenter to size the list to its
 * full content height, and it repeats that sizing on every expand or collapse. Tapping a point
 * asks the shared play helper to start that point in the hosting activity.
 */
package brasaro.brasaro.fragment.course.coursecatalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseAndLivePlayUtils;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.adapter.CatalogAdapter;
import brasaro.brasaro.adapter.GoodTeacher;
import brasaro.brasaro.adapter.RecommendBaseAdapter;
import brasaro.brasaro.entity.CatalogEntity;
import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.view.NoScrollListView;

public class CourseCatalogFragment extends MVPBaseFragment<CourseCatalogContract.View, CourseCatalogPresenter> implements CourseCatalogContract.View, ExpandableListView.OnChildClickListener {

    @BindView(R.id.elv_catalog)
    ExpandableListView elvCatalog;
    @BindView(R.id.lv_teachers)
    NoScrollListView lvTeachers;
    @BindView(R.id.lv_recommend)
    NoScrollListView lvRecommend;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    private String courseId;
    private boolean isCanWatch;
    /**
     * Kept so onChildClick can map a group and child position back to a point id.
     */
    private List<CatalogEntity.EntityBean.ParentKpointListBean> parentKpointList;
    /**
     * Course data passed in by the caller; supplies the teacher and recommendation lists.
     */
    private CoursePlayEntity.EntityBean entity;

    @Override
    public void onError(String message) {

    }

    @Override
    public void initData() {
        // Must come first, because getNetData below relies on the interface it creates.
        mPresenter.Frist();
        Bundle arguments = getArguments();
        courseId = arguments.getString("coursedirectoryID");
        isCanWatch = arguments.getBoolean("isCanWatch");
        entity = (CoursePlayEntity.EntityBean) arguments.getSerializable("directorySerializable");
        getNetData();
    }

    private void getNetData() {
        mPresenter.getNetData(courseId);
    }

    @Override
    public void paresData(CatalogEntity entity) {
        // The parameter shadows the entity field; the field, read later through this.entity, holds
        // the course data from the arguments, not this catalog reply.
        parentKpointList = entity.getEntity().getParentKpointList();
        CatalogAdapter catalogAdapter = new CatalogAdapter(getContext(), parentKpointList, isCanWatch);
        elvCatalog.setAdapter(catalogAdapter);
        int count = elvCatalog.getCount();
        for (int i = 0; i < count; i++) {
            elvCatalog.expandGroup(i);
        }
        // Java fills the array with zeros, and 0 means expanded, which matches the loop above that
        // opens every group.
        final int[] isExpand = new int[parentKpointList.size()];
        mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);
        elvCatalog.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps the flag in step with the list so the recomputed height includes this
                // group's children; the collapse listener sets 1 to drop them again.
                isExpand[groupPosition] = 0;
                mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);
            }
        });

        elvCatalog.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                isExpand[groupPosition] = 1;
                mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);
            }
        });
        //  设置item点击的监听器
        elvCatalog.setOnChildClickListener(this);

        //推荐教师信息
        if (this.entity.getTeacherList().size() == 0) {
            // With no teachers, the heading and the list are both hidden, so no empty section
            // shows.
            tvTeachers.setVisibility(View.GONE);
            lvTeachers.setVisibility(View.GONE);
        } else {
            tvTeachers.setVisibility(View.VISIBLE);
            lvTeachers.setVisibility(View.VISIBLE);
            GoodTeacher goodTeacher = new GoodTeacher(getContext(), this.entity);
            lvTeachers.setAdapter(goodTeacher);
        }
        //课程推荐
        RecommendBaseAdapter recommendAdapter = new RecommendBaseAdapter(getContext(), this.entity, "RECOMMEND");
        lvRecommend.setAdapter(recommendAdapter);

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        int kPointId = parentKpointList.get(groupPosition).getKpointList().get(childPosition).getKpointId();
        // The cast requires this fragment to be hosted by CourseDetailsActivity; returning false
        // leaves the click unconsumed.
        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(((CourseDetailsActivity) getContext()),
                String.valueOf(kPointId));
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }


}
