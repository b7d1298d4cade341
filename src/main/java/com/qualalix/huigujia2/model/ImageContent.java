/*
 * Image record whose only accessor wraps content as a data URI.
 */
package com.qualalix.huigujia2.model;

public class ImageContent {

    private String content;
    private String filename;
    private String size;
    private String tag;
    private String position;
    private String url;

    /**
     * Always labels the data as PNG; null content gives a URI ending in the text null.
     */
    public String getImageInBase64() {
        return "data:image/png;base64," + content;
    }
}
