/*
 * Declares the two sides of the course-list screen: a Presenter that fetches pages of courses and
 * builds the filter drop-down menu, and a View that receives results and each filter choice. In
 * CourseFragment, the single-value callbacks only store a filter, while onBtnDetermine,
 * onNetOrderData, allMenu and lossLayout reset to page 1 and reload.
 */
package brasaro.brasaro.fragment.main.course;

import android.content.Context;

import java.util.List;

import brasaro.brasaro.entity.CourseEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.view.DropDownMenu;

public class CourseContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * page is passed as a string and the rest is the current filter state; CourseFragment
         * starts subjectId, memberTypeId and teacherId at 0 and resets subjectId to 0 in allMenu.
         */
        void  getDataNet( String  page,String isBargainIng,String isFree,String order,boolean queryAudition,boolean  isLiveing,
                          boolean queryNotStarted,int subjectId,String sellType,int memberTypeId,String courseName, int teacherId);

        /**
         * Builds the filter menu into dropDownMenu around contentView from the lists in a
         * response; CourseFragment calls it once per view.
         */
        void  choiceMenu (Context context, DropDownMenu  dropDownMenu, android.view.View  contentView,
                          List<CourseEntity.EntityBean.ParentSubjectListBean>  parentSubjectLists,
                          List<CourseEntity.EntityBean.MemberTypeListBean>  memberTypeLists,
                          List<CourseEntity.EntityBean.TeacherListBean>  teacherLists);

        /**
         * Called first in CourseFragment.initData, before any data request.
         */
        void Frist();

    }

    interface View  extends BaseView {
        void  onResponse(CourseEntity  courseEntity);
        void  onError(String  e);
        /**
         * firstPosition indexes into subjectLists to pick the chosen subject.
         */
        void  lossLayout(int firstPosition, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectLists);
        void  allMenu();
        void  onMemberTypeId(int  memberID);
        void  onIsFree(String  isFree);
        void  onIsBargainIng(String isBargainIng);
        void  onQueryAudition(boolean  queryAudition);
        void  onIsLiveing(boolean  isLiveing);
        void  onQueryNotStarted(boolean  queryNotStarted);
        void  onTeacherId(int teacherId);
        void  onSellType(String sellType);
        void  onOrder(String  order);
        void  onNetOrderData();
        void  onBtnDetermine();
    }
}
