/*
 * Outgoing frame, built only through its Builder because its fields have no setters. Gson writes
 * the private fields under their own names, so renaming a field changes the JSON key the server
 * receives.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.request;

/**
 * 请求帧，Gson序列化后作为一条文本帧发送
 */
public class Request {
    private String action;
    private int reqEvent;
    private long seqId;
    private int reqCount;
    private String req;

    public long getSeqId() {
        return seqId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public String getReq() {
        return req;
    }

    /**
     * Values that are not set stay 0 or null, and Gson by default leaves null fields such as an
     * unset req out of the JSON.
     */
    public static class Builder {
        private String action;
        private int reqEvent;
        private long seqId;
        private int reqCount;
        private String req;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder reqEvent(int reqEvent) {
            this.reqEvent = reqEvent;
            return this;
        }

        public Builder seqId(long seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder reqCount(int reqCount) {
            this.reqCount = reqCount;
            return this;
        }

        public Builder req(String req) {
            this.req = req;
            return this;
        }

        /**
         * Copies the builder's current values into a new Request; later changes to the builder do
         * not affect it.
         */
        public Request build() {
            Request request = new Request();
            request.action = action;
            request.reqEvent = reqEvent;
            request.seqId = seqId;
            request.reqCount = reqCount;
            request.req = req;
            return request;
        }
    }
}
