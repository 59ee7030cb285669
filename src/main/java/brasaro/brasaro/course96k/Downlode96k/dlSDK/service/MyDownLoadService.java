/*
 * Queues course downloads in the DownloadManager_ SDK and records each one in a greenDAO table.
 * onStartCommand takes the course details from intent extras and passes them to putDownloadInfo.
 * putDownloadInfo adds the download, starts it only while one or two downloads are unfinished,
 * installs a status listener and inserts the record. EventBus events then drive the queue.
 * "downLoadFinish" and each completed status start one waiting download, "downLoadStop" stops one
 * running download, and "changeListener" sets listener_switch. Once that flag is set, the service
 * no longer installs or clears the SDK listener.
 */
package brasaro.brasaro.course96k.Downlode96k.dlSDK.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.data.greendao.OwnDownloadInfoDao;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownLoadService extends Service {
    /**
     * These are the intent extra keys that onStartCommand reads. Each extra holds a String.
     */
    private String FILETYPE = "fileType";     //文件的形式分为音频和视频
    private String VIDEOURL = "videoUrl";   //视频url
    private String COURSENAME = "courseName"; //课程名字
    private String ENTITYCHILD = "entitychild";
    private String ENTITYGROUP = "entitygroup";
    private ArrayList<DownloadInfo_> unfinishedInfoList;//未完成的下载列表
    private List<DownloadInfo_> allDownloadInfoList;//所有的下载列表
    /**
     * Set from a -6 Message. "downLoadStop" never stops the download with this id.
     */
    private String userDownLoadId; //标志用户正在下载的课程
    private String COURSEPARENTNAME = "COURSEPARENTNAME";//父课程名字
    private OwnDownloadInfoDao downloadInfoDao; //操作数据库表对应的类

    private boolean listener_switch; //监听的关与开
    private String COURSEPARENTID = "courseParentID"; //课程id
    /**
     * Holds the id returned by the last add call. A fileType other than VIDEO or AUDIO leaves the
     * value from an earlier call in place, or null on the first call.
     */
    private String downId; //数据库中downId对应接口函数中add()的返回值
    public MyDownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Created once here, because putDownloadInfo and get clear and refill this list instead of
        // replacing it.
        unfinishedInfoList = new ArrayList<>();
        listener_switch = false;
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Once "changeListener" has arrived, the SDK listener is left in place when the service is
        // destroyed.
        if (!listener_switch) {
            DownloadManager_.setOnDownloadStatusChangedListener(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("TAG","MyDownLoadService===="+intent);
        // A sticky restart can deliver a null intent. In that case no download is added.
        if (intent==null){
            return super.onStartCommand(intent, flags, startId);
        }

        String fileType = intent.getStringExtra(FILETYPE);
        String videoUrl = intent.getStringExtra(VIDEOURL);
        String courseName = intent.getStringExtra(COURSENAME);
        String courseparentname = intent.getStringExtra(COURSEPARENTNAME);
        String courseParentID = intent.getStringExtra(COURSEPARENTID);
        putDownloadInfo(videoUrl, fileType, courseName,courseparentname,courseParentID);

        return Service.START_STICKY;
    }

    public void putDownloadInfo(String videoUrl, String fileType, String courseName,String courseparentname,String courseParentID) {
        Log.i("TAG",fileType+"-----"+videoUrl+"-------"+courseName+"-----=courseID="+courseParentID);
        // A new DAO session is opened on every call.
        downloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        OwnDownloadInfo downloadInfo = new OwnDownloadInfo();
        // parseLong throws if the courseParentID extra is missing or not numeric, before anything
        // is added to the SDK.
        downloadInfo.setAuthorId(Long.parseLong(courseParentID));
        downloadInfo.setName(courseName);
        downloadInfo.setUrl(videoUrl);
        downloadInfo.setStatus(0);//未下载成功时讲状态设为0
        downloadInfo.setType(fileType);
        // VIDEO and AUDIO pass different second arguments to add. Any other type adds nothing.
        if ("VIDEO".equals(fileType)){
            downId = DownloadManager_.add(videoUrl, 1, 10);//调接口add方法
        }
        if ("AUDIO".equals(fileType)){
            downId = DownloadManager_.add(videoUrl, 3, 10);//调接口add方法
        }
        downloadInfo.setDownloadId(downId);

        //未完成的下载不超过两个时开始下载
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        unfinishedInfoList.clear();
        for (DownloadInfo_ info : allDownloadInfoList) {
            if ( info.getStatus() != 4){ //4为下载完成
                unfinishedInfoList.add(info);
            }
        }
        Log.i("TAG",unfinishedInfoList.size()+"-------------未完成的列表中的数据");
        // The download starts only when one or two entries are unfinished. With three, the new
        // download is not started here and waits for a later finish.
        if ( unfinishedInfoList.size() > 0 && unfinishedInfoList.size() <= 2){
            DownloadManager_.start(downId);
        }
        //未切换监听时设置下载状态监听
        getDownLoadResultEvent("default");

        //下载后会将数据添加到数据库中。
        downloadInfoDao.insert(downloadInfo);


    }
    //重新读取未完成的下载列表
    public void get() {
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        unfinishedInfoList.clear();
        for (DownloadInfo_ info : allDownloadInfoList) {
            if ( info.getStatus() != 4){
                unfinishedInfoList.add(info);
            }
        }
    }
    /**
     * 处理下载结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(final String string) {
        if (string.equals("downLoadFinish")) {//下载完成后将下一个等待中的课程开始下载
            getWaitingDownLoadInfo();              //获取未开启的课程
        } else if (string.equals("downLoadStop")) { //下载停止时，停掉一个不是用户正在下载的课程
            // At most one download is stopped per event: the first one with status 3 whose id
            // differs from userDownLoadId.
            List<DownloadInfo_> downloadList = DownloadManager_.listDownloadInfo();
            Iterator iterator = downloadList.iterator();
            while (iterator.hasNext()) {
                DownloadInfo_ downloadInfo = (DownloadInfo_) iterator.next();
                if (downloadInfo.getStatus() == 3 //3为正在下载
                        &&!downloadInfo.getId().equals(userDownLoadId)) {
                    DownloadManager_.stop(downloadInfo.getId());
                    break;
                }
            }
        } else if (string.equals("changeListener")) {   //外部传入的信号开关，之后不再设置下载状态监听

            listener_switch = true;
        } else if (listener_switch == false) { //当上面的条件未满足时开启监听 并监听下载情况
            DownloadManager_.setOnDownloadStatusChangedListener
                    (new DownloadManager_.OnDownloadStatusChangedListener() {

                        @Override
                        public void onDownloadStatusChanged(DownloadInfo_ downloadInfo) {
                            // Every change to status 4 starts exactly one waiting download, so the
                            // queue advances one at a time.
                            if (downloadInfo.getStatus() == 4) { //监听到下载完成状态时开始执行下一个未完成的课程
                                getWaitingDownLoadInfo();
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserDownLoadEvent(Message message) {
        // Only messages with what == -6 are used. Their obj must be a String, or the cast throws.
        if (message.what == -6) {
            userDownLoadId = (String) message.obj;
        }
    }

    /**
     * Starts the first entry with status 2, in the SDK's list order. If none is waiting, nothing
     * happens.
     */
    private void getWaitingDownLoadInfo() {
        List<DownloadInfo_> downloadList = DownloadManager_.listDownloadInfo();
        Iterator iterator = downloadList.iterator();
        while (iterator.hasNext()) {
            DownloadInfo_ downloadInfo = (DownloadInfo_) iterator.next();
            if (downloadInfo.getStatus() == 2) { //2为等待中
                DownloadManager_.start(downloadInfo.getId());
                break;
            }
        }
    }

}
