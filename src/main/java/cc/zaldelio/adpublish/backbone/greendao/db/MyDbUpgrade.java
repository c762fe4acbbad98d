/*
 * Moves a version-1 database to the version-2 schema with raw SQL run in a fixed order. Most
 * tables are rebuilt by creating a temp table, copying rows, dropping the old table and renaming
 * the temp one, because SQLite cannot redefine columns in place. Two pairs of tables are merged by
 * publishing_id, the old queue tables give way to one ad_queue table, and several tables are
 * dropped outright. There are no existence checks, so any old table that is missing makes execSQL
 * throw partway through.
 */
package cc.zaldelio.adpublish.backbone.greendao.db;

import org.greenrobot.greendao.database.Database;

/**
 * Holds only static upgrade steps and keeps no state.
 */
public class MyDbUpgrade {


    /**
     * Called from MyOpenHelper.onUpgrade when the old version is 1, before any DAO-based
     * migration. The ad_material, message and program copies leave out id, so AUTOINCREMENT hands
     * out fresh ids. The ad_timedtask and ad_system_param copies keep the old id. The ad_timedtask
     * insert has no column list, so it fills columns by the position of the selected values. The
     * alias on id has no effect there.
     */
    static public void update1To2(Database db) {
        // 创建表
        db.execSQL("CREATE TABLE [ad_material_temp] (" +
                "[id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "[program_id]  INTEGER NOT NULL," +
                "[name]  TEXT NOT NULL," +
                "[path]  TEXT NOT NULL," +
                "[file_size]  INTEGER NOT NULL," +
                "[status]  INTEGER NOT NULL)");
        // 数据导入
        db.execSQL("INSERT INTO ad_material_temp (program_id,name,path,file_size,status) " +
                "SELECT program_id,name,path,file_size,status FROM ad_material");
        // 删除旧表
        db.execSQL("DROP TABLE ad_material");
        // 改名
        db.execSQL("ALTER TABLE ad_material_temp RENAME to ad_material");

        // 创建表
        db.execSQL("CREATE TABLE [ad_publishing_message_temp] (" +
                "[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "[publishing_id] INTEGER NOT NULL, " +
                "[message_id] INTEGER NOT NULL, " +
                "[message_name] TEXT NOT NULL, " +
                "[start_date] TEXT, " +
                "[end_date] TEXT, " +
                "[start_clock] TEXT, " +
                "[schedule] TEXT, " +
                "[play_time] INTEGER, " +
                "[play_num] INTEGER, " +
                "[play_type] INTEGER NOT NULL, " +
                "[is_new] INTEGER NOT NULL, " +
                "[is_current] INTEGER NOT NULL)");
        // 数据导入
        db.execSQL("INSERT INTO ad_publishing_message_temp (publishing_id,message_id,message_name,start_date,end_date,start_clock,schedule,play_time,play_num,play_type,is_new,is_current) " +
                        "SELECT a.publishing_id, a.message_id, a.message_name, b.start_date, b.end_date, b.start_clock, b.schedule, b.play_time, b.play_num, b.play_type, a.is_new, a.is_current " +
                        "FROM ad_publishing_message a, ad_publishing_message_play_param b " +
                        "WHERE a.publishing_id=b.publishing_id");
        // 删除旧表
        db.execSQL("DROP TABLE ad_publishing_message");
        // The play-param table is dropped only after its columns were joined into the temp table.
        // With the inner join, a message with publishing_id 5 and two param rows for 5 gives two
        // rows, and one with publishing_id 7 and no param row gives none.
        db.execSQL("DROP TABLE ad_publishing_message_play_param");
        // 改名
        db.execSQL("ALTER TABLE ad_publishing_message_temp RENAME to ad_publishing_message");

        // 创建表
        db.execSQL("CREATE TABLE [ad_publishing_program_temp] (" +
                "[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "[order] INTEGER NOT NULL, " +
                "[publishing_id] INTEGER NOT NULL, " +
                "[program_id] INTEGER NOT NULL," +
                "[program_name] TEXT NOT NULL, " +
                "[start_date] TEXT, " +
                "[end_date] TEXT, " +
                "[start_clock] TEXT, " +
                "[schedule] TEXT, " +
                "[play_time] INTEGER, " +
                "[play_num] INTEGER, " +
                "[play_type] INTEGER NOT NULL, " +
                "[is_new] INTEGER NOT NULL, " +
                "[is_current] INTEGER NOT NULL," +
                "[status] INTEGER NOT NULL)");
        // 数据导入
        db.execSQL("INSERT INTO ad_publishing_program_temp ([order],publishing_id,program_id,program_name,start_date,end_date,start_clock,schedule,play_time,play_num,play_type,is_new,is_current,status) " +
                        "SELECT a.[order], a.publishing_id, a.program_id, a.program_name, b.start_date, b.end_date, b.start_clock, b.schedule, b.play_time, b.play_num, b.play_type, a.is_new, a.is_current,a.status " +
                        "FROM ad_publishing_program a, ad_publishing_program_play_param b " +
                        "WHERE a.publishing_id=b.publishing_id");
        // 删除旧表
        db.execSQL("DROP TABLE ad_publishing_program");
        // Same merge as for messages: program rows survive only where
        // ad_publishing_program_play_param has a row with the same publishing_id, one row per
        // matching pair.
        db.execSQL("DROP TABLE ad_publishing_program_play_param");
        // 改名
        db.execSQL("ALTER TABLE ad_publishing_program_temp RENAME to ad_publishing_program");

        // 创建表
        db.execSQL("CREATE TABLE [ad_timedtask_temp] (" +
                " [id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "[task_name]  TEXT NOT NULL," +
                " [task_params]  TEXT NOT NULL)");
        // 数据导入
        db.execSQL("INSERT INTO ad_timedtask_temp " +
                "SELECT id AS task_id, task_name, task_params " +
                "FROM ad_timedtask");
        // 删除旧表
        db.execSQL("DROP TABLE ad_timedtask");
        // 改名
        db.execSQL("ALTER TABLE ad_timedtask_temp RENAME to ad_timedtask");

        // 删除表
        db.execSQL("DROP TABLE ad_version");
        // The two queue tables are dropped without copying their rows. The ad_queue table created
        // next holds type and content in their place.
        db.execSQL("DROP TABLE ad_publishing_message_queue");
        db.execSQL("DROP TABLE ad_publishing_program_queue");
        // 创建表
        db.execSQL("CREATE TABLE [ad_queue] (" +
                "[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "[type] INTEGER, " +
                "[content]  TEXT NOT NULL)");

        // 创建表
        db.execSQL("CREATE TABLE [ad_system_param_temp] (" +
                " [id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "[name]  TEXT NOT NULL," +
                " [value]  TEXT NOT NULL);");
        // 数据导入
        db.execSQL("INSERT INTO ad_system_param_temp " +
                "SELECT id,name,value " +
                "FROM ad_system_param");
        // 删除旧表
        db.execSQL("DROP TABLE ad_system_param");
        // 改名
        db.execSQL("ALTER TABLE ad_system_param_temp RENAME to ad_system_param");

        // 删除表
        db.execSQL("DROP TABLE ad_program_component");
        // Both component tables are dropped and no replacement is created in this step.
        db.execSQL("DROP TABLE ad_program_component_material");
    }
}
