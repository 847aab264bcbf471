/*
 * Carries the content of one share: its title, text, two URLs, and an image given as a URL, as an
 * in-memory Bitmap, or both.
 */
package com.briralor.bean.localstore;

import android.graphics.Bitmap;

/**
 * 分享的内容
 */
public class ShareBean {

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareTitleUrl;
    private String shareImageUrl;
    /**
     * The setter stores a reference to the Bitmap, not a copy, so a recycle done elsewhere affects
     * this bean too.
     */
    private Bitmap shareImageData;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitleUrl() {
        return shareTitleUrl;
    }

    public void setShareTitleUrl(String shareTitleUrl) {
        this.shareTitleUrl = shareTitleUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public Bitmap getShareImageData() {
        return shareImageData;
    }

    public void setShareImageData(Bitmap shareImageData) {
        this.shareImageData = shareImageData;
    }
}
