/*
 * Plays one online course video in a fragment through a SampleControlVideo player from the GSY
 * video library. The static factory stores the title, standard url and high-definition url as
 * arguments. initView binds the view, reads them back and calls startVideo, which styles the
 * controls, builds the player options with this fragment as callback, fills the quality and lesson
 * lists and starts playback. Rotation stays disabled until onPrepared enables it, and
 * configuration changes reach the player only while it is playing and not paused.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.course96k.SampleControlVideo;
import brasaro.brasaro.course96k.entity.CourseListData;
import brasaro.brasaro.course96k.entity.SwitchVideoModel;

/**
 * As the VideoAllCallBack passed to the option builder, the fragment receives all player events,
 * but only onPrepared and onQuitFullscreen act on them.
 */
public class PlayVideo96keFragment extends BaseFragment implements VideoAllCallBack {

    /**
     * Assigned by ButterKnife in initView and set back to null by unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.detail_player)
    SampleControlVideo detailPlayer;
    Unbinder unbinder;
    private String title;
    private String url;
    private String hDUrl;
    /**
     * isPlay becomes true only in onPrepared. It gates rotation handling.
     */
    protected boolean isPlay;           //是否播放视频
    /**
     * Set true by onPause and false by onResume; while true, onConfigurationChanged does not
     * forward rotation to the player.
     */
    protected boolean isPause;          //是否暂停了
    protected boolean isFull;           //是否处于全屏
    /**
     * Created in initVideo and null before startVideo runs, hence the null checks in the lock
     * listener, onKeyDown96, onQuitFullscreen and onDestroyView; onPrepared throws instead.
     */
    protected OrientationUtils orientationUtils;
    private List<CourseListData> courseDataList;
    private List<SwitchVideoModel> courseDefinition;

    /**
     * initView gets its data only from these arguments; a fragment made with the plain constructor
     * has null arguments, and initView would throw.
     */
    public static PlayVideo96keFragment getNewPlayVideo96keFragment(String title,
                                                                    String url, String hDUrl) {

        PlayVideo96keFragment playVideo96keFragment = new PlayVideo96keFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("hDUrl", hDUrl);
        playVideo96keFragment.setArguments(bundle);
        return playVideo96keFragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.play_video_96ke, null);
        unbinder = ButterKnife.bind(this, view);

        title = getArguments().getString("title");
        url = getArguments().getString("url");
        hDUrl = getArguments().getString("hDUrl");

        startVideo(getActivity(), title, url);
        return view;
    }

    /**
     * 播放视频
     *
     * @param mActivity
     * @param title
     * @param url
     */
    public void startVideo(Activity mActivity, String title, String url) {
        // Stores the values again because the option builder and setVideoData read the fields, not
        // these parameters.
        this.title = title;
        this.url = url;

        detailPlayer.getIvBack().setVisibility(View.GONE);

        // initVideoBuilderMode creates orientationUtils, which the lock listener below and
        // onPrepared depend on.
        resolveNormalVideoUI(detailPlayer);
        initVideoBuilderMode(mActivity,detailPlayer);
        setVideoData(detailPlayer);
        detailPlayer.getStartButton().setVisibility(View.GONE); // 隐藏中央播放按钮

        //设置全屏时锁屏功能
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking in fullscreen disables OrientationUtils so device rotation does not
                // change the locked view; unlocking enables it again.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        //切换音频
        detailPlayer.setAudioClickListener(new SampleControlVideo.AudioClickListener() {
            @Override
            public void onClick(View view, int total) {
                // Only toasts the progress value passed by the player; no audio is switched here.
                Toast.makeText(mContext,"点击了切换音频,当前点击进度"+total,Toast.LENGTH_SHORT).show();
            }
        });
        detailPlayer.gotoPlay("onLine");


    }
    private void onResume96k() {
        // detailPlayer is null whenever the view is not bound, so the call is skipped and logged
        // instead of throwing.
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onResume96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoResume();
        isPause = false;
    }
    /**
     * Records the pause in isPause so rotation is ignored until onResume96k clears it.
     */
    private void onPause96k() {
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onPause96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }
    /**
     * 配置视频播放器
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: once onPrepared has set isPlay and onResume has cleared isPause, a rotation
        // goes to the player; before preparation or while paused it reaches only the superclass.
        if (isPlay && !isPause) {
            Log.i("TAG","**********="+newConfig.orientation+"=--isPlay--="+isPlay+"=-isPause--=");
            detailPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }
    }

    /**
     * 返回键处理
     */
    public void onKeyDown96() {
        // Does nothing before startVideo has created orientationUtils.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        onResume96k();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause96k();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑会把detailPlayer置空，需先释放播放器
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        unbinder.unbind();
        // Releases the orientation listener only if initVideo created one.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    private void resolveNormalVideoUI(SampleControlVideo sampleControlVideo) {
        //设置全屏按键图标
        sampleControlVideo.setEnlargeImageRes(R.drawable.iv_media_quanping);
        sampleControlVideo.setShrinkImageRes(R.drawable.iv_media_esc);
        sampleControlVideo.getBackButton().setBackgroundResource(R.drawable.video_back);
        // The speed and change-audio buttons are hidden for this player.
        sampleControlVideo.getSpeenBtn().setVisibility(View.GONE);
        sampleControlVideo.getChangeAudioBtn().setVisibility(View.GONE);

    }

    /**
     * initVideo runs before the options are built so that orientationUtils exists when the player
     * calls onPrepared, which throws otherwise.
     */
    private void initVideoBuilderMode(Activity mActivity ,SampleControlVideo sampleControlVideo) {
        initVideo(mActivity,sampleControlVideo);
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(sampleControlVideo);

    }


    private void initVideo(final Activity activity, final SampleControlVideo videoView) {

        // Rotation starts disabled and is enabled only when onPrepared reports the video ready.
        orientationUtils = new OrientationUtils(activity, videoView);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The click handler is attached only if the player has a fullscreen button; it lets
        // OrientationUtils resolve orientation, then opens the player in a fullscreen window.
        if (videoView.getFullscreenButton() != null) {
            //设置全屏按键功能
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据方向点击全屏或竖屏
                    orientationUtils.resolveByClick();
                    //进入全屏
                    videoView.startWindowFullscreen(activity, true, true);
                }
            });
        }
    }

    /**
     * Builds options from the current title and url fields: no caching while playing, touch
     * gestures on, no automatic rotation, landscape not locked, no fullscreen animation, a lock
     * button in fullscreen and a seek ratio of 1.
     */
    private GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl(url)
                 .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);


    }

    /*****
     * 设置视频画质
     *
     * @param player
     */
    private void setVideoData(SampleControlVideo player) {
        //增加自定义视频列表
        SwitchVideoModel mSwitchVideoModel = new SwitchVideoModel(title, url);
        // This one-entry list is replaced by the quality list at the end of the method.
        List<SwitchVideoModel> settingList = new ArrayList<>();
        settingList.add(mSwitchVideoModel);
        player.setTypeList(settingList);

        //增加课节列表
        courseDataList = new ArrayList<>();
        CourseListData courseListData = new CourseListData();
        courseListData.courseUrl = url;
        courseListData.courseName = title;
        courseDataList.add(courseListData);

        player.setCourseList(courseDataList);

        //增加视频清晰度设置列表
        courseDefinition =new ArrayList<>();
        // Example: url set and hDUrl empty gives one entry labelled 标清; both set gives 标清 then 高清;
        // both empty gives an empty list.
        if(!TextUtils.isEmpty(url)){
            SwitchVideoModel mSwitchVideoModel1 = new SwitchVideoModel("标清", url);
            courseDefinition.add(mSwitchVideoModel1);
        }
        if(!TextUtils.isEmpty(hDUrl)){
            SwitchVideoModel mSwitchVideoModel2 = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(mSwitchVideoModel2);
        }
        player.setTypeList(courseDefinition);
    }
    @Override
    public void addOnClick() {

    }
    /**
     * Enables rotation and marks playback as started once the player is prepared, which lets
     * onConfigurationChanged forward rotations.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(true);
        isPlay = true;
    }
    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Calls backToProtVideo, the same step onKeyDown96 takes, if OrientationUtils exists.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
}
