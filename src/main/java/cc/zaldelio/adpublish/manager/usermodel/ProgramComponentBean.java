package cc.zaldelio.adpublish.manager.usermodel;

/**
 * One element of a program's components JSON; the player reads the same JSON as AdProgramComponent.
 * attrs and materials are JSON text (an object and an array of ProgramComponentMaterialBean).
 */
public class ProgramComponentBean {
    private Integer id;
    private Integer programId;
    private Integer componentId;
    private String type;
    private String attrs;
    private Integer pageNo;
    private String materials;
    private String materialsPath;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setMaterialsPath(String materialsPath) {
        this.materialsPath = materialsPath;
    }
}
