/*
 * Upgrades the tables of the given DAO classes while keeping their rows. It makes two passes over
 * the same classes. The first renames every existing table to its name plus "_temp". The second
 * has each DAO create its new table, copies the columns that the old and new layouts share, then
 * drops the temp table. A DAO with no earlier table simply gets a new one.
 */
package cc.zaldelio.adpublish.backbone.greendao.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按DAO升级数据库：旧表改名为临时表，按DAO建新表，再导入新旧表共有列的数据，最后删除临时表
 */
public class MigrationHelper {
    private static final MigrationHelper classInstance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return classInstance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // 旧表改名
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Clears a temp table left by an earlier run, since the rename fails when the
                // target name is already taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_temp\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_temp\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // 创建新表
            try {
                // Calls the DAO's static createTable(db, ifNotExists=true) by reflection; any
                // failure aborts with a RuntimeException and leaves the tables already renamed as
                // _temp.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // 数据导入
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_temp";
            if (!tableExists(db, temp)) {
                continue;
            }
            // LIMIT 0 returns no rows, only the column names.
            Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null);
            List<String> oldColumns = Arrays.asList(cursor.getColumnNames());
            cursor.close();
            List<String> columns = new ArrayList<>();
            // Example: old columns _id, NAME, OLD and new columns _id, NAME, PATH copy only _id
            // and NAME; OLD is dropped with the temp table and PATH gets its column default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            if (!columns.isEmpty()) {
                String columnStr = TextUtils.join(",", columns);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columnStr + ") SELECT " + columnStr + " FROM \"" + temp + "\"");
            }
            // 删除临时表
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        return exists;
    }
}
