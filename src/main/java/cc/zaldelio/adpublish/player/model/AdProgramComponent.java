/*
 * Holds one component of a program: its id, type and page number, two JSON strings for attributes
 * and materials, and the material list parsed from the latter. Only the parsed list has a setter;
 * the other values are read-only here and are filled only by deserialization.
 */
package cc.zaldelio.adpublish.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * 节目组件实体类，由Gson从AdProgram.components解析
 */
public class AdProgramComponent implements Serializable{

    private Integer componentId;

    private String type;

    private Integer pageNo;

    /**
     * 组件属性JSON
     */
    private String attrs;

    /**
     * 素材JSON，由ProgramDataResolver解析到materialList
     */
    private String materials;

    private List<AdProgramComponentMaterial> materialList;

    public Integer getComponentId() {
        return componentId;
    }

    public String getType() {
        return type;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getMaterials() {
        return materials;
    }

    public List<AdProgramComponentMaterial> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<AdProgramComponentMaterial> materialList) {
        this.materialList = materialList;
    }
}
