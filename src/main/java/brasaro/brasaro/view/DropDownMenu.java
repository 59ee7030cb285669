/*
 * Builds three stacked parts in the constructor: a 44dp tab row, a 1dp divider and a container
 * that takes the remaining height. setDropDownMenu fills them later. The container stacks the
 * content view, the mask and a frame holding the popup views, in that order, so a panel draws
 * above the mask and the mask above the content. currentTabPosition is the state shared by
 * switchMenu, closeMenu and setTabSelected; it picks which tab and which popup child to change.
 * Tabs and panels exist only after setDropDownMenu has run.
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.utils.Utils;

/**
 * Filter menu of the list pages: a row of tabs above the list. Tapping a tab opens that tab's
 * panel over the list, behind a dimming mask, and marks the tab; tapping it again, tapping the
 * mask or {@link #closeMenu()} closes it. Tab i opens popupViews[i].
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Opaque ARGB tab text colours: grey while the tab is closed, orange while its panel is open.
     */
    private static final int TEXT_NORMAL = 0xFF333333;
    private static final int TEXT_SELECTED = 0xFFFF7200;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Starts empty so it is never null before setDropDownMenu; setTabSelected reads tab i's label
     * from it.
     */
    private String[] tabTexts = new String[0];
    /** Index of the open tab, -1 while the menu is closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(44)));
        View underline = new View(context);
        underline.setBackgroundColor(0xFFEEEEEE);
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(1)));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1: the container takes whatever height the tab row and divider
        // leave.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Clears earlier tabs, content, mask and panels and resets the state, so it can be called
     * again and the menu starts closed. Tab i is paired with popupViews.get(i) by index, and
     * switchMenu ignores a tab that has no panel.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        currentTabPosition = -1;
        this.tabTexts = tabTexts.toArray(new String[0]);
        for (int i = 0; i < this.tabTexts.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Zero width with weight 1, so all tabs share the row equally.
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            setTabSelected(i, false);
        }
        // Added first, so it lies at the bottom of the FrameLayout stack.
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Covers the content under an open panel, so a tap there closes the menu instead of
        // reaching the content.
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            // Each panel is a hidden child at its tab's index and wraps its own height; switchMenu
            // shows one at a time.
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void closeMenu() {
        // Returns early when nothing is open, which also makes the call harmless before
        // setDropDownMenu.
        if (currentTabPosition == -1) return;
        setTabSelected(currentTabPosition, false);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    /**
     * The open tab tapped again closes the menu. Otherwise the old panel, if any, is hidden and
     * the new one is shown with the frame and the mask. E.g. with tab 0 open, tapping tab 2
     * reverts tab 0 to grey with the down arrow, shows panel 2 and sets currentTabPosition to 2.
     */
    private void switchMenu(int index) {
        if (index == currentTabPosition) {
            closeMenu();
            return;
        }
        if (index >= popupMenuViews.getChildCount()) return;
        if (currentTabPosition != -1) {
            setTabSelected(currentTabPosition, false);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        }
        popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        setTabSelected(index, true);
        currentTabPosition = index;
    }

    private void setTabSelected(int index, boolean selected) {
        TextView tab = (TextView) tabMenuView.getChildAt(index);
        // The arrow suffix shows the state: up while the tab's panel is open, down while it is
        // closed.
        tab.setText(tabTexts[index] + (selected ? " ▲" : " ▼"));
        tab.setTextColor(selected ? TEXT_SELECTED : TEXT_NORMAL);
    }
}
