/*
 * Tests choosing lessons of course 103 to download, from the details screen's download button
 * through the download service to the stored records. begin resets the backend, login, Wi-Fi,
 * storage permission and folder, and clears every task held by the 96k and BaiJiaYun download
 * managers, so each test starts with none. runService feeds every started service intent to a
 * single MyDownLoadService. The 96k lessons reach DownloadManager_ through that service, the
 * BaiJiaYun lesson goes to VideoDownloadManager, and both are recorded in the greenDAO tables.
 */
package brasaro.brasaro.activity.coursedownload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.course96k.Downlode96k.dlSDK.service.MyDownLoadService;
import brasaro.brasaro.data.greendao.DaoSession;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Const96k;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the lessons of a bought course to download (course 103: one BaiJiaYun and three 96k lessons). */
// a phone's height: BaiJiaYun records are written as the downloading list shows their rows
@Config(qualifiers = "w360dp-h720dp")
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadActivityTest {

    /**
     * The field is static so runService keeps sending intents to one service across calls, and
     * begin sets it to null so each test creates a new one.
     */
    private static ServiceController<MyDownLoadService> service;

    /** The student logged in on Wi-Fi with a fresh device: no download tasks, storage mounted. */
    public static void begin() {
        Backend.start();
        Constants.ID = 1;
        // Wi-Fi is the default so the network checks pass unless a test changes it.
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app, one process, keeps the storage folder it saw first; Robolectric gives each test another
        ShadowEnvironment.setExternalStorageDirectory(new File(Const96k.DOWNLOAD_PATH).getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Deletes every 96k task left from earlier tests, so counts such as the 3 below start from
        // zero.
        for (DownloadInfo_ info : DownloadManager_.listDownloadInfo()) {
            DownloadManager_.delete(info.getId());
        }
        DownloadManager_.setOnDownloadStatusChangedListener(null);
        VideoDownloadManager bjy = VideoDownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        for (DownloadInfo info : bjy.getAllTask()) {
            bjy.removeTask(info.getTaskKey());
        }
        service = null;
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type gives no active network at all. Any other type gives a connected network
        // of that type, for example TYPE_MOBILE to trigger the Wi-Fi-only preference.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The course's details, then its download button. */
    public static CourseDownloadActivity open(String courseId) {
        CourseDetailsActivity details = Screens.open(CourseDetailsActivity.class, new Intent().putExtra("key_free", courseId));
        click(details.findViewById(R.id.iv_download));
        return next(details, CourseDownloadActivity.class);
    }

    /** Lets the download service handle what the app sent it, as Android would; returns how many. */
    public static int runService() {
        int n = 0;
        // The loop drains the queue of started-service intents, and n counts them and doubles as
        // startId, so the first command gets 0.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; n++) {
            // The service is created on the first intent, and later intents reach the same
            // instance through withIntent.
            service = service == null ? Robolectric.buildService(MyDownLoadService.class, i).create() : service.withIntent(i);
            service.startCommand(0, n);
        }
        return n;
    }

    /** Chooses all of the course's lessons, downloads them and opens the download manager that follows. */
    public static DownloadActivity downloadAll(String courseId) {
        CourseDownloadActivity screen = open(courseId);
        click(screen.findViewById(R.id.id_cb_select_all));
        click(screen.findViewById(R.id.ll_Choice_Download));
        runService();
        return next(screen, DownloadActivity.class);
    }

    @Before
    public void setUp() {
        begin();
    }

    @Test
    public void queuesAndRecordsTheChosenLessonsOnce() {
        CourseDownloadActivity screen = open("103");
        click(screen.findViewById(R.id.id_cb_select_all));
        assertEquals("(已选4)", ((TextView) screen.findViewById(R.id.tv_download)).getText().toString());
        click(screen.findViewById(R.id.ll_Choice_Download));
        // Four lessons are chosen but the service gets three starts, because only the three 96k
        // lessons go through the service and the BaiJiaYun lesson is queued in its own manager.
        assertEquals(3, runService());
        assertEquals("任务已添加，请到下载管理查看", ShadowToast.getTextOfLatestToast());
        assertEquals("wakeLock", next(screen, DownloadActivity.class).getIntent().getStringExtra("wakeLock"));

        DaoSession db = GreenDaoManager.getInstance().getNewSession();
        assertEquals(3, db.getOwnDownloadInfoDao().loadAll().size());
        // The first 96k record keeps the 96k download id as a string, and the BaiJiaYun record
        // keeps its video id.
        assertEquals("960022.1.10", db.getOwnDownloadInfoDao().loadAll().get(0).getDownloadId());
        assertEquals("3300021", db.getBJYDownloadInfoDao().loadAll().get(0).getVideoId());
        assertEquals(3, DownloadManager_.listDownloadInfo().size());
        assertEquals(1, VideoDownloadService.getDownloadManager(screen).getAllTask().size());

        // A second run over the same lessons finds them recorded: nothing reaches the service,
        // toasts name the lessons already downloaded, and no rows or tasks are added.
        screen = open("103");
        click(screen.findViewById(R.id.id_cb_select_all));
        click(screen.findViewById(R.id.ll_Choice_Download));
        assertEquals(0, runService());
        assertTrue(ShadowToast.showedToast("动态路由 已下载"));
        assertTrue(ShadowToast.showedToast("静态路由 已下载"));
        assertEquals(3, db.getOwnDownloadInfoDao().loadAll().size());
        assertEquals(1, VideoDownloadService.getDownloadManager(screen).getAllTask().size());
    }

    @Test
    public void downloadsOnlyChosenLessonsOnAnAllowedNetwork() {
        CourseDownloadActivity screen = open("103");
        click(screen.findViewById(R.id.ll_Choice_Download));
        // Having nothing chosen is refused before any network check.
        assertEquals("您没有选中", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.id_cb_select_all));
        network(-1);
        click(screen.findViewById(R.id.ll_Choice_Download));
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        // With the Wi-Fi-only preference on and a mobile connection, the download is refused too.
        SPCacheUtils.putBoolean(screen, "wifi", true);
        network(ConnectivityManager.TYPE_MOBILE);
        click(screen.findViewById(R.id.ll_Choice_Download));
        assertEquals("请在wifi下下载", ShadowToast.getTextOfLatestToast());
        // None of the three refusals started the service, opened another screen or queued a
        // BaiJiaYun task.
        assertEquals(0, runService());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(VideoDownloadService.getDownloadManager(screen).getAllTask().isEmpty());
    }
}
