/*
 * Singleton gateway to stored programs: insert, update, delete by key or by programId, clear,
 * fetch all, and look up a program by programId, by the largest programId, or through one of its
 * materials in the ad_material table. Renaming uses raw SQL and then detaches all cached programs
 * so later DAO reads load the new name.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdProgramDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AdProgramUtil {

    private final static AdProgramUtil classInstance = new AdProgramUtil();
    private AdProgramDao adProgramDao;

    private AdProgramUtil() {
        adProgramDao = GreenDaoManager.getInstance().getNewSession().getAdProgramDao();
    }

    public static AdProgramUtil getClassInstance() {
        return classInstance;
    }

    public long add(AdProgram adProgram) {
        return adProgramDao.insert(adProgram);
    }

    /**
     * Writes every column of the entity, matched by its id key.
     */
    public void updata(AdProgram adProgram) {
        adProgramDao.update(adProgram);
    }

    public void delete(Long id) {
        // Deletes by the id row key, not by programId.
        adProgramDao.deleteByKey(id);
    }

    public void clear() {
        adProgramDao.deleteAll();
    }

    public void deleteByProgramId(int programId) {
        adProgramDao.queryBuilder()
                .where(AdProgramDao.Properties.ProgramId.eq(programId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public int queryMaxProgramId() {
        QueryBuilder<AdProgram> queryBuilder = adProgramDao.queryBuilder();
        // Keeps the rows holding the highest program_id: program ids 2, 9 and 9 give 9. With no
        // rows the method returns 0.
        queryBuilder.where(new WhereCondition.StringCondition("program_id IN (SELECT MAX(program_id) FROM ad_program )")).build();
        List<AdProgram> list = queryBuilder.list();
        if (list.size() > 0) {
            return list.get(0).getProgramId();
        }
        return 0;
    }

    public AdProgram queryByProgramId(int programId) {
        QueryBuilder<AdProgram> queryBuilder = adProgramDao.queryBuilder();
        queryBuilder.where(AdProgramDao.Properties.ProgramId.eq(programId)).build();
        List<AdProgram> list = queryBuilder.list();
        if (list.size() > 0) {
            // Returns the first match when several rows share the programId, and null when none
            // do.
            return list.get(0);
        }
        return null;
    }

    public AdProgram queryProgramByMaterialId(int materialId) {
        QueryBuilder<AdProgram> queryBuilder = adProgramDao.queryBuilder();
        // The int material ID is concatenated as digits; the subquery collects the program_id of
        // each material with that material_id, and the first matching program is returned, or
        // null.
        queryBuilder.where(new WhereCondition.StringCondition("program_id IN (SELECT program_id FROM ad_material WHERE material_id=" + materialId + " )")).build();
        List<AdProgram> list = queryBuilder.list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void updateProgramName(Long id, String name) {
        // String.valueOf turns a null name into the text "null", and that text is what gets
        // stored.
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL("UPDATE ad_program SET name=? WHERE id=?", new String[]{String.valueOf(name), String.valueOf(id)});
        // Clears cached programs so later reads return the renamed row instead of a stale entity.
        adProgramDao.detachAll();
    }

    public List<AdProgram> queryAll() {
        return adProgramDao.queryBuilder().list();
    }
}
