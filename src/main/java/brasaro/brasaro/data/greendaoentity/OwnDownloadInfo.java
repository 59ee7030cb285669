/*
 * Holds one stored download record as a greenDAO entity: a Long key, two primitive values and four
 * strings, from which greenDAO derives the table and its DAO.
 */
package brasaro.brasaro.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A 96k download: course, lesson name, video id (url), status, "VIDEO"/"AUDIO" and the downloader's id.
 */
@Entity
public class OwnDownloadInfo {
    /**
     * The id is null until the record is inserted, when the database assigns the next value.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * authorId and status are primitives, so they can never be null and are 0 on an instance made
     * with the no-argument constructor.
     */
    private long authorId;
    private String name;
    private String url;
    private int status;
    private String type;
    private String downloadId;

    /**
     * Arguments follow field order. id is the only nullable key and should be null for a record
     * not yet stored.
     */
    public OwnDownloadInfo(Long id, long authorId, String name, String url, int status, String type, String downloadId) {
        this.id = id;
        this.authorId = authorId;
        this.name = name;
        this.url = url;
        this.status = status;
        this.type = type;
        this.downloadId = downloadId;
    }

    /**
     * Used when a record is built field by field with the setters.
     */
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }
}
