/*
 * Opens the app database through greenDAO's generated OpenHelper. It overrides only the upgrade
 * path, choosing between the hand-written MyDbUpgrade step and the generic MigrationHelper run
 * over eight DAO classes, or both in that order.
 */
package cc.zaldelio.adpublish.backbone.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdMaterialDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdMessageDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdProgramDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdPublishingMessageDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdPublishingProgramDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdQueueDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdSystemParamDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.AdTimedtaskDao;
import cc.zaldelio.adpublish.backbone.greendao.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * A database at version 1 gets the hand-written 1-to-2 changes, and the DAO migration runs
     * afterwards when the new version is above 2. Any other old version not listed
     * does nothing.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // 1到2升级，需要手工处理
        if (oldVersion == 1) {
            // Runs first so that migrate sees the version-2 layout. For example, going from 1 to 2
            // runs only this step, while going from 1 to 3 runs this and then migrate.
            MyDbUpgrade.update1To2(db);
        }
        // 其他版本升级，可以用原来的方式进行升级
        if ((oldVersion == 1 && newVersion > 2) || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6) {
            // Only the DAO classes named in this list are handed to migrate, so a new entity must
            // be added here to take part.
            MigrationHelper.getInstance().migrate(db,
                    AdMaterialDao.class,
                    AdMessageDao.class,
                    AdProgramDao.class,
                    AdPublishingMessageDao.class,
                    AdPublishingProgramDao.class,
                    AdQueueDao.class,
                    AdSystemParamDao.class,
                    AdTimedtaskDao.class);
        }
    }
}
