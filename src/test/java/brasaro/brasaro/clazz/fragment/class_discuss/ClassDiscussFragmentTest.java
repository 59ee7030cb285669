/*
 * Robolectric test of ClassDiscussFragment inside the detail screen of class 401, signed in as
 * user 1. awaitSocket reads the fragment's private socket field by reflection and waits for a
 * connected socket other than a given one. The test checks the chat history, then sends a message
 * and finds it both stored and shown. It waits for the socket the fragment holds after sending. It
 * then posts a message as user 2 straight to the stub's addComment, so that message can reach the
 * screen only as a push.
 */
package brasaro.brasaro.clazz.fragment.class_discuss;

import android.view.View;
import android.widget.EditText;

import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import stubs.server.Server;

import static brasaro.brasaro.support.Backend.startWithRepliesOnMainLooper;
import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.click;
import static brasaro.brasaro.support.Screens.fragment;
import static brasaro.brasaro.support.Screens.openClass;
import static brasaro.brasaro.support.Screens.signIn;
import static brasaro.brasaro.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The class chat: history, sending, and messages from others pushed through socket.io. */
@RunWith(RobolectricTestRunner.class)
public class ClassDiscussFragmentTest {
    private Server server;

    @Before
    public void setUp() {
        server = startWithRepliesOnMainLooper();
    }

    /** Waits until the chat has a connected socket other than old, and returns it. */
    private static Socket awaitSocket(ClassDiscussFragment chat, Socket old) throws Exception {
        // Reflection needs the exact private field name; renaming that field breaks this lookup.
        Field field = ClassDiscussFragment.class.getDeclaredField("socket");
        field.setAccessible(true);
        // The check compares identity. Passing null accepts the first connected socket, and
        // passing a socket waits for its replacement.
        await(() -> field.get(chat) != null && field.get(chat) != old && ((Socket) field.get(chat)).connected());
        return (Socket) field.get(chat);
    }

    @Test
    public void sendsAndReceivesMessagesLive() throws Exception {
        signIn(1, "小明");
        ClassDetailActivity activity = openClass(401);
        View screen = activity.getWindow().getDecorView();
        ClassDiscussFragment chat = fragment(activity, ClassDiscussFragment.class);
        Socket first = awaitSocket(chat, null);
        assertTrue(texts(screen).contains("第三章课后练习。"));

        ((EditText) activity.findViewById(R.id.et_send_msg)).setText("我也做完了");
        click(activity.findViewById(R.id.bt_send_msg));
        // The fragment holds a different socket after sending. Waiting until that socket is
        // connected makes sure the push below can arrive on it.
        Socket second = awaitSocket(chat, first);
        JsonArray comments = server.data().getAsJsonArray("comments");
        JsonObject sent = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("我也做完了", sent.get("content").getAsString());
        assertEquals("小明", sent.get("showName").getAsString());
        assertTrue(texts(screen).contains("我也做完了"));

        // The request goes to the stub over HTTP as user 2, outside the app, with type 13 and
        // class 401 as otherId, the same fields the sent message was stored with.
        HttpURLConnection post = (HttpURLConnection) new URL("http://common.school.example/webapp/addComment"
                + "?userId=2&otherId=401&type=13&content=ok").openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());
        // The push arrives asynchronously, so the screen is polled instead of being checked once.
        await(() -> texts(screen).contains("ok"));
        // Closing the socket ends the connection this test opened.
        second.close();
    }
}
