/*
 * Holds one demand's detail as a single GrabInfo under data. The detail adds contact phone, media
 * (image list, video with its cover image, and voice) and a list of top-level comments. Each
 * comment holds a nested child list of replies.
 */
package com.server.bean;

import java.util.List;

/**
 * One demand with its comments (Demand/demand_info).
 */
public class GrabOrderBean {
    /**
     * code has no getter, so callers read the field directly.
     */
    public int code;
    public String msg;
    public GrabInfo data;

    public String getMsg() {
        return msg;
    }

    public GrabInfo getData() {
        return data;
    }

    public static class GrabInfo {
        public String title;
        /**
         * The key is descriptions, plural, unlike description in the list bean; a rename breaks
         * the mapping.
         */
        public String descriptions;
        public String cat_name;
        public String money;
        public String address;
        public String last_time;
        public String mobile_phone;
        /**
         * image is a list of strings, so a demand can carry zero or more pictures.
         */
        public List<String> image;
        public String video;
        /**
         * video_image is a separate string from video, so a cover can be shown before the clip
         * loads.
         */
        public String video_image;
        public String voice;
        public String comment_count;
        /**
         * Only top-level comments appear here; replies to them are in each comment's child list.
         */
        public List<GrabOrderCommentInfo> comment;

        public String getTitle() {
            return title;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public List<String> getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_image() {
            return video_image;
        }

        public String getVoice() {
            return voice;
        }

        public String getComment_count() {
            return comment_count;
        }

        public List<GrabOrderCommentInfo> getComment() {
            return comment;
        }
    }

    public static class GrabOrderCommentInfo {
        public String comment_id;
        public String comment;
        public String comment_time;
        public String user_name;
        public String headimg;
        /**
         * Replies nest one level only, because GrabOrderCommentChildInfo has no child list of its
         * own.
         */
        public List<GrabOrderCommentChildInfo> child;

        public String getComment_id() {
            return comment_id;
        }

        public String getComment() {
            return comment;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public List<GrabOrderCommentChildInfo> getChild() {
            return child;
        }
    }

    public static class GrabOrderCommentChildInfo {
        public String comment_id;
        public String comment;
        public String user_name;
        /**
         * reply_user_name names the user the reply answers, next to user_name for its author.
         */
        public String reply_user_name;

        public String getComment_id() {
            return comment_id;
        }

        public String getComment() {
            return comment;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }
    }
}
