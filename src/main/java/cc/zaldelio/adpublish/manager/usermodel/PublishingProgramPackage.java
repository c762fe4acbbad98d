/*
 * Pairs two strings, publishingProgram and program, through plain getters and setters; neither is
 * parsed or validated here, and both start as null.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class PublishingProgramPackage {
    private String publishingProgram;
    private String program;

    public String getPublishingProgram() {
        return publishingProgram;
    }

    public void setPublishingProgram(String publishingProgram) {
        this.publishingProgram = publishingProgram;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
