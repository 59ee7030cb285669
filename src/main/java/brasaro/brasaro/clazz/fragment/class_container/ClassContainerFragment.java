/*
 * Builds one class-detail page. It reads the "type" and "classDetailEntity" arguments and fills a
 * ViewPager with child fragments and matching tab titles. Each child gets its own arguments: some
 * get the class id, some the whole detail entity, one the introduction HTML text and one the
 * certificate. The "in_study" page also shows an evaluate button that opens EvaluateActivity. The
 * "in_break" page tells the host activity, through ShowOrHide, to hide or show its bottom bar as
 * the user changes tabs. All setup is done in initView, and lazyLoad is empty.
 */
package brasaro.brasaro.clazz.fragment.class_container;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.clazz.activity.EvaluateActivity;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.clazz.fragment.class_content.ClassContentFragment;
import brasaro.brasaro.clazz.fragment.class_credential.ClassCredentialFragment;
import brasaro.brasaro.clazz.fragment.class_detail.ClassDetailFragment;
import brasaro.brasaro.clazz.fragment.class_discuss.ClassDiscussFragment;
import brasaro.brasaro.clazz.fragment.class_evaluate.ClassEvaluateFragment;
import brasaro.brasaro.clazz.fragment.class_group.ClassGroupFragment;
import brasaro.brasaro.clazz.fragment.class_teacher.ClassTeacherFragment;
import brasaro.brasaro.test.base.BaseLazyFragment;

/**
 * One page of the class detail: a tab strip over the class fragments chosen by the "type"
 * argument. "out" (not joined) shows introduction, content, teachers and evaluations; "in_study"
 * shows content, teachers, evaluations and certificate with an evaluate entry; "in_break" shows the
 * discussion and the circle.
 */
public class ClassContainerFragment extends BaseLazyFragment {

    /**
     * Implemented by the host activity: 0 hides its bottom bar, any other value shows it.
     */
    public interface ShowOrHide {
        void isShow(int flag);
    }

    /**
     * Kept as a field because both withEntity and the evaluate click listener read it after
     * initView has set it.
     */
    private ClassDetailEntity classDetailEntity;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_container;
    }

    @Override
    protected void initView() {
        // The arguments must be set before the view is built; any type other than the three known
        // values falls into the else branch and shows only content, teachers and evaluations.
        String type = getArguments().getString("type");
        classDetailEntity = (ClassDetailEntity) getArguments().getSerializable("classDetailEntity");
        ClassDetailEntity.EntityBean.CourseBean course = classDetailEntity.getEntity().getCourse();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // One Bundle holding only the class id is shared by the discussion and the circle
        // fragments.
        if (TextUtils.equals(type, "in_break")) {
            Bundle bundle = new Bundle();
            bundle.putInt("classId", course.getCourseId());
            ClassDiscussFragment discuss = new ClassDiscussFragment();
            discuss.setArguments(bundle);
            fragments.add(discuss);
            titles.add("班级讨论");
            ClassGroupFragment group = new ClassGroupFragment();
            group.setArguments(bundle);
            fragments.add(group);
            titles.add("班级圈");
        } else {
            // Only a visitor who has not joined gets the introduction tab first, so "out" has four
            // pages and "in_study" has four with the certificate.
            if (TextUtils.equals(type, "out")) {
                Bundle bundle = new Bundle();
                bundle.putString("class_content", course.getContext());
                ClassDetailFragment detail = new ClassDetailFragment();
                detail.setArguments(bundle);
                fragments.add(detail);
                titles.add("班级介绍");
            }
            fragments.add(withEntity(new ClassContentFragment()));
            titles.add("班级目录");
            fragments.add(withEntity(new ClassTeacherFragment()));
            titles.add("班级老师");
            // The evaluations fragment needs only the class id, which it uses to fetch and page
            // through evaluations on its own.
            Bundle evaluate = new Bundle();
            evaluate.putInt("classId", course.getCourseId());
            ClassEvaluateFragment evaluations = new ClassEvaluateFragment();
            evaluations.setArguments(evaluate);
            fragments.add(evaluations);
            titles.add("班级评价");
            if (TextUtils.equals(type, "in_study")) {
                // The certificate may be null. The bundle then holds null under "class_credential"
                // and has neither the condition nor the apply-time strings.
                ClassDetailEntity.EntityBean.CertificateBean certificate = classDetailEntity.getEntity().getCertificate();
                Bundle bundle = new Bundle();
                bundle.putSerializable("class_credential", certificate);
                if (certificate != null) {
                    bundle.putString("credential_condition", certificate.getCondition());
                    // A certificate is applied for once the class has ended.
                    bundle.putString("credential_apply_time", "申请时间：" + course.getLiveEndTime() + " 之后");
                }
                ClassCredentialFragment credential = new ClassCredentialFragment();
                credential.setArguments(bundle);
                fragments.add(credential);
                titles.add("班级证书");
                // The evaluate button is shown only on the "in_study" page. Its listener reads the
                // entity when it is clicked, not when it is created.
                View tvEvaluate = rootView.findViewById(R.id.tv_evaluate);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), EvaluateActivity.class);
                        intent.putExtra("otherId", classDetailEntity.getEntity().getCourse().getCourseId());
                        intent.putExtra("className", classDetailEntity.getEntity().getCourse().getCourseName());
                        startActivity(intent);
                    }
                });
            }
        }
        ViewPager vpContent = rootView.findViewById(R.id.vp_content);
        TabLayout tlContent = rootView.findViewById(R.id.tl_content);
        // The limit equals the page count, so every page stays created once loaded, and switching
        // tabs never rebuilds a child's view.
        vpContent.setOffscreenPageLimit(fragments.size());
        vpContent.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), fragments, titles));
        tlContent.setupWithViewPager(vpContent);
        if (TextUtils.equals(type, "in_break")) {
            // The discussion (page 0) has its own input bar, so the host's bottom bar is hidden
            // there and shown on the circle.
            vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                // The host activity must implement ShowOrHide, or the cast throws
                // ClassCastException when the first page change happens.
                @Override
                public void onPageSelected(int position) {
                    ((ShowOrHide) getActivity()).isShow(position == 0 ? 0 : 1);
                }
            });
        }
    }

    /**
     * Gives the child the whole detail entity; it must be called after classDetailEntity has been
     * set in initView.
     */
    private Fragment withEntity(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classDetailEntity", classDetailEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because every child is created in initView and loads its own data.
     */
    @Override
    protected void lazyLoad() {

    }
}
