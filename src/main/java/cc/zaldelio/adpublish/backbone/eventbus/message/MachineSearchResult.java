/*
 * Mutable holder for one search result: an id, machineReg, cloudProduct, keyword and an error
 * flag, each with a plain getter and setter and no validation.
 */
package cc.zaldelio.adpublish.backbone.eventbus.message;

public class MachineSearchResult {
    /**
     * Boxed Integer, so id stays null until setId is called, whereas the primitive error flag
     * defaults to false.
     */
    private  Integer id;
    private  String  machineReg;
    private  String  cloudProduct;
    private  String  keyword;
    private  boolean  error;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMachineReg() {
        return machineReg;
    }

    public void setMachineReg(String machineReg) {
        this.machineReg = machineReg;
    }

    public String getCloudProduct() {
        return cloudProduct;
    }

    public void setCloudProduct(String cloudProduct) {
        this.cloudProduct = cloudProduct;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
