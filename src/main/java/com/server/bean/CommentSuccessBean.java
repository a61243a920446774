/*
 * Wraps one CommentSuccessInfo record together with an integer code and a message; unlike the list
 * holders elsewhere, data here is a single object. The nested record stores comment text, time and
 * type together with info_id, parent_id, reply_parent_id and user_id, all as strings.
 */
package com.server.bean;

import java.io.Serializable;

public class CommentSuccessBean implements Serializable {
    /**
     * code and msg are private, while data below is a public field that its accessors also reach.
     */
    private int code;
    private String msg;

    /**
     * A non-static inner class, so each instance is bound to an enclosing CommentSuccessBean, and
     * Java serialization of it writes that outer bean as well.
     */
    public class CommentSuccessInfo implements Serializable {
        private String comment;
        private String comment_time;
        /**
         * Kept as an unparsed string, and this class assigns no meaning to its values.
         */
        private String comment_type;
        private String info_id;
        private String parent_id;
        private String reply_parent_id;
        private String user_id;

        public String getComment() {
            return this.comment;
        }

        public String getComment_time() {
            return this.comment_time;
        }

        public String getComment_type() {
            return this.comment_type;
        }

        public String getInfo_id() {
            return this.info_id;
        }

        public String getParent_id() {
            return this.parent_id;
        }

        public String getReply_parent_id() {
            return this.reply_parent_id;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setReply_parent_id(String reply_parent_id) {
            this.reply_parent_id = reply_parent_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Null until set; getData returns this same object, so edits made through it change this bean.
     */
    public CommentSuccessInfo data;

    public int getCode() {
        return this.code;
    }

    public CommentSuccessInfo getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CommentSuccessInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
