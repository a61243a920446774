// Stand-in for the Hyphenate (Easemob) IM SDK (not available here): a chat message.
package com.hyphenate.chat;

public class EMMessage {
    private final EMMessageBody body;
    private final String to;
    private String from;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    /**
     * From stays null here until setFrom runs; the SDK sets it to the logged-in user.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
