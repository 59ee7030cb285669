/*
 * Wraps one finished download from either of two download sources so that a single list can hold
 * both kinds. type says which source the row belongs to; baiJiaYunDownloadCourseSon goes with one
 * value, the pair downloadInfo and ownDownloadInfo with the other. check is a mutable selection
 * mark kept on the row itself, so selection lives with the row and not in the list.
 */
package brasaro.brasaro.entity;

import com.koo96.sdk.DownloadInfo_;

import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;

/**
 * One row of the finished-downloads list; check is its selection mark.
 */
public class DownloadedEntity {

    /**
     * "baijiayun" for a baiJiaYunDownloadCourseSon row, "96ke" for a downloadInfo and
     * ownDownloadInfo row.
     */
    private String type;
    /**
     * Defaults to false, so a new row starts unselected.
     */
    private boolean check;
    /**
     * Null on rows of the other type; readers switch on type before using it.
     */
    private BJYDownloadInfo baiJiaYunDownloadCourseSon;
    private DownloadInfo_ downloadInfo;
    /**
     * Set separately from downloadInfo, so both setters must be called for a complete row of that
     * type.
     */
    private OwnDownloadInfo ownDownloadInfo;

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

    public BJYDownloadInfo getBaiJiaYunDownloadCourseSon() {
        return baiJiaYunDownloadCourseSon;
    }

    public void setBaiJiaYunDownloadCourseSon(BJYDownloadInfo baiJiaYunDownloadCourseSon) {
        this.baiJiaYunDownloadCourseSon = baiJiaYunDownloadCourseSon;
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
}
