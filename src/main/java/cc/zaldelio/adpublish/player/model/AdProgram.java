/*
 * Models one program with its identity, assist id, fullscreen flag, play time, display size and
 * both the raw component JSON and the list parsed from it. The two forms are held side by side,
 * and nothing in this class keeps them in step: setting components leaves componentList as it was,
 * so a caller changing one must update the other. Since it is Serializable, the component list and
 * its elements must stay serializable too.
 */
package cc.zaldelio.adpublish.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * 节目实体类
 */
public class AdProgram implements Serializable{

    private Integer id;

    private String name;

    private Integer assistId;

    private Integer fullscreen;

    /**
     * 节目播放时长(秒)，来自ad_program.play_time
     */
    private Integer time;

    private String displaySize;

    /**
     * 组件JSON，由ProgramDataResolver解析到componentList
     */
    private String components;

    private List<AdProgramComponent> componentList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAssistId() {
        return assistId;
    }

    public void setAssistId(Integer assistId) {
        this.assistId = assistId;
    }

    public Integer getFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(Integer fullscreen) {
        this.fullscreen = fullscreen;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public String getComponents() {
        return components;
    }

    public void setComponents(String components) {
        this.components = components;
    }

    /**
     * Hands back the held list itself, so changes a caller makes to it show up in this program.
     */
    public List<AdProgramComponent> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<AdProgramComponent> componentList) {
        this.componentList = componentList;
    }
}
