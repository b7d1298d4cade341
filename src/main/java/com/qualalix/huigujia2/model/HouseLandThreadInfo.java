/*
 * Carries two flags for a house or land task on top of MultiThreadInfo: whether a certificate
 * image exists, which is fixed at construction, and whether its upload succeeded.
 */
package com.qualalix.huigujia2.model;

public class HouseLandThreadInfo extends MultiThreadInfo {
    /**
     * 是否有房产证图片或者土地证图片
     */
    private boolean hasCertImage;

    /**
     * 房产证图片上传是否成功
     */
    private boolean uploadCertImageSuccess;

    /**
     * uploadCertImageSuccess starts false and stays false until setUploadCertImageSuccess is
     * called.
     */
    public HouseLandThreadInfo(boolean hasCertImage) {
        this.hasCertImage = hasCertImage;
    }

    public boolean isHasCertImage() {
        return hasCertImage;
    }

    public void setHasCertImage(boolean hasCertImage) {
        this.hasCertImage = hasCertImage;
    }

    public boolean isUploadCertImageSuccess() {
        return uploadCertImageSuccess;
    }

    public void setUploadCertImageSuccess(boolean uploadCertImageSuccess) {
        this.uploadCertImageSuccess = uploadCertImageSuccess;
    }
}
