/*
 * Holds one stored download record as a greenDAO entity, with a Long key and five string values,
 * from which greenDAO derives the table and its DAO.
 */
package brasaro.brasaro.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A finished BaiJiaYun download: task key, file name, duration, formatted size (in type) and video id.
 */
@Entity
public class BJYDownloadInfo {
    /**
     * With autoincrement the id stays null on a new record, and the database assigns it when the
     * record is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String videoKey;
    private String videoName;
    private String videoTime;
    private String type;
    private String videoId;

    /**
     * The all-field constructor takes its arguments in field order, which is the form greenDAO
     * uses when reading a row, as SearchEntityDao does for SearchEntity. Pass null as id for a
     * record not yet stored.
     */
    public BJYDownloadInfo(Long id, String videoKey, String videoName, String videoTime, String type, String videoId) {
        this.id = id;
        this.videoKey = videoKey;
        this.videoName = videoName;
        this.videoTime = videoTime;
        this.type = type;
        this.videoId = videoId;
    }

    /**
     * The no-argument constructor is for building a record with the setters.
     */
    public BJYDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoKey() {
        return this.videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
