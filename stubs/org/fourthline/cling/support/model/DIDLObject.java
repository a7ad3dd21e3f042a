package org.fourthline.cling.support.model;

/** Stand-in for Cling's DIDLObject: a DIDL-Lite content object with its resources. */
public abstract class DIDLObject {
    /** The upnp:class of an object, e.g. object.item.videoItem. */
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String id;
    private final String parentID;
    private final String title;
    private final String creator;
    private final Class clazz;
    private final Res[] resources;

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
        this.resources = resources;
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    /**
     * Always true here, while Cling returns a stored restricted flag.
     */
    public boolean isRestricted() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public Class getClazz() {
        return clazz;
    }

    public Res getFirstResource() {
        return resources.length > 0 ? resources[0] : null;
    }
}
