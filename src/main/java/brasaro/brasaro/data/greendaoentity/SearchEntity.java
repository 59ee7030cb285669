/*
 * Stores one search history row as a greenDAO entity, read and written by SearchEntityDao.
 */
package brasaro.brasaro.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search history entry: the text searched and the kind of search ("test", ...).
 */
@Entity
public class SearchEntity {
    /**
     * The id is null until insert; SearchEntityDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private String searchName;

    /**
     * SearchEntityDao.readEntity calls this with the columns in order id, type, searchName.
     */
    public SearchEntity(Long id, String type, String searchName) {
        this.id = id;
        this.type = type;
        this.searchName = searchName;
    }

    public SearchEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
