// Plain stand-in for the BaiJiaYun player's BJBottomViewPresenter: drives the player's bottom bar (play, seek, full screen); here it does nothing.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJBottomViewPresenter {

    public BJBottomViewPresenter(View view) {
    }
}
