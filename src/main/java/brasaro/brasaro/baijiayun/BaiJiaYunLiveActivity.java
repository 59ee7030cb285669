/*
 * Binds the live room's layout with ButterKnife, then sends clicks through one annotated handler.
 * Opening and closing the chat both go to a BaiJiaYunExtract helper. Each call passes the chat
 * input, the current raise-hands state, and the bars and overlay to switch between: the chat icon
 * passes true and the overlay tap passes false. Full screen flips the requested orientation
 * between landscape and portrait.
 */
package brasaro.brasaro.baijiayun;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import brasaro.brasaro.R;
import brasaro.brasaro.view.RoundProgress;

/**
 * 百家云直播间: the room frame of a live lesson (PPT, teacher and student videos, chat, hands,
 * microphone and camera). The app enters its live rooms through LiveSDKWithUI and nothing starts
 * this screen; with no room service behind it, it offers back, full screen and the chat input.
 */
public class BaiJiaYunLiveActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are null before that call, and
     * each id must exist in activity_bai_jia_yun_live with a matching view type.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loadingprogress)
    ProgressBar loadingprogress;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.play_bjy_layout)
    RelativeLayout playBjyLayout;
    @BindView(R.id.bjy_live_comments)
    ListView bjyLiveComments;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.et_live_comments)
    EditText etLiveComments;
    @BindView(R.id.bt_live_comments)
    Button btLiveComments;
    @BindView(R.id.rl_live_comment)
    RelativeLayout rlLiveComment;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_muen_more)
    ImageView ivMuenMore;
    @BindView(R.id.iv_paintbrush)
    ImageView ivPaintBrush;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_mike)
    ImageView ivMike;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_no_raise_ands)
    RelativeLayout rlNoRaiseAnds;
    @BindView(R.id.view_live)
    View viewLive;
    @BindView(R.id.rv_remote_video)
    RecyclerView rvRemoteVideo;
    @BindView(R.id.bjy_full)
    ImageView bjyFull;
    @BindView(R.id.live_bjy_ppt)
    FrameLayout liveBjyPpt;
    @BindView(R.id.rl_Progress)
    RelativeLayout rlProgress;
    @BindView(R.id.rpHomeProgerss)
    RoundProgress rpHomeProgerss;
    @BindView(R.id.bjy_remove_paint)
    ImageView bjyRemovePaint;
    /**
     * Created along with the activity, so the chat toggles can use it as soon as the layout is
     * bound.
     */
    private BaiJiaYunExtract baiJiaYunExtract = new BaiJiaYunExtract();
    /** 举手状态: the student has not raised a hand. */
    private String State_RaiseHands = "NoRaiseHands";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_jia_yun_live);
        // Must follow setContentView, because binding looks the views up in the inflated layout; a
        // listener set before it would hit a null field.
        ButterKnife.bind(this);
        // Tapping the dimmed room closes the chat input.
        viewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false is the closing counterpart of the true sent by the chat icon, and
                // both calls hand over the same views and state.
                baiJiaYunExtract.onFocusChange(false, etLiveComments, State_RaiseHands, rlNoRaiseAnds, rlBottom, viewLive, rlLiveComment);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_button, R.id.iv_chat, R.id.iv_muen_more, R.id.iv_paintbrush, R.id.iv_people, R.id.iv_camera, R.id.iv_mike, R.id.rl_bottom, R.id.bjy_full, R.id.rl_Progress, R.id.bjy_remove_paint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_chat:
                baiJiaYunExtract.onFocusChange(true, etLiveComments, State_RaiseHands, rlNoRaiseAnds, rlBottom, viewLive, rlLiveComment);
                break;
            case R.id.bjy_full:
                // Example: while landscape is requested, a tap asks for portrait. From portrait,
                // or from the default unspecified orientation, a tap asks for landscape.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }
}
