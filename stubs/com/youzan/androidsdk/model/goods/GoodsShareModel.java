// Stand-in for the Youzan shop SDK (not available here): what a shop page shares.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String title, desc, link, imgUrl;

    public GoodsShareModel(String title, String desc, String link, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
