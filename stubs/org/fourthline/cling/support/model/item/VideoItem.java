package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;

/** Stand-in for Cling's VideoItem: a DIDL-Lite object.item.videoItem. */
public class VideoItem extends DIDLObject {
    public VideoItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, new DIDLObject.Class("object.item.videoItem"), resources);
    }
}
