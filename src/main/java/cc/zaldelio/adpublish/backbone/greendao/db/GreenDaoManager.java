/*
 * Keeps one process-wide greenDAO entry point: initInstance opens a writable database through
 * MyOpenHelper once and wraps it in a DaoMaster and a first DaoSession, which callers then reach
 * through getInstance. initInstance must run before getInstance, or getInstance returns null. The
 * close methods null both fields, and initInstance will not rebuild them because the singleton
 * reference stays set.
 */
package cc.zaldelio.adpublish.backbone.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.greendao.dao.DaoMaster;
import cc.zaldelio.adpublish.backbone.greendao.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoManager {
    /**
     * Volatile so the double-checked locking in initInstance never hands out a partly built
     * instance.
     */
    private static volatile GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager(Context paramContext) {
        if (mInstance == null){
            // 使用自定义方式更新数据库
            MyOpenHelper helper = new MyOpenHelper(paramContext, Parameters.db, null);
            // Opening the database for writing is the point where the helper's create or upgrade
            // step runs.
            SQLiteDatabase db = helper.getWritableDatabase();
            this.mDaoMaster = new DaoMaster(db);
            this.mDaoSession = this.mDaoMaster.newSession();
        }
    }

    /**
     * 初始化
     */
    public static void initInstance(Context paramContext)
    {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager(paramContext);
                }
            }
        }
    }

    public static GreenDaoManager getInstance()
    {
        return mInstance;
    }

    public DaoMaster getMaster()
    {
        return this.mDaoMaster;
    }

    public DaoSession getSession()
    {
        return this.mDaoSession;
    }

    public DaoSession getNewSession()
    {
        // Replaces the shared session, so later getSession calls return this new one with its own
        // empty identity scope.
        this.mDaoSession = this.mDaoMaster.newSession();
        return this.mDaoSession;
    }

    /**
     * 开启debug模式
     */
    public void setDebug()
    {
        // These are static flags, so they turn on SQL and value logging for every query builder in
        // the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void closeDaoSession()
    {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closemDaoMaster() {
        if (mDaoMaster != null) {
            mDaoMaster.getDatabase().close();
            mDaoMaster = null;
        }
    }

    public void closeConnection(){
        closemDaoMaster();
        closeDaoSession();
    }
}
