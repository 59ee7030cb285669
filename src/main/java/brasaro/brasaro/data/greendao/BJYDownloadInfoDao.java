/*
 * Maps BJYDownloadInfo objects to rows of the BJYDOWNLOAD_INFO table for greenDAO. When an entity
 * is saved, its six fields are bound into a reused statement in column order. After an insert, the
 * new row id is written back into the entity as its key. When rows are loaded, the same column
 * order is read from a cursor, either into a new object or into one that already exists. The
 * Properties ordinals, the CREATE TABLE columns, the bind indexes and the cursor offsets all
 * follow one order, and each method depends on it.
 */
package brasaro.brasaro.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;

/** 
 * DAO for table "BJYDOWNLOAD_INFO".
*/
public class BJYDownloadInfoDao extends AbstractDao<BJYDownloadInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out again.
     */
    public static final String TABLENAME = "BJYDOWNLOAD_INFO";

    /**
     * Properties of entity BJYDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the column order used in createTable, bindValues (index = ordinal
         * + 1) and readEntity (offset + ordinal). A new column must be added in the same position
         * in all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoKey = new Property(1, String.class, "videoKey", false, "VIDEO_KEY");
        public final static Property VideoName = new Property(2, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoTime = new Property(3, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
    }


    public BJYDownloadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BJYDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable TEXT. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // SQLite assigns it when an insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"BJYDOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_KEY\" TEXT," + // 1: videoKey
                "\"VIDEO_NAME\" TEXT," + // 2: videoName
                "\"VIDEO_TIME\" TEXT," + // 3: videoTime
                "\"TYPE\" TEXT," + // 4: type
                "\"VIDEO_ID\" TEXT);"); // 5: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a table that is already missing does not make the statement throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BJYDOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BJYDownloadInfo entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Clearing
        // first makes those parameters SQL NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one more than the property ordinal. A null id leaves
            // parameter 1 NULL, so SQLite chooses the key.
            stmt.bindLong(1, id);
        }
 
        String videoKey = entity.getVideoKey();
        if (videoKey != null) {
            stmt.bindString(2, videoKey);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(3, videoName);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(4, videoTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BJYDownloadInfo entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String videoKey = entity.getVideoKey();
        if (videoKey != null) {
            stmt.bindString(2, videoKey);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(3, videoName);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(4, videoTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BJYDownloadInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because getLong on a NULL column returns 0, not null.
        // A NULL column becomes a null field.
        BJYDownloadInfo entity = new BJYDownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // videoId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BJYDownloadInfo entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(BJYDownloadInfo entity, long rowId) {
        // The row id from the insert becomes the entity's id, so hasKey is true after that point.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BJYDownloadInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BJYDownloadInfo entity) {
        // The entity must not be null; an id that is still unset counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
