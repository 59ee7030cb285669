// Plain stand-in for the BaiJiaYun player's BJCenterViewPresenter: drives the player's centre layer (gesture hints); here it does nothing.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJCenterViewPresenter {

    public BJCenterViewPresenter(View view) {
    }
}
