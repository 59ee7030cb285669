/*
 * Declares the course download screen's contract: the presenter loads the lesson tree and queues
 * downloads, and the view shows the tree and a progress dialog.
 */
package brasaro.brasaro.activity.coursedownload;

import android.content.Context;

import java.util.List;

import brasaro.brasaro.entity.CourseDownloadEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * 课程下载
 */

public class CourseDownloadContract {
    interface View extends BaseView {
        //显示ExpandableListView数据
        void showData(CourseDownloadEntity entity);

        //显示进度条
        void showProgressDialog();

        //隐藏进度条
        void exitProgressDialog();
    }

    /**
     * Frist must be called before getNetData, since it creates the request interface that
     * getNetData uses.
     */
    interface Presenter extends BasePresenter<View>{
        //初始化接口
        void Frist();

        //调接口得到数据
        void getNetData(String courseId);

        //请求下载
        void download(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list, int count);


    }
}
