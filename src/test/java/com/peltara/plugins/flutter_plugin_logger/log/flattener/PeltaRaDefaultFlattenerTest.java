/*
 * Checks PeltaRaDefaultFlattener.flatten with UTC as the default time zone, restoring the old zone
 * in finally so other tests keep their own. A two-line message comes back as two lines, each
 * prefixed with the time and the short level W, each ending in a newline, and without the tag.
 * 1000 ms after the epoch formats as 1970-01-01 00:00:01.
 */
package com.peltara.plugins.flutter_plugin_logger.log.flattener;

import android.app.Application;

import com.elvishew.xlog.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeltaRaDefaultFlattenerTest {

    @Test
    public void eachLineGetsTimeAndShortLevel() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-01 00:00:01 W|first\n1970-01-01 00:00:01 W|second\n",
                    new PeltaRaDefaultFlattener().flatten(1000L, LogLevel.WARN, "tag", "first\nsecond").toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
