package brasaro.brasaro.fragment.course;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import brasaro.brasaro.R;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.entity.CoursePlayEntity;

/**
 * 名称：课程介绍 (the first tab of the course and package details): the course's introduction
 * (HTML text) from the entity in the arguments; with no entity the page stays empty.
 */
public class CourseIntroduceFragment extends BaseFragment {

    private TextView tvIntroduceCourse;
    private CoursePlayEntity.EntityBean entity;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.course_introduce_fragment, null);
        tvIntroduceCourse = (TextView) view.findViewById(R.id.tv_introduce_course);
        Bundle arguments = getArguments();
        if (arguments != null) {
            entity = (CoursePlayEntity.EntityBean) arguments.getSerializable("courseIntroduceID");
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (entity != null && entity.getCourse() != null && entity.getCourse().getContext() != null) {
            tvIntroduceCourse.setText(Html.fromHtml(entity.getCourse().getContext()));
        }
    }

    @Override
    public void addOnClick() {

    }
}
