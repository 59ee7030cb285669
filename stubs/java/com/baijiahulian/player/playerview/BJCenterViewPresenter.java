// Plain stand-in for the BaiJiaYun player's BJCenterViewPresenter: drives the player's centre layer (gesture hints); here it only holds its view.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJCenterViewPresenter {

    private final View view;

    public BJCenterViewPresenter(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
