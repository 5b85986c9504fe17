/*
 * A process-wide registry that maps string tags to shared objects, reached through one lazily
 * created instance.
 */
package dark.midnight.rex2.oneclickmacros;

import java.util.TreeMap;

public class ReferenceHolder {
    private TreeMap<String, Object> theMap;
    private static ReferenceHolder singletonInstance;

    private ReferenceHolder() {
        theMap = new TreeMap<>();
    }

    public static void addReference(String tag, Object obj) {
        getInstance().theMap.put(tag, obj);
    }

    /**
     * A missing or null entry gives false for "ButtonMashRandom" and "ButtonMashSend", 1 for
     * "ButtonMashFreq", and null for any other tag. Tags must be non-null, because TreeMap rejects
     * null keys.
     */
    public static Object getReference(String tag) {
        if (getInstance().theMap.get(tag) == null) {
            if (tag.equals("ButtonMashRandom") || tag.equals("ButtonMashSend")) {
                return false;
            } else if (tag.equals("ButtonMashFreq")) {
                return 1;
            }
        }
        return getInstance().theMap.get(tag);
    }

    public static synchronized ReferenceHolder getInstance() {
        if (singletonInstance == null) singletonInstance = new ReferenceHolder();
        return singletonInstance;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
