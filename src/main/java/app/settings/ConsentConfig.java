/*
 * Final fields holding a title, a header, an item list and a key; the list is stored as given.
 */
package app.settings;

import java.util.Collections;
import java.util.List;

import app.display.ScreenInfo;

public final class ConsentConfig {

    public static final int DEFAULT_FLAGS;

    public final String title;
    public final ConfigHeader header;
    public final List items;
    public final ValueHolder key;


    static {
        DEFAULT_FLAGS = 0;
        ScreenInfo screenInfo = new ScreenInfo(9);
        Collections.unmodifiableList((List) screenInfo.items);
    }

    /**
     * Parameters map onto fields by meaning, not by name: name to header, settings to items,
     * transformer to key, ttl to title.
     */
    public ConsentConfig(
            final ConfigHeader name,
            final List settings,
            final ValueHolder transformer,
            final String ttl
    ) {
        header = name;
        items = settings;
        key = transformer;
        title = ttl;
    }
}
