/*
 * Robolectric tests of the download manager screen, run after begin and downloadAll from
 * CourseDownloadActivityTest have queued the four lessons of course 103. list finds the child
 * fragment of DownloadFragment at the given page and its rv_content, column reads one text per row
 * of it, and status looks up a 96k record's status by id. Time advances only through wait, so
 * downloads finish only when a test lets about 3500 ms pass. The tests cover pausing and resuming
 * one download or all of them, deletion in edit mode, and playing finished lessons from their
 * files.
 */
package brasaro.brasaro.fragment.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.baijiahulian.player.BJPlayerView;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.DownloadActivity;
import brasaro.brasaro.baijiayun.BaiJiaYunLocalPlayActivity;
import brasaro.brasaro.course96k.Play96k.LocalPlayVideo96keActivity;
import brasaro.brasaro.course96k.SampleControlVideo;
import brasaro.brasaro.data.greendao.DaoSession;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.fragment.main.DownloadFragment;
import brasaro.brasaro.utils.Const96k;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.activity.coursedownload.CourseDownloadActivityTest.begin;
import static brasaro.brasaro.activity.coursedownload.CourseDownloadActivityTest.downloadAll;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download manager's lists after all four lessons of course 103 were chosen for download. */
@Config(qualifiers = "w360dp-h720dp")
@RunWith(RobolectricTestRunner.class)
public class DownloadListsTest {

    /**
     * Indexes of the finished and downloading pages among the host's child fragments.
     */
    private static final int FINISHED = 0, DOWNLOADING = 1;
    private DownloadActivity manager;

    @Before
    public void setUp() {
        begin();
        manager = downloadAll("103");
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due in that span.
     */
    private static void wait(int ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RecyclerView list(int page) {
        DownloadFragment host = (DownloadFragment) manager.getSupportFragmentManager().findFragmentById(R.id.fl_download);
        return host.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv_content);
    }

    private List<String> column(int page, int textId) {
        return rows(list(page), textId);
    }

    /**
     * Returns -1 when no 96k record has the given id.
     */
    private int status(String id) {
        for (DownloadInfo_ info : DownloadManager_.listDownloadInfo()) {
            if (info.getId().equals(id)) {
                return info.getStatus();
            }
        }
        return -1;
    }

    @Test
    public void downloadsTwoAtATimeWithPauseAndResumeThenMovesThemToFinished() {
        // At the start, three lessons are downloading and 路由重分发 waits its turn.
        assertEquals(Arrays.asList("动态路由", "路由策略", "路由重分发", "静态路由"), column(DOWNLOADING, R.id.tv_downloading));
        assertEquals(Arrays.asList("下载中", "下载中", "等待", "下载中"), column(DOWNLOADING, R.id.tv_state));
        // Tapping the first row's image pauses 动态路由, whose 96k record 960022.1.10 then has status
        // 6.
        list(DOWNLOADING).getChildAt(0).findViewById(R.id.iv_dl_image).performClick();
        assertEquals(6, status("960022.1.10"));
        wait(3500);
        // one finished and made room for the waiting one; the paused one stays listed
        assertEquals(Arrays.asList("动态路由", "路由重分发"), column(DOWNLOADING, R.id.tv_downloading));
        assertEquals(Arrays.asList("停止", "下载中"), column(DOWNLOADING, R.id.tv_state));
        assertEquals(Arrays.asList("静态路由", "路由策略"), column(FINISHED, R.id.tv_dl_complete));
        // Tapping the paused row again resumes it; after another 3500 ms, both remaining lessons
        // have finished.
        list(DOWNLOADING).getChildAt(0).findViewById(R.id.iv_dl_image).performClick();
        wait(3500);
        assertEquals(Collections.emptyList(), column(DOWNLOADING, R.id.tv_downloading));
        assertEquals(Arrays.asList("静态路由", "动态路由", "路由策略", "路由重分发"), column(FINISHED, R.id.tv_dl_complete));
    }

    @Test
    public void pausedDownloadsStayListedAndStartAgainTogether() {
        // tv_pause pauses every download. Each BaiJiaYun task ends in state 3, and the 96k record
        // 960024.1.10 has status 6, the same status a single pause gave above.
        click(manager.findViewById(R.id.tv_pause));
        wait(3500);
        for (DownloadInfo info : VideoDownloadService.getDownloadManager(manager).getAllTask()) {
            assertEquals(3, info.getState());
        }
        assertEquals(6, status("960024.1.10"));
        // the download manager opened again from the "me" page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_me));
        click(main.findViewById(R.id.tv_me_download));
        // The field is replaced so that list and column read the reopened screen, where all 4
        // lessons are still listed as downloading.
        manager = next(main, DownloadActivity.class);
        assertEquals(4, column(DOWNLOADING, R.id.tv_downloading).size());
        // tv_start resumes them all together, and one wait lets all four finish.
        click(manager.findViewById(R.id.tv_start));
        wait(3500);
        assertEquals(Collections.emptyList(), column(DOWNLOADING, R.id.tv_downloading));
        assertEquals(4, column(FINISHED, R.id.tv_dl_complete).size());
    }

    @Test
    public void editModeDeletesTheChosenRecordsAndFiles() {
        // Two waits of 3500 ms let all four lessons finish, as in the first test.
        wait(3500);
        wait(3500);
        click(manager.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) manager.findViewById(R.id.tv_edit)).getText().toString());
        // Row 0 of the finished list is 静态路由; selecting it in edit mode sets the delete button's
        // count to one.
        list(FINISHED).getChildAt(0).performClick();
        // Idling applies the updates the click posted before the button text is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("(1)删除", ((TextView) manager.findViewById(R.id.tv_delete)).getText().toString());
        // The BaiJiaYun lesson's file lies in aindexudownloade under external storage, named by
        // its title.
        File bjy = new File(Environment.getExternalStorageDirectory(), "aindexudownloade/静态路由");
        assertTrue(bjy.isFile());
        click(manager.findViewById(R.id.tv_delete));
        assertFalse(bjy.exists());
        DaoSession db = GreenDaoManager.getInstance().getNewSession();
        // 静态路由 was the only BaiJiaYun record, so that table is now empty while the other three
        // lessons remain listed.
        assertTrue(db.getBJYDownloadInfoDao().loadAll().isEmpty());
        assertEquals(Arrays.asList("动态路由", "路由策略", "路由重分发"), column(FINISHED, R.id.tv_dl_complete));

        // Check-all selects the remaining three. Deleting them empties the other download table
        // and removes 动态路由's file 960022 from the 96k download path.
        click(manager.findViewById(R.id.tv_check_all));
        assertEquals("(3)删除", ((TextView) manager.findViewById(R.id.tv_delete)).getText().toString());
        click(manager.findViewById(R.id.tv_delete));
        assertTrue(db.getOwnDownloadInfoDao().loadAll().isEmpty());
        assertFalse(new File(Const96k.DOWNLOAD_PATH, "960022").exists());
        assertEquals(Collections.emptyList(), column(FINISHED, R.id.tv_dl_complete));
    }

    @Test
    public void playsDownloadedLessonsFromTheirFiles() {
        wait(3500);
        wait(3500);
        // Row 1 is the 96k lesson 动态路由, which plays from a file Uri under the 96k download path
        // and shows its title.
        list(FINISHED).getChildAt(1).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        LocalPlayVideo96keActivity koo = Robolectric.buildActivity(LocalPlayVideo96keActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        SampleControlVideo player = koo.findViewById(R.id.video_96ke);
        assertEquals(Uri.fromFile(new File(Const96k.DOWNLOAD_PATH, "960022")).toString(), player.getUrl());
        assertEquals("动态路由", player.getTitle());

        // Row 0 is 静态路由, played by the BaiJiaYun local player from the absolute path of its file.
        // One second of simulated time lets playback start.
        list(FINISHED).getChildAt(0).performClick();
        BaiJiaYunLocalPlayActivity bjy = Robolectric.buildActivity(BaiJiaYunLocalPlayActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        wait(1000);
        BJPlayerView view = bjy.findViewById(R.id.local_bj_video);
        File file = new File(Environment.getExternalStorageDirectory(), "aindexudownloade/静态路由");
        assertEquals(file.getAbsolutePath(), view.getVideoPath());
        assertTrue(view.isPlaying());

        // Once the file is deleted, the same tap reports the missing path in a toast.
        file.delete();
        list(FINISHED).getChildAt(0).performClick();
        assertEquals(file.getAbsolutePath() + "文件不存在", ShadowToast.getTextOfLatestToast());
    }
}
