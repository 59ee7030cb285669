/*
 * Opens course detail screens for several courses and taps lessons in the catalogue, checking
 * which player, viewer or live room each reaches and which refusal toasts show. open builds the
 * screen with the course id as a string extra and the live flag as an int. tap turns chapter and
 * lesson indexes into a flat list position, clicks it and drains the main looper. playing reads
 * the URL set on the page's video player. Each open replaces details, so later taps act on the
 * latest screen.
 */
package brasaro.brasaro.activity.coursedetails;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.player.BJPlayerView;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.LoadPDFActivity;
import brasaro.brasaro.course96k.Live96k.LiveOther96kActivity;
import brasaro.brasaro.support.Backend;
import brasaro.brasaro.support.Screens;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;
import stubs.server.Server;

import static android.os.Looper.getMainLooper;
import static brasaro.brasaro.support.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson tapped in a course's catalogue reaches the player, material viewer or live room it needs. */
@RunWith(RobolectricTestRunner.class)
public class CourseAndLivePlayUtilsTest {

    private Server server;
    private CourseDetailsActivity details;

    private void open(int courseId, int live) {
        details = Screens.open(CourseDetailsActivity.class,
                new Intent().putExtra("key_free", String.valueOf(courseId)).putExtra("key_zhibo", live));
    }

    /** Taps a lesson of the catalogue tab, by chapter and place in it. */
    private void tap(int chapter, int lesson) {
        ExpandableListView catalog = details.findViewById(R.id.elv_catalog);
        // performItemClick takes a flat index that counts group headers too. For example, with
        // chapter 0 expanded and holding two lessons, chapter 1's first lesson is flat position 3.
        int flat = catalog.getFlatListPosition(ExpandableListView.getPackedPositionForChild(chapter, lesson));
        catalog.performItemClick(null, flat, 0);
        // Idling the main looper runs what the click posted, so the assertions see the loaded URL
        // or the started screen.
        shadowOf(getMainLooper()).idle();
    }

    private String playing() {
        return ((StandardGSYVideoPlayer) details.findViewById(R.id.detail_player)).getUrl();
    }

    @Before
    public void setUp() {
        server = Backend.start();
        Constants.ID = 1;
    }

    @Test
    public void playsEachKindOfLesson() {
        open(101, 0);
        tap(0, 0);
        assertEquals(Constants.MAIN_URL + "/video/java/1.mp4", playing());
        tap(0, 1); // 课程讲义
        LoadPDFActivity pdf = next(details, LoadPDFActivity.class);
        // The handout path is passed on relative. The viewer screen prepends MAIN_URL and loads it
        // through the web viewer page, as the next assertion shows.
        assertEquals("/upload/java/handout.pdf", pdf.getIntent().getStringExtra("PDFURL"));
        assertEquals(Constants.MAIN_URL + "/static/inxweb/generic/web/viewer.html?file=" + Constants.MAIN_URL
                + "/upload/java/handout.pdf", shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(1, 0); // 变量与类型
        LoadPDFActivity text = next(details, LoadPDFActivity.class);
        // A text lesson reuses the PDF screen with type TXT, passing the text itself in the PDFURL
        // extra and showing it through loadDataWithBaseURL.
        assertEquals("TXT", text.getIntent().getStringExtra("type"));
        assertEquals("Java 是强类型语言，变量必须先声明后使用。", text.getIntent().getStringExtra("PDFURL"));
        WebView page = text.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("强类型"));

        // course 102 is open to the student through his class
        open(102, 0);
        tap(0, 0);
        // 96k lessons play from their own host rather than from MAIN_URL.
        assertEquals("http://play.koo96.example/960001/low", playing());
        tap(0, 1);
        BJPlayerView bjy = details.findViewById(R.id.BaiJiavideoView);
        // A BaiJiaYun lesson goes to a separate view, which is set up with a video id and token
        // rather than a URL.
        assertEquals(3300012L, bjy.getVideoId());
        assertEquals("bjy-token-1012", bjy.getVideoToken());
        tap(1, 0);
        assertEquals(Constants.MAIN_URL + "/audio/python/1.mp3", playing());
        // Tapping the first lesson again after the BaiJiaYun and audio lessons puts the 96k URL
        // back in the player.
        tap(0, 0);
        assertEquals("http://play.koo96.example/960001/low", playing());
    }

    @Test
    public void entersLiveRooms() {
        open(201, 1);
        // Live flag 1 switches the screen's title to the live variant.
        assertEquals("直播详情", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        tap(0, 0);
        // Entering a BaiJiaYun room passes the room code and the user's display name to the live
        // SDK, which records its last call.
        assertEquals("BJY2001", LiveSDKWithUI.getLastRoomCode());
        assertEquals("小明", LiveSDKWithUI.getLastUserName());

        JsonObject bought = new JsonObject();
        bought.addProperty("userId", 1);
        bought.addProperty("kind", "course");
        bought.addProperty("otherId", 202);
        // Adding the purchase row straight into the server data makes user 1 an owner of course
        // 202 without a checkout.
        server.data().getAsJsonArray("purchases").add(bought);
        open(202, 1);
        tap(0, 1);
        // The replay lesson opens a separate 96k live screen with the replay m3u8 in its player.
        LiveOther96kActivity player = next(details, LiveOther96kActivity.class);
        assertEquals("http://play.koo96.example/replay/2012.m3u8",
                ((StandardGSYVideoPlayer) player.findViewById(R.id.video_96ke)).getUrl());
    }

    @Test
    public void refusesWithoutLoginPurchaseOrWifi() {
        // ID 0 means nobody is logged in, so the login check refuses the lesson before any
        // purchase check.
        Constants.ID = 0;
        open(104, 0);
        tap(0, 1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Constants.ID = 1;
        open(104, 0);
        tap(0, 1);
        // A logged-in user who hasn't bought 104 is refused paid lesson (0,1), and the big play
        // button gives its own toast.
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.playVideostart).performClick();
        assertEquals("您需要购买课程", ShadowToast.getTextOfLatestToast());
        // "only on Wi-Fi" refuses even a free lesson on the mobile network
        SPCacheUtils.putBoolean(details, "wifi", true);
        tap(0, 0);
        assertEquals("请在wifi下观看", ShadowToast.getTextOfLatestToast());
    }
}
