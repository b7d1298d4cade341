/*
 * Holds the latest app version's name, numeric code, force-update flag and download address. There
 * are no setters, so each field keeps its Java default until it is filled from outside.
 */
package com.qualalix.huigujia2.model;

public class AppVersion {

    private String latest_version_name;
    private int latest_version_code;
    private boolean force_update;
    private String download_url;

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public String getDownload_url() {
        return download_url;
    }

}
