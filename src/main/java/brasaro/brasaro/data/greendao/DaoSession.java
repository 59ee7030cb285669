/*
 * Builds one DAO of each of the three types for a session from the master's config map. Each
 * config is cloned before its identity scope is set, so sessions opened with different scope types
 * do not share caches. The DAOs are then registered by entity class, so the base session's generic
 * methods can find the right DAO for an object.
 */
package brasaro.brasaro.data.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import brasaro.brasaro.data.greendaoentity.BJYDownloadInfo;
import brasaro.brasaro.data.greendaoentity.OwnDownloadInfo;
import brasaro.brasaro.data.greendaoentity.SearchEntity;

/**
 * Holds the DAOs of one session. Written in greenDAO 3.2.2's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bJYDownloadInfoDaoConfig;
    private final DaoConfig ownDownloadInfoDaoConfig;
    private final DaoConfig searchEntityDaoConfig;

    private final BJYDownloadInfoDao bJYDownloadInfoDao;
    private final OwnDownloadInfoDao ownDownloadInfoDao;
    private final SearchEntityDao searchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the shared map entry. A DAO class
        // missing from the map makes get return null, and clone then throws here.
        bJYDownloadInfoDaoConfig = daoConfigMap.get(BJYDownloadInfoDao.class).clone();
        bJYDownloadInfoDaoConfig.initIdentityScope(type);

        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all three configs have their scopes, and each keeps a
        // reference back to this session.
        bJYDownloadInfoDao = new BJYDownloadInfoDao(bJYDownloadInfoDaoConfig, this);
        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);

        // Maps each entity class to its DAO, so generic calls such as insert(entity) reach the
        // right table.
        registerDao(BJYDownloadInfo.class, bJYDownloadInfoDao);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
        registerDao(SearchEntity.class, searchEntityDao);
    }

    public BJYDownloadInfoDao getBJYDownloadInfoDao() {
        return bJYDownloadInfoDao;
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

}
