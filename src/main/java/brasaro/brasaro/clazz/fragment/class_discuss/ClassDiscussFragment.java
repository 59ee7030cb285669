/*
 * Shows a class's discussion chat, posts the user's comments and appends comments pushed over a
 * Socket.IO connection. initView asks for the history; the response replaces the adapter data and
 * triggers getMemfix, which leads the presenter to call connectSocket with an address and prefix.
 * A successful send clears the input and reloads the history, which repeats that chain and opens a
 * fresh socket. Socket events arrive off the UI thread and are posted back to it before the
 * adapter is touched.
 */
package brasaro.brasaro.clazz.fragment.class_discuss;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.ClassDiscussAdapter;
import brasaro.brasaro.clazz.entity.ClassDiscussListEntity;
import brasaro.brasaro.clazz.entity.ClassDiscussListEntity.EntityBean.ChatListBean;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDiscussFragment extends BaseLazyFragment<ClassDiscussContract.View, ClassDiscussPresenter> implements ClassDiscussContract.View {

    @BindView(R.id.rv_discuss_list)
    RecyclerView rvDiscussList;
    @BindView(R.id.bt_send_msg)
    Button btSendMsg;
    @BindView(R.id.et_send_msg)
    EditText etSendMsg;
    @BindView(R.id.erl_discuss_list)
    EasyRefreshLayout erlDiscussList;

    private List<ChatListBean> chatList;
    private ClassDiscussAdapter discussAdapter;
    private int classId;
    private int totalPager;
    /**
     * currentPage is never changed, so every history request asks for page 1 with pageSize
     * Integer.MAX_VALUE, meaning the whole history comes back in one response.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_discuss;
    }


    @Override
    protected void initView() {
        //初始化联网接口
        mPresenter.fist();
        //从课程详情得到classID
        classId = getArguments().getInt("classId", 0);
        // 0 is the default when the classId argument is absent; only a toast follows, and the
        // history request still goes out with otherId "0".
        if (classId == 0) {
            Toast.makeText(getContext(), "课程ID为0请您从新进入。。。", Toast.LENGTH_SHORT).show();
        }
        // 获取初始化数据
        mPresenter.fistData(String.valueOf(Constants.ID), String.valueOf(classId), String.valueOf(13), String.valueOf(Integer.MAX_VALUE), String.valueOf(currentPage));

        //初始化RecyclerView
        chatList = new ArrayList<>();
        rvDiscussList.setLayoutManager(new LinearLayoutManager(getContext()));
        discussAdapter = new ClassDiscussAdapter(chatList, getContext());
        rvDiscussList.setAdapter(discussAdapter);


        //设置下拉刷新和加载
        erlDiscussList.setLoadMoreModel(LoadModel.NONE);
        // Pull-to-refresh and load-more are both off; the list changes only through history
        // reloads and socket pushes.
        erlDiscussList.setEnablePullToRefresh(false);


    }

    /**
     * 初始化数据请求响应
     *
     * @param entity
     */
    @Override
    public void fistDataRespsone(ClassDiscussListEntity entity) {
        // chatList now points to the response's list; socket pushes later use the adapter's data
        // size as the insert position.
        chatList = entity.getEntity().getChatList();
        totalPager = entity.getEntity().getPage().getTotalPageSize();
        discussAdapter.replaceData(chatList);
        // Scrolls to the last item so the newest comment is visible.
        rvDiscussList.scrollToPosition(discussAdapter.getItemCount() - 1);

        // 获取域名拼接的 memfix
        mPresenter.getMemfix();
    }

    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;

    /**
     * Replaced on every connectSocket call and closed in onDestroy.
     */
    private Socket socket;

    @Override
    public void connectSocket(String memfixAddress, final String preFix) {
        Log.e("TAG", "connectSocket: =====" + memfixAddress + "===" + preFix);
        // Each successful send reloads the history and reaches this method again; the old socket
        // is closed first.
        disconnectSockect();

        // forceNew makes IO.socket create a new manager instead of reusing a cached one for the
        // same address, so a previously closed connection is not shared.
        IO.Options opts = new IO.Options();
        // 设置强制创建新的传输
        opts.forceNew = true;
        try {
            // 设置连接的地址
            socket = IO.socket(memfixAddress, opts);
            // 连接
            socket.connect();
        } catch (URISyntaxException e) {
            Log.e("TAG", "socket链接错误:" + e.getMessage());
            e.printStackTrace();
            // A malformed address is only logged, and no event listener is registered.
            return;
        }
        // The event name joins the class id and prefix; for classId 42 and prefix "_a" the
        // listener waits for "class_comment_42_a".
        socket.on("class_comment_" + classId + preFix, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only the first argument is used and it is cast to String; a payload missing
                // content, picImg, showName or userId throws JSONException, and that comment is
                // dropped after logging.
                if (args.length > 0) {
                    String json = (String) args[0];
                    Log.e("TAG", "call: ===" + json);
                    try {

                        JSONObject jsonObject = new JSONObject(json);
                        final String content = jsonObject.getString("content");
                        final String picImg = jsonObject.getString("picImg");
                        final String showName = jsonObject.getString("showName");
                        final int userId = jsonObject.getInt("userId");

                        //下面方法主要是为了 让addData运行在UI线程
                        getActivity().runOnUiThread(new Runnable() {

                            // Runs on the UI thread, since adapter and RecyclerView changes are
                            // not allowed from the socket's thread.
                            @Override
                            public void run() {
                                // The pushed comment is wrapped in a one-element list because
                                // addData here takes a position and a list.
                                ChatListBean chatListBean = new ChatListBean();
                                meChatListTwo = new ArrayList<>();
                                chatListBean.setUserId(userId);
                                chatListBean.setContent(content);
                                chatListBean.setUserName(showName);
                                chatListBean.setPicImg(picImg);
                                meChatListTwo.add(chatListBean);
                                // Index getData().size() puts the pushed comment at the end of the
                                // list.
                                int position = discussAdapter.getData().size();
                                discussAdapter.addData(position,meChatListTwo);
                                rvDiscussList.scrollToPosition(position);


                            }
                        });

                    } catch (JSONException e) {
                        Log.e("TAG", "socket返回数据错误：" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
        socket.connect();

    }

    /**
     * Does nothing before the first connection; the field keeps the closed instance until the next
     * connectSocket replaces it.
     */
    private void disconnectSockect() {
        if (socket != null) {
            socket.close();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectSockect();
    }

    /**
     * Parses the JSON the presenter rebuilt from the addComment response; it must hold message and
     * success, otherwise the exception is only printed and the user sees nothing.
     */
    @Override
    public void sendMsgSuccess(String json, final String user_name, final String user_icon) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            // On success the input is cleared, the server message is shown and the full history is
            // requested again, which replaces the list and reconnects the socket.
            if (success) {
               etSendMsg.setText("");
               //type 接口后台类别 13
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                mPresenter.fistData(String.valueOf(Constants.ID), String.valueOf(classId), String.valueOf(13), String.valueOf(Integer.MAX_VALUE), String.valueOf(currentPage));

            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private String etSendMsgSt;
    private List<ChatListBean> meChatListTwo;

    @OnClick(R.id.bt_send_msg)
    public void onViewClicked() {
        //用来防止用户快速点击
        if (Utils.isFastClick()) {
            etSendMsgSt = etSendMsg.getText().toString();
            // Whitespace-only text is rejected with a toast; otherwise the text is sent untrimmed.
            if (etSendMsgSt.trim().equals("")) {
                Utils.setToast("不可以发送空文本哦~");
            } else {
                mPresenter.addComment(etSendMsgSt, String.valueOf(classId), getContext());
                // The keyboard hides as soon as the request is issued, but the input is cleared
                // only once sendMsgSuccess sees success.
                Utils.hideSoftInput(getActivity());
            }

        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The presenter reports both history and send failures here.
     */
    @Override
    public void errorFistData(String errorMsg) {

    }
}
