package brasaro.brasaro.data.greendao;

import brasaro.brasaro.MyAppliction;

/**
 * Opens the app's database on first use. getSession() keeps one session; getNewSession()
 * starts a fresh one, whose identity scope holds no entities read earlier.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;
    private DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyAppliction.mContext, "brasaro.db");
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public DaoSession getNewSession() {
        daoSession = daoMaster.newSession();
        return daoSession;
    }
}
