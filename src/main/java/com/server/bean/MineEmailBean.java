/*
 * Holds a response made of an int code and a list of EmailInfo messages, each carrying state,
 * titletype, title, sendtime, content and news_id as Strings.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class MineEmailBean implements Serializable {

    /**
     * code and data are public and also have accessors, so either route reads and writes the same
     * state.
     */
    public int code;
    public List<EmailInfo> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<EmailInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<EmailInfo> data) {
        this.data = data;
    }

    /**
     * EmailInfo is an inner class, not a static one. New instances need an enclosing MineEmailBean
     * (outer.new EmailInfo()), and Java serialization of an EmailInfo also writes that enclosing
     * object through its hidden reference.
     */
    public class EmailInfo implements Serializable {

        public String state;
        private String titletype;
        private String title;
        public String sendtime;
        public String content;
        public String news_id;
        public String getState() {
            return state;
        }

        public String getTitletype() {
            return titletype;
        }

        public String getTitle() {
            return title;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getContent() {
            return content;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitletype(String titletype) {
            this.titletype = titletype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }
    }
}
