/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.ShareContent;

public class SimpleShareContent {
    private final ShareContent content;

    public SimpleShareContent(ShareContent content) {
        this.content = content;
    }

    /** Whether the image is to be checked as a file (it was made from a file or a bitmap). */
    public boolean canFileValid(UMImage image) {
        return image != null && image.isFileImage();
    }
}
