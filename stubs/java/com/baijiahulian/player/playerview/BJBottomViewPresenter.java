// Plain stand-in for the BaiJiaYun player's BJBottomViewPresenter: drives the player's bottom bar (play, seek, full screen); here it only holds its view.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJBottomViewPresenter {

    private final View view;

    public BJBottomViewPresenter(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
