package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxJavascriptJavaBridge (org.cocos2dx.lib). There is no
 * script engine to run what Java sends to the game: evalString keeps each script, in order, for the
 * host to read.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> sEvaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        sEvaluated.add(value);
        // Always 0 here, whatever the script, while the engine runs it natively.
        return 0;
    }

    /** The scripts sent to the game so far, oldest first. */
    public static synchronized List<String> getEvaluatedStrings() {
        return new ArrayList<>(sEvaluated);
    }
}
