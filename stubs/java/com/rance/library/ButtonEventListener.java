// Stand-in for SectorMenuButton's ButtonEventListener: told which item was chosen and when the menu opens or closes.
package com.rance.library;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
