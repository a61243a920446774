/*
 * Flat record of one comment stored as strings: its id, text and time, the author's name and head
 * image, and three reply_ fields holding a parent id, a user name and a head image. The fields are
 * private, so the accessors are the only way in, and each one returns or sets its field with no
 * checks.
 */
package com.server.bean;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private String comment;
    private String comment_id;
    /**
     * Kept as a string with no parsing, so ordering or formatting times is up to the caller.
     */
    private String comment_time;
    private String headimg;
    private String reply_headimg;
    /**
     * Like every field here, null until set, and nothing checks that it matches the comment_id of
     * another CommentInfo.
     */
    private String reply_parent_id;
    private String reply_user_name;
    private String user_name;

    public String getComment() {
        return this.comment;
    }

    public String getComment_id() {
        return this.comment_id;
    }

    public String getComment_time() {
        return this.comment_time;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public String getReply_headimg() {
        return this.reply_headimg;
    }

    public String getReply_parent_id() {
        return this.reply_parent_id;
    }

    public String getReply_user_name() {
        return this.reply_user_name;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setReply_headimg(String reply_headimg) {
        this.reply_headimg = reply_headimg;
    }

    public void setReply_parent_id(String reply_parent_id) {
        this.reply_parent_id = reply_parent_id;
    }

    public void setReply_user_name(String reply_user_name) {
        this.reply_user_name = reply_user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
