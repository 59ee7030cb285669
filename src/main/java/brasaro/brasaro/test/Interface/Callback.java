/*
 * Hands a Dialog and a type string back to the implementer.
 */
package brasaro.brasaro.test.Interface;

import android.app.Dialog;

/**
 * 共用回调
 */

public interface Callback {
    void back(Dialog dialog, String type);
}
