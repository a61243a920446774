/*
 * Holds a response with a count, a message, a boolean state flag and a list of records, each a
 * static nested DataBean of id, time and source strings, int counts and a url. Getters and setters
 * only store and return references, so a list passed in is shared, not copied. count, msg and
 * operateLable are typed Object, so whatever value is put there keeps its runtime type and callers
 * must check it before casting.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 头条数据
 */

public class HeadLineBean implements Serializable {

    /**
     * Object rather than a number, so it could hold a number, a string or another object; a caller
     * doing arithmetic must first test it with instanceof.
     */
    private Object count;
    private Object msg;
    /**
     * Primitive boolean, so it reads false both when the value is false and when it was never set.
     */
    private boolean state;
    private List<DataBean> data;

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Uses the is prefix per the JavaBeans rule for boolean getters, so bean tools see the
     * property as state.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, unlike the inner classes in the other beans here, so it can be built with new
     * HeadLineBean.DataBean() without an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * A long, so values beyond the int range fit.
         */
        private long articlePublishTime;
        private String coverType;
        private String date;
        /**
         * Primitive ints here and in total_comment and viewNum default to 0, so a real zero cannot
         * be told apart from a missing value.
         */
        private int duration;
        private String exp_id;
        private String id;
        private String isOriginal;
        private String log_id;
        private String miniimg;
        /**
         * Object like count and msg, so its shape is open and callers must check the runtime type
         * before use.
         */
        private Object operateLable;
        private String release_state;
        /**
         * Kept as a string beside the numeric articlePublishTime and the date string; nothing here
         * converts between them or checks that they agree.
         */
        private String release_time;
        private String retrieve_id;
        private String source;
        private String sourceName;
        private String strategy_id;
        private String tags;
        private String topic;
        private int total_comment;
        private String type;
        private String url;
        private int viewNum;

        public long getArticlePublishTime() {
            return articlePublishTime;
        }

        public void setArticlePublishTime(long articlePublishTime) {
            this.articlePublishTime = articlePublishTime;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getExp_id() {
            return exp_id;
        }

        public void setExp_id(String exp_id) {
            this.exp_id = exp_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(String isOriginal) {
            this.isOriginal = isOriginal;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getMiniimg() {
            return miniimg;
        }

        public void setMiniimg(String miniimg) {
            this.miniimg = miniimg;
        }

        public Object getOperateLable() {
            return operateLable;
        }

        public void setOperateLable(Object operateLable) {
            this.operateLable = operateLable;
        }

        public String getRelease_state() {
            return release_state;
        }

        public void setRelease_state(String release_state) {
            this.release_state = release_state;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getRetrieve_id() {
            return retrieve_id;
        }

        public void setRetrieve_id(String retrieve_id) {
            this.retrieve_id = retrieve_id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getTotal_comment() {
            return total_comment;
        }

        public void setTotal_comment(int total_comment) {
            this.total_comment = total_comment;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }
}
