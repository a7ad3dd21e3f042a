/*
 * Stand-in for the Umeng push SDK (com.umeng.message, with its ACCS/agoo connection layer): the
 * only served version, 6.0.1, is older than the Umeng common 9.x that the app's statistics call
 * (UMConfigure.preInit), which refuses it with a warning to the user. No push service is reachable
 * here: registration gives a device token made on this device, the alias and tags are kept by the
 * agent, and no message arrives. Only the members this project calls.
 */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The device's tags, kept by the agent. */
public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public synchronized void getTags(TagListCallBack callback) {
        callback.onMessage(true, new ArrayList<>(tags));
    }

    public synchronized void addTags(TCallBack callback, String... add) {
        tags.addAll(Arrays.asList(add));
        callback.onMessage(true, new ITagManager.Result());
    }

    public synchronized void deleteTags(TCallBack callback, String... delete) {
        tags.removeAll(Arrays.asList(delete));
        callback.onMessage(true, new ITagManager.Result());
    }
}
