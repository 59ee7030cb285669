/*
 * Loads a course's downloadable lesson tree over Retrofit and queues the checked lessons with one
 * of two downloaders, chosen by each lesson's video type. Frist must run before getNetData, which
 * wraps the request in the view's progress dialog and keeps the subscription so detachView can
 * cancel it. download walks the tree and sends "baijiayun" lessons to addBaiJiaYunTask and "96koo"
 * lessons to downLoadVideo; both skip lessons already recorded in a greenDAO table. The count
 * field is shared by download and the callbacks of addBaiJiaYunTask, whose success callback opens
 * DownloadActivity once count drops to zero.
 */
package brasaro.brasaro.activity.coursedownload;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.baijiahulian.downloader.download.VideoNetExceptionBean;
import com.baijiayun.download.constant.VideoDefinition;
import com.koo96.sdk.DownloadManager_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.course96k.Downlode96k.dlSDK.service.MyDownLoadService;
import brasaro.brasaro.data.greendao.BJYDownloadInfoDao;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.OwnDownloadInfoDao;
import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;
import brasaro.brasaro.entity.CourseDownloadEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Const96k;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 课程下载
 */

public class CourseDownloadPresenter extends BasePresenterImpl<CourseDownloadContract.View>
        implements CourseDownloadContract.Presenter {


    /**
     * Null until Frist runs.
     */
    private CourseDownloadInterface courseDownloadInterface;

    //解绑页面时需要注销
    private Subscription getNetDataSubscription;



    /**
     * Number of selected lessons not yet handed on. A 96koo lesson counts off when it is queued; a
     * "baijiayun" one on a duplicate, success or failure, and a success that brings it to 0 opens
     * download management. It also sets the downloader's core pool size.
     */
    private int count;

    @Override
    public void Frist() {
        courseDownloadInterface = RetrofitManager.getInstace().create(CourseDownloadInterface.class);
    }

    @Override
    public void getNetData(String courseId) {
        mView.showProgressDialog();
        // The user id, token and token time from Constants go with the course id as query
        // parameters.
        getNetDataSubscription = observe(courseDownloadInterface.getNetData(courseId, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<CourseDownloadEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(CourseDownloadEntity entity) {
                        // A response whose isSuccess is false is dropped with no message; the
                        // dialog still closes in onCompleted or onError.
                        if (entity.isSuccess()) {
                            mView.showData(entity);

                        }
                    }


                });
    }

    /**
     * 请求下载
     *
     * @param context
     * @param list
     * @param count
     */
    @Override
    public void download(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list, int count) {
        // The parameter shadows the field, hence this.count. A parent whose canDown is not "true"
        // is skipped along with its children, and one refresh event is posted for each
        // downloadable parent after its children.
        this.count = count;
        //循环判断每节课
        for (int i = 0; i < list.size(); i++) {
            //可下载的课程
            if (TextUtils.equals(list.get(i).getCanDown(), "true")) {
                //循环判断每节课下的子课程
                for (int j = 0; j < list.get(i).getKpointList().size(); j++) {
                    CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = list.get(i).getKpointList().get(j);
                    //可下载的子课程和选中的子课程
                    if (TextUtils.equals(kpointListBean.getCanDown(), "true") && kpointListBean.isCheck()) {
                        // Checked children of any other video type are neither queued nor counted
                        // off.
                        if (TextUtils.equals(kpointListBean.getVideoType(), "baijiayun")) {
                            //百家云下载
                            addBaiJiaYunTask(context, list, i, j);
                        } else if (TextUtils.equals(kpointListBean.getVideoType(), "96koo")) {
                            //96koo下载
                            this.count--;
                            downLoadVideo(context, kpointListBean.getVid(), kpointListBean.getName(), list.get(i).getName(), String.valueOf(list.get(i).getKpointId()));
                        }
                    }
                }
                //通知刷新下载数据
                EventBus.getDefault()
                        .post(new MessageEvent("更新下载数据", "download_completed"));
            }

        }

    }

    /**
     * 96koo下载
     *
     * @param context
     * @param vid
     * @param kpointName
     * @param courseParent
     * @param courseParentID
     */
    private void downLoadVideo(Context context, String vid, String kpointName, String courseParent, String courseParentID) {
        // E.g. vid "abc" gives vcode "abc.1" and videoId "abc.1.10"; videoId only serves the
        // duplicate lookup, while the service receives the bare vid.
        final String vcode = vid + ".1";//拼接vid字符串
        final String rateId = "10";
        final String videoId = vcode + "." + rateId;//拼接videoId字符串

        OwnDownloadInfo ownDownloadInfo = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao()
                .queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId)).build().unique();
        // A match means already downloaded; download has already lowered count for this lesson
        // either way.
        if (ownDownloadInfo != null) {
            Utils.setToast(context,kpointName + " 已下载");
            return;
        } else {
            // The service starts only from the listener, once the downloader's initialisation
            // completes.
            DownloadManager_.init(Const96k.DOWNLOAD_PATH, new MyOnDownloaderInitCompleteListener(context, vid, kpointName, courseParent, courseParentID));
        }

    }

    /**
     * Static, so it keeps no reference to the presenter; it carries the lesson details into
     * onComplete.
     */
    private static class MyOnDownloaderInitCompleteListener implements DownloadManager_.OnDownloaderInitCompleteListener {
        private Context mContext;
        private String vid;
        private String kpointName;
        private String courseParentName;
        private String courseParentID;

        public MyOnDownloaderInitCompleteListener(Context mContext, String vid, String kpointName, String courseParentName, String courseParentID) {
            this.mContext = mContext;
            this.vid = vid;
            this.kpointName = kpointName;
            this.courseParentName = courseParentName;
            this.courseParentID = courseParentID;
        }

        @Override
        public void onComplete() {
            // The lesson's vid and name and its parent's name and id go to MyDownLoadService as
            // extras, with fileType "VIDEO".
            Intent intent = new Intent(mContext, MyDownLoadService.class);
            intent.putExtra("fileType", "VIDEO");
            Log.i("TAG", vid + "------下载-------------" + "video");
            intent.putExtra("videoUrl", vid);
            intent.putExtra("courseName", kpointName);
            intent.putExtra("COURSEPARENTNAME", courseParentName);
            intent.putExtra("courseParentID", courseParentID);
            mContext.startService(intent);
            Utils.setToast(mContext,"已加入下载列表");

        }

        @Override
        public void onError(Exception e) {
            Log.i("TAG", e.getMessage() + "----------erorr");
            // The failure is logged and a placeholder toast shown; nothing is queued.
            Utils.setToast(mContext,"--");
        }
    }


    /**
     * 百家云下载
     *
     * @param mContext
     * @param list
     * @param i        第i节课
     * @param j        第i节课下的第j集
     */
    private void addBaiJiaYunTask(Context mContext, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list, int i, int j) {
        final CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = list.get(i).getKpointList().get(j);

        // 获取partnerId、videoId(vid)

        String partnerIdString = kpointListBean.getPartnerId();
        // Stored before the manager is set up; Long.parseLong below runs outside the try block, so
        // a non-numeric partner id is not caught in this method.
        SPCacheUtils.putString(mContext, "PartnerId", partnerIdString);
        VideoDownloadManager downloadManager = VideoDownloadService.getDownloadManager(mContext);//获取下载管理类实例
        downloadManager.initDownloadPartner(Long.parseLong(partnerIdString), 2);//设置partnerId
        downloadManager.setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aindexudownloade/");//设置目标文件夹绝对路径，必须在addDownloadVideoTask()方法之前调用
        // Uses the field's current value, which duplicates, "96koo" lessons and failures earlier
        // in the same download may already have lowered.
        downloadManager.getThreadPool().setCorePoolSize(count);
        String videoIdString = kpointListBean.getVid().trim();
        String token = kpointListBean.getToken().trim();
        String name = kpointListBean.getName().trim();
        String length = kpointListBean.getLength();
        int kpointId = list.get(i).getKpointId();
        String groupName = list.get(i).getName();
        int kpointId2 = kpointListBean.getKpointId();
        // Packs four values into one comma-separated string, e.g. length "300", parent id 12,
        // child id 45 and group "Unit 1" give "300,12,45,Unit 1".
        String extra = length + "," + kpointId + "," + kpointId2 + "," + groupName;//用来压缩百家云导入字段

        BJYDownloadInfo unique = GreenDaoManager.getInstance().getNewSession().getBJYDownloadInfoDao()
                .queryBuilder().where(BJYDownloadInfoDao.Properties.VideoId.eq(videoIdString)).build().unique();
        // A video id already in the BJYDownloadInfo table is not queued again but still counts
        // off.
        if (unique != null) {
            Toast.makeText(mContext, name + " 已下载", Toast.LENGTH_SHORT).show();
            count--;
            return;
        }
        try {

            // The definitions are passed in this order.
            ArrayList<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition.SD, VideoDefinition._1080P));
            // Integer.valueOf throws for a non-numeric vid, and the catch below turns that into a
            // failure toast and a count decrement.
            downloadManager.addDownloadVideoTask(name, Integer.valueOf(videoIdString), token, definitionList, 1, extra, new VideoDownloadManager.OnVideoInfoGetListener() {
                @Override
                public void onVideoInfoGetSuccess() {
                    //全部任务添加完成后跳转到下载管理
                    count--;
                    // E.g. with count 2, the first success leaves 1 and the second reaches 0 and
                    // opens DownloadActivity; if the last callback is a failure instead, count
                    // reaches 0 without opening it.
                    if (count <= 0) {
                        Intent intent = new Intent(mContext, DownloadActivity.class);
                        intent.putExtra("wakeLock", "wakeLock");
                        mContext.startActivity(intent);
                        Toast.makeText(mContext, "任务已添加，请到下载管理查看", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onVideoInfoGetFailed(VideoNetExceptionBean video_info_exception) {
                    // A failure counts off but never opens download management.
                    count--;
                    Toast.makeText(mContext, video_info_exception.msg, Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            count--;
            Toast.makeText(mContext, name + " 下载失败！", Toast.LENGTH_SHORT).show();
        }


    }




    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops onNext and the dialog callbacks from running after the view detaches.
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit interface for the GET request that returns the course's lesson tree.
     */
    private interface CourseDownloadInterface {
        @GET("/webapp/course/kpointDown")
        Observable<CourseDownloadEntity> getNetData(@Query("courseId") String courseId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
