/*
 * Singleton wrapper around the material DAO: insert, update, clear, delete by program, and list
 * materials by program or by file path. Status changes go through two raw-SQL overloads that
 * differ only in parameter type, one matching the id column and one material_id. Because the
 * instance is created when the class loads, GreenDaoManager must be usable before this class is
 * first touched.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdMaterialDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMaterial;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AdMaterialUtil {

    /**
     * Created once at class load; every caller shares this instance and its DAO.
     */
    private final static AdMaterialUtil classInstance = new AdMaterialUtil();
    private AdMaterialDao adMaterialDao;

    private AdMaterialUtil() {
        // The DAO is fetched once here and reused for the singleton's lifetime.
        adMaterialDao = GreenDaoManager.getInstance().getNewSession().getAdMaterialDao();
    }

    public static AdMaterialUtil getClassInstance() {
        return classInstance;
    }

    public long add(AdMaterial adMaterial) {
        // Returns the row ID greenDAO assigns to the inserted entity.
        return adMaterialDao.insert(adMaterial);
    }

    public void update(AdMaterial adMaterial) {
        adMaterialDao.update(adMaterial);
    }

    public void clear() {
        adMaterialDao.deleteAll();
    }

    /**
     * Passing a Long selects this overload, which matches on the id column; passing an int selects
     * the material_id overload below. Example: updateStatus(5L, 1) changes the row with id 5,
     * while updateStatus(5, 1) changes rows whose material_id is 5.
     */
    public void updateStatus(Long id, int status) {
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL("UPDATE ad_material SET status=? WHERE id=?", new String[]{String.valueOf(status), String.valueOf(id)});
    }

    /**
     * Removes every material row with this programId; entities already loaded stay attached to the
     * cache.
     */
    public void deleteByProgramId(int programId) {
        adMaterialDao.queryBuilder()
                .where(AdMaterialDao.Properties.ProgramId.eq(programId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List<AdMaterial> queryByProgramId(int programId) {
        // updateStatus writes with raw SQL, so the cached rows are dropped before reading
        adMaterialDao.detachAll();
        QueryBuilder<AdMaterial> queryBuilder = adMaterialDao.queryBuilder();
        // The built Query is discarded; list() below runs the builder itself, which already
        // carries this condition.
        queryBuilder.where(AdMaterialDao.Properties.ProgramId.eq(programId)).build();
        return queryBuilder.list();
    }

    public List<AdMaterial> queryByPath(String path) {
        // updateStatus writes with raw SQL, so the cached rows are dropped before reading
        adMaterialDao.detachAll();
        QueryBuilder<AdMaterial> queryBuilder = adMaterialDao.queryBuilder();
        queryBuilder.where(AdMaterialDao.Properties.Path.eq(path)).build();
        return queryBuilder.list();
    }

    /**
     * Updates every row sharing this material_id, so duplicates all receive the new status.
     */
    public void updateStatus(int materialId, int status) {
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL("UPDATE ad_material SET status=? WHERE material_id=?", new String[]{String.valueOf(status), String.valueOf(materialId)});
    }

}
