/*
 * Wraps one download still in progress from either of two downloader libraries: downloadInfo with
 * ownDownloadInfo for one, downloadInformation for the other, with type telling which is set.
 * check is the row's own selection mark, so selecting rows works on these objects directly.
 */
package brasaro.brasaro.entity;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.koo96.sdk.DownloadInfo_;

import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;

/**
 * One row of the running-downloads list; check is its selection mark.
 */
public class DownloadingEntity {

    /**
     * "96ke" for a downloadInfo and ownDownloadInfo row, "baijiayun" for a downloadInformation row.
     */
    private String type;
    /**
     * False by default, so every new row starts unselected.
     */
    private boolean check;
    /**
     * Null on rows whose type names the other library.
     */
    private DownloadInfo_ downloadInfo;
    private OwnDownloadInfo ownDownloadInfo;
    /**
     * A different DownloadInfo class from the one behind downloadInfo, so the two fields cannot be
     * swapped.
     */
    private DownloadInfo downloadInformation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public DownloadInfo_ getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo_ downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public OwnDownloadInfo getOwnDownloadInfo() {
        return ownDownloadInfo;
    }

    public void setOwnDownloadInfo(OwnDownloadInfo ownDownloadInfo) {
        this.ownDownloadInfo = ownDownloadInfo;
    }

    public DownloadInfo getDownloadInformation() {
        return downloadInformation;
    }

    public void setDownloadInformation(DownloadInfo downloadInformation) {
        this.downloadInformation = downloadInformation;
    }
}
