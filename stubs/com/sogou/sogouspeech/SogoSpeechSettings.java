// Stand-in for the Sogou speech SDK's SogoSpeechSettings (the SDK is not served by any registry): engine settings by name.
package com.sogou.sogouspeech;

import java.util.HashMap;
import java.util.Map;

public class SogoSpeechSettings {
    private static final SogoSpeechSettings INSTANCE = new SogoSpeechSettings();
    private final Map<String, Object> properties = new HashMap<>();
    public boolean needWakeup;
    public boolean enableVad;

    public static SogoSpeechSettings shareInstance() {
        return INSTANCE;
    }

    public synchronized void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
