package cc.zaldelio.adpublish.manager.usermodel;

/**
 * Position of one local publishing row (id) in the play list.
 */
public class ProgramOrderBean {
    private Integer id;
    private Integer order;

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }
}
