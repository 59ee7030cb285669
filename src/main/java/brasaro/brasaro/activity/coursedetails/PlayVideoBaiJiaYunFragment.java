/*
 * Hosts a BJPlayerView and plays one video in it. A caller builds the fragment through the static
 * factory, which stores the token, video id and partner id as arguments. initView inflates the
 * layout and finds the player, then initData reads the arguments back and hands them to
 * BaiJiaYunVideo, which sets up and starts playback. The fragment's own onPause and onResume pass
 * on to the player, stopPlay pauses it on demand, and the player reports events through the
 * listener methods, of which only onError acts.
 */
package brasaro.brasaro.activity.coursedetails;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import brasaro.brasaro.R;
import brasaro.brasaro.baijiayun.BJYView.BJBottomViewPresenterCopy;
import brasaro.brasaro.baijiayun.BJYView.BJTopViewPresenterCopy;
import brasaro.brasaro.base.BaseFragment;

/**
 * 作用:百家云播放Fragment
 */

public class PlayVideoBaiJiaYunFragment extends BaseFragment implements OnPlayerViewListener {

    public static volatile PlayVideoBaiJiaYunFragment playVideoBaiJiaYunFragment;
    /**
     * Assigned only in initView and null until then, which is why stopPlay and the lifecycle
     * methods check it before use.
     */
    BJPlayerView BaiJiavideoView;

    /**
     * Stores the three strings under fixed keys that initData reads back; a null vid or partnerId
     * later fails when parsed as a number.
     */
    public static PlayVideoBaiJiaYunFragment getNewPlayVideoBaiJiaYunFragment(String token,String vid,String partnerId) {
        PlayVideoBaiJiaYunFragment fragment = new PlayVideoBaiJiaYunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("vid", vid);
        bundle.putString("partnerId", partnerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.baijiayun_video, null);
        BaiJiavideoView = (BJPlayerView) view.findViewById(R.id.BaiJiavideoView);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on the fragment having been built by the factory; without arguments the bundle is
        // null and the next line throws.
        Bundle bundle = getArguments();
        String token = bundle.getString("token");
        String vid = bundle.getString("vid");
        String partnerId = bundle.getString("partnerId");
        // The order changes here: vid goes first, matching BaiJiaYunVideo rather than the factory.
        BaiJiaYunVideo(vid, token,partnerId);
    }

    public BJPlayerView getBaiJiavideoView() {
        return BaiJiavideoView;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (BaiJiavideoView==null){
            return;
        }
        // Only pauses; no other player state is changed.
        BaiJiavideoView.pause();

    }

    // 在 fragment 的 onResume 和 onPause 方法里对 BJPlayerView 做对应的调用。
    @Override
    public void onPause() {
        super.onPause();
        //播放器处理生命周期
        if (BaiJiavideoView != null) {
            BaiJiavideoView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //播放器处理生命周期
        if (BaiJiavideoView != null) {
            BaiJiavideoView.onResume();
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * @param vid       视频号
     * @param token     视频token
     * @param partnerId 合作方id
     */
    public void BaiJiaYunVideo(String vid, String token,String partnerId) {
        // Any exception inside is caught and only logged, so playback simply does not start. This
        // covers a NumberFormatException when partnerId or vid is null or not numeric, and a
        // NullPointerException if initView has not run.
        try {
            //设置播放器的上、中、下控制视图，然后调用 initPartner 进行播放器的初始化
            BaiJiavideoView.setBottomPresenter(new BJBottomViewPresenterCopy(BaiJiavideoView.getBottomView()));
            BaiJiavideoView.setTopPresenter(new BJTopViewPresenterCopy(BaiJiavideoView.getTopView()));
            BaiJiavideoView.setCenterPresenter(new BJCenterViewPresenter(BaiJiavideoView.getCenterView()));

            // partnerId must parse as a long, e.g. "12345" becomes 12345L.
            BaiJiavideoView.initPartner(Long.parseLong(partnerId), 2);
            // 片头片尾播放方式
            BaiJiavideoView.setHeadTailPlayMethod(0);
            // 设置视频边缘填充的颜色
            BaiJiavideoView.setVideoEdgePaddingColor(Color.argb(0xff, 0xC8, 0, 0));
            BaiJiavideoView.setVisibility(View.VISIBLE);
            BaiJiavideoView.setVideoPath("http://www.baijiacloud.com/web/video/player?");
            // vid is parsed to a long here, so "678" becomes 678L; the token is passed as given.
            BaiJiavideoView.setVideoId(Long.valueOf("0").longValue(), Long.valueOf(vid).longValue(), token);
            BaiJiavideoView.setCustomSectionList(null);
            // Registered before playVideo so events from the start of playback reach this
            // fragment.
            BaiJiavideoView.setOnPlayerViewListener(this);
            BaiJiavideoView.setMemoryPlayEnable(true);
            //播放视频
            BaiJiavideoView.playVideo();
        } catch (Exception e) {
            Log.e("TAG", "BaiJiaYunVideo: ========" + e.getMessage());
        }
    }


    @Override
    public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e) {
        /**当视频信息获取后的返回*/
    }

    @Override
    public void onVideoPrepared(BJPlayerView bjPlayerView) {
        /**    当视频准备就绪时的回调*/
    }

    @Override
    public void onPlay(BJPlayerView bjPlayerView) {
        /**开始播放的回调*/
    }

    /**
     * A player callback, separate from the no-argument fragment onPause above despite the shared
     * name; it does nothing.
     */
    @Override
    public void onPause(BJPlayerView bjPlayerView) {
        /**暂停播放的回调*/
    }

    @Override
    public void onUpdatePosition(BJPlayerView bjPlayerView, int i) {
        /**
         * 播放位置更新的回调
         */
    }

    @Override
    public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem,
                                SectionItem sectionItem) {
        /**当前视频播放结束*/
    }

    @Override
    public void onSeekComplete(BJPlayerView bjPlayerView, int i) {
        /*拖动条跳转时返回 */
    }

    /**
     * The only callback with a body; it logs a fixed message and drops the error code i.
     */
    @Override
    public void onError(BJPlayerView bjPlayerView, int i) {
        /**播放错误的回调 */
        Log.e("TAG", "PlayVideoBaiJiaYunFragment类百家云播放错误");

    }

    @Override
    public void onVideoDefinition(BJPlayerView bjPlayerView, int i) {
        /*切换当前视频清晰度的回调*/
    }

    @Override
    public void onCaton(BJPlayerView bjPlayerView) {
        /**视频卡顿的回调*/
    }

    @Override
    public void onSpeedUp(BJPlayerView bjPlayerView, float v) {
        /*播放加速时的回调*/
    }

    @Override
    public String getVideoTokenWhenInvalid() {
        return null;
    }
}
