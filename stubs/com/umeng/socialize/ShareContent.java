/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

/** What a ShareAction carries: the media and the text. */
public class ShareContent {
    public BaseMediaObject mMedia;
    public String mText;
}
