// Stand-in for SectorMenuButton's ButtonData: one round icon button of the menu, with the name the app gives it.
package com.rance.library;

import android.content.Context;
import android.support.annotation.DrawableRes;

public class ButtonData {

    private final String name;
    private final int iconResId;
    private final float iconPaddingDp;

    private ButtonData(String name, int iconResId, float iconPaddingDp) {
        this.name = name;
        this.iconResId = iconResId;
        this.iconPaddingDp = iconPaddingDp;
    }

    public static ButtonData buildIconButton(Context context, String name, @DrawableRes int iconResId, float iconPaddingDp) {
        return new ButtonData(name, iconResId, iconPaddingDp);
    }

    public String getName() {
        return name;
    }

    int getIconResId() {
        return iconResId;
    }

    float getIconPaddingDp() {
        return iconPaddingDp;
    }
}
