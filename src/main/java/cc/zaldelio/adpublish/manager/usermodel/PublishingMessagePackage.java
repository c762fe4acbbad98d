/*
 * Pairs two strings, publishingMessage and message, through plain getters and setters; neither is
 * parsed or validated here, and both start as null.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class PublishingMessagePackage {
    private String publishingMessage;
    private String message;

    public String getPublishingMessage() {
        return publishingMessage;
    }

    public void setPublishingMessage(String publishingMessage) {
        this.publishingMessage = publishingMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
