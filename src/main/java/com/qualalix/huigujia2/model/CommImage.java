/*
 * Describes one community image; of its fields, only the image URL has a getter.
 */
package com.qualalix.huigujia2.model;

public class CommImage {
    private String community_id;
    private String image_type;
    private String image_oss_url;
    private String lng; // 经度
    private String lat; // 纬度

    public String getImage_oss_url() {
        return image_oss_url;
    }
}
