/*
 * Extends the GSY standard player with controls built in code: a back icon at the top and a bottom
 * bar of four text buttons. Two lists drive the switches. typeList holds the current video's
 * definitions and courseList holds the lessons, and each list has an index. A click on a switch
 * moves its index on by one, wrapping at the end, and plays the chosen address again. showSwitches
 * runs after every change to a list or an index and sets the switches' visibility and labels. The
 * audio button passes the current play position to a listener that the host sets.
 */
package brasaro.brasaro.course96k;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.course96k.entity.CourseListData;
import brasaro.brasaro.course96k.entity.SwitchVideoModel;

import brasaro.brasaro.utils.Utils;

/**
 * 96k播放器: the GSY player with the app's own controls, a back button, a speed and an audio
 * button, and switches between the video's definitions ("标清", "高清") and the lessons it is
 * given. A switch shows only when it has more than one entry.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * Called by the audio button with the clicked view and getCurrentPositionWhenPlaying(); with
     * no listener set, the click does nothing.
     */
    public interface AudioClickListener {
        /** total: how far the video has played, in ms. */
        void onClick(View view, int total);
    }

    private final ImageView ivBack;
    private final TextView speedBtn;
    private final TextView changeAudioBtn;
    private final TextView switchType;
    private final TextView switchCourse;
    private List<SwitchVideoModel> typeList = new ArrayList<>();
    private List<CourseListData> courseList = new ArrayList<>();
    /**
     * Index into typeList; setTypeList resets it to 0, so a new list always starts at its first
     * definition.
     */
    private int typeIndex;
    private int courseIndex;
    private AudioClickListener audioClickListener;

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.video_back);
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout bar = new LinearLayout(context);
        speedBtn = addButton(bar, "倍速");
        changeAudioBtn = addButton(bar, "音频");
        // Created with no text; showSwitches gives each switch the name of its current entry.
        switchType = addButton(bar, null);
        switchCourse = addButton(bar, null);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        changeAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioClickListener != null) {
                    audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
                }
            }
        });
        switchType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: with two definitions the index goes 0, 1, 0. The button shows only
                // while the list has two or more entries, so the divisor is not zero when it can
                // be clicked.
                typeIndex = (typeIndex + 1) % typeList.size();
                showSwitches();
                // Keeps the current title; only the address changes to the chosen definition.
                play(typeList.get(typeIndex).getUrl(), getTitle());
            }
        });
        switchCourse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                courseIndex = (courseIndex + 1) % courseList.size();
                // The new lesson's definitions are not known here. The list is emptied so the
                // definition switch hides until setTypeList is called again.
                typeList = new ArrayList<>();
                showSwitches();
                play(courseList.get(courseIndex).courseUrl, courseList.get(courseIndex).courseName);
            }
        });
        showSwitches();
    }

    private TextView addButton(LinearLayout bar, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // 8 dp converted to pixels, so the buttons get the same padding in physical size on every
        // screen density.
        int padding = Utils.dp2px(8);
        button.setPadding(padding, padding, padding, padding);
        bar.addView(button);
        return button;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getSpeenBtn() {
        return speedBtn;
    }

    public TextView getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setTypeList(List<SwitchVideoModel> typeList) {
        this.typeList = typeList;
        typeIndex = 0;
        showSwitches();
    }

    public void setCourseList(List<CourseListData> courseList) {
        this.courseList = courseList;
        courseIndex = 0;
        showSwitches();
    }

    /**
     * Starts the video set up. "onLine" plays a stream, which may have several definitions; any
     * other mode plays a local file, which has one.
     */
    public void gotoPlay(String mode) {
        // Any mode other than "onLine", null included, empties the definition list because a local
        // file has one version.
        if (!"onLine".equals(mode)) {
            typeList = new ArrayList<>();
            showSwitches();
        }
        startPlayLogic();
    }

    private void play(String url, String title) {
        setUp(url, false, title);
        startPlayLogic();
    }

    private void showSwitches() {
        // Each switch needs at least two entries. With zero or one entry it is hidden and its old
        // label is left as it was.
        switchType.setVisibility(typeList.size() > 1 ? VISIBLE : GONE);
        if (typeList.size() > 1) {
            switchType.setText(typeList.get(typeIndex).getName());
        }
        switchCourse.setVisibility(courseList.size() > 1 ? VISIBLE : GONE);
        if (courseList.size() > 1) {
            switchCourse.setText(courseList.get(courseIndex).courseName);
        }
    }
}
