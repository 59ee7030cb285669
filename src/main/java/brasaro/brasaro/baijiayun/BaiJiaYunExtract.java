/*
 * Helpers for a live-class screen. One toggles the chat input panel and the soft keyboard after a
 * short delay. The others search or edit lists of IMediaModel by comparing getUser().getUserId(),
 * so two models for the same user count as equal, and each acts on the first match only.
 * unSubscribeSubscription ends an Rx subscription that is still active.
 */
package brasaro.brasaro.baijiayun;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.List;

import rx.Subscription;

public class BaiJiaYunExtract {

    //聊天输入框和横屏文件功能布局的 点击后获取焦点和失去焦点的方法封装 true是获取焦点，
    public void onFocusChange(final boolean isFocus, final EditText etLiveComments, final String State_RaiseHands, final RelativeLayout rlNoRaiseAnds, final RelativeLayout rlBottom, final View viewLive, final RelativeLayout rlLiveComment) {
        // The change runs 200 ms later on a Handler bound to the calling thread's Looper, so this
        // must be called from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etLiveComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // For any raise-hands state other than "NoRaiseHands", both bars hide while
                    // typing. On blur only rlBottom is shown again; rlNoRaiseAnds is not restored
                    // here.
                    if (!State_RaiseHands.equals("NoRaiseHands")) {
                        rlNoRaiseAnds.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }
                    viewLive.setVisibility(View.VISIBLE);
                    rlLiveComment.setVisibility(View.VISIBLE);
                    etLiveComments.requestFocus();
                    //显示输入法
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    viewLive.setVisibility(View.GONE);
                    rlLiveComment.setVisibility(View.GONE);
                    if (!State_RaiseHands.equals("NoRaiseHands")) {
                        rlBottom.setVisibility(View.VISIBLE);
                    }
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(etLiveComments.getWindowToken(), 0);
                }
            }
        }, 200);
    }

    //删除集合中的指定元素
    public void removeSpecificRemote(IMediaModel stopRemote, List<IMediaModel> stopRemotes) {
        if (stopRemotes != null && stopRemotes.size() > 0) {
            for (int i = 0; i < stopRemotes.size(); i++) {
                if (stopRemote.getUser().getUserId().equals(stopRemotes.get(i).getUser().getUserId())) {
                    // Removing at i and breaking at once stops the loop from skipping the element
                    // that shifts into slot i. It also limits removal to the first model with that
                    // user.
                    stopRemotes.remove(i);
                    break;
                }
            }
        }
    }

    //删除集合中的指定元素 并将这个指定元素添加到指定集合第一位
    public void removePreservation(IMediaModel startRemote, List<IMediaModel> startRemotes, List<IMediaModel> videoMediaModels) {
        if (startRemotes != null && startRemotes.size() > 0) {
            for (int i = 0; i < startRemotes.size(); i++) {
                if (startRemote.getUser().getUserId().equals(startRemotes.get(i).getUser().getUserId())) {
                    // The caller's model, not the one stored in the list, goes to the front of
                    // videoMediaModels. This happens only when its user is found in startRemotes;
                    // otherwise neither list changes.
                    videoMediaModels.add(0, startRemote);
                    startRemotes.remove(i);
                    break;
                }
            }
        }
    }

    //根据UserID获得指定元素
    public IMediaModel getVideoMediaById(String userId, List<IMediaModel> videoMediaModels) {
        for (IMediaModel videoMediaModel : videoMediaModels) {
            if (videoMediaModel.getUser().getUserId().equals(userId)) {
                return videoMediaModel;
            }
        }
        // Null means no model in the list has this user id.
        return null;
    }

    //解除指定订阅
    public void unSubscribeSubscription(Subscription subscription) {
        // A null or already-ended subscription is skipped, so calling this repeatedly does nothing
        // extra.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    //返回指定集合的指定元素的位置
    public int getSpecificPosition(IMediaModel mediaModel, List<IMediaModel> mediaModels) {
        // Returns the index of the first model with the same user id. A null or empty list, or no
        // match, also yields 0, the same value as a match at the front.
        if (mediaModels != null && mediaModels.size() > 0) {
            for (int i = 0; i < mediaModels.size(); i++) {
                if (mediaModel.getUser().getUserId().equals(mediaModels.get(i).getUser().getUserId())) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }
}
