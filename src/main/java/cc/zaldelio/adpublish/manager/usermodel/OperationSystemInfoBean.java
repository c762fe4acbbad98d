/*
 * Holds nine nullable fields that mix String, Integer and Long values, each behind a getter and
 * setter. Only the os and cpu setters normalise input, by trimming surrounding whitespace. The
 * other setters store whatever they receive.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class OperationSystemInfoBean {
    private Integer id;

    private String os;

    private String cpu;

    /**
     * The size and volume fields use boxed types, so they are null until set, and unboxing them
     * without a check throws NullPointerException.
     */
    private Long memoryTotal;

    private String board;

    private Long diskTotal;

    private Long diskFree;

    private Integer volume;

    private Integer maxVolume;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        // A null argument stays null instead of throwing; for example, "  Linux " is stored as
        // "Linux".
        this.os = os == null ? null : os.trim();
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu == null ? null : cpu.trim();
    }

    public Long getMemoryTotal() {
        return memoryTotal;
    }

    public void setMemoryTotal(Long memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        // Unlike os and cpu, board is stored untrimmed, so padded text comes back from getBoard
        // exactly as given.
        this.board = board;
    }

    public Long getDiskTotal() {
        return diskTotal;
    }

    public void setDiskTotal(Long diskTotal) {
        this.diskTotal = diskTotal;
    }

    public Long getDiskFree() {
        return diskFree;
    }

    public void setDiskFree(Long diskFree) {
        this.diskFree = diskFree;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(Integer maxVolume) {
        this.maxVolume = maxVolume;
    }
}
