/*
 * Holds a response made of a boolean status, a message, a count and a list of item records, each
 * record a DataBean with identifiers, publishing times, source names, tags and counters. Objects
 * are filled through the setters and read back through the getters, with no logic beyond storing
 * values. Both the outer bean and DataBean implement Serializable, so a whole response, including
 * its list, can be written out together. Nothing is validated or initialized, so any reference
 * field stays null and any number stays zero until its setter is called.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class HotPointBean implements Serializable {

    /**
     * Typed as Object, so it can hold a value of any type; a caller has to check the runtime type
     * before casting, for example before treating it as a number.
     */
    private Object count;
    /**
     * Stays null until setData is called; getData returns this same list reference, so changes
     * made through it show up in this bean.
     */
    private List<DataBean> data;
    /**
     * Also Object, like count, so no particular message type is assumed anywhere in this class.
     */
    private Object msg;
    /**
     * A primitive, so it reads false until setState is called, and an unset state cannot be told
     * apart from an explicit false.
     */
    private boolean state;
    public Object getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public boolean isState() {
        return state;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Declared static, unlike the nested types in the other beans, so a DataBean can be created
     * and serialized on its own without an enclosing HotPointBean.
     */
    public static class DataBean implements Serializable{

        /**
         * Kept as a long while date and release_time are Strings; the class does no conversion
         * between these three, so they can disagree.
         */
        private long articlePublishTime;
        private String coverType;
        private String date;

        /**
         * Primitive int, like total_comment and viewNum, so an unset value reads as 0 and looks
         * the same as a real zero.
         */
        private int duration;
        private String exp_id;
        private String id;
        /**
         * A String rather than a boolean, so callers compare its text instead of testing a flag.
         */
        private String isOriginal;
        private String log_id;
        private String miniimg;
        /**
         * The only Object field in DataBean, so any value shape can be stored here and callers
         * must check its type before use.
         */
        private Object operateLable;
        private String release_state;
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

        public String getCoverType() {
            return coverType;
        }

        public String getDate() {
            return date;
        }



        public int getDuration() {
            return duration;
        }

        public String getExp_id() {
            return exp_id;
        }

        public String getId() {
            return id;
        }

        public String getIsOriginal() {
            return isOriginal;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getMiniimg() {
            return miniimg;
        }

        public Object getOperateLable() {
            return operateLable;
        }

        public String getRelease_state() {
            return release_state;
        }

        public String getRelease_time() {
            return release_time;
        }

        public String getRetrieve_id() {
            return retrieve_id;
        }

        public String getSource() {
            return source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public String getTags() {
            return tags;
        }

        public String getTopic() {
            return topic;
        }

        public int getTotal_comment() {
            return total_comment;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setArticlePublishTime(long articlePublishTime) {
            this.articlePublishTime = articlePublishTime;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public void setDate(String date) {
            this.date = date;
        }



        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setExp_id(String exp_id) {
            this.exp_id = exp_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsOriginal(String isOriginal) {
            this.isOriginal = isOriginal;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public void setMiniimg(String miniimg) {
            this.miniimg = miniimg;
        }

        public void setOperateLable(Object operateLable) {
            this.operateLable = operateLable;
        }

        public void setRelease_state(String release_state) {
            this.release_state = release_state;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public void setRetrieve_id(String retrieve_id) {
            this.retrieve_id = retrieve_id;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTotal_comment(int total_comment) {
            this.total_comment = total_comment;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }
}
