package brasaro.brasaro.utils;

import android.os.Environment;

public class Const96k {
    /**
     * Folder of the 96k downloads; NSKUtils plays local files from the same "/DownJiuliuk/".
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/DownJiuliuk/";
}
