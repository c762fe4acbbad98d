/*
 * Row object for one timed task: its name and its parameters packed into one string, which this
 * class neither parses nor checks.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdTimedtask {
    private Long id; //ID
    private String taskName; //任务名称
    private String taskParams; //任务参数

    /**
     * taskName and taskParams are both String, so swapped arguments compile and store each in the
     * other's field.
     */
    public AdTimedtask(Long id, String taskName, String taskParams) {
        this.id = id;
        this.taskName = taskName;
        this.taskParams = taskParams;
    }

    public AdTimedtask() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskParams() {
        return this.taskParams;
    }

    public void setTaskParams(String taskParams) {
        this.taskParams = taskParams;
    }
}
