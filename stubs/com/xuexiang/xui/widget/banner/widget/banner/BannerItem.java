// Stand-in for XUI's BannerItem (XUI is not served by any registry).
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
