// Plain stand-in for the BaiJiaYun live-class SDK (a live-room service, not rebuilt). It keeps the room code and user
// name it was asked to enter with, and, with no live service behind it, reports that the room could not
// be entered.
package com.baijiahulian.live.ui;

import android.content.Context;

public class LiveSDKWithUI {

    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    private static String lastRoomCode;
    private static String lastUserName;

    private LiveSDKWithUI() {
    }

    public static void enterRoom(Context context, String roomCode, String userName, String avatarUrl,
                                 LiveSDKEnterRoomListener listener) {
        lastRoomCode = roomCode;
        lastUserName = userName;
        listener.onError("No live-class service is reachable");
    }

    public static String getLastRoomCode() {
        return lastRoomCode;
    }

    public static String getLastUserName() {
        return lastUserName;
    }
}
