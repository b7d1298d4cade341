// Stand-in for the Sogou speech SDK's EventListener (the SDK is not served by any registry).
package com.sogou.sogouspeech;

public interface EventListener {
    void onEvent(String eventName, String param, byte[] data, int offset, int length, Object extra);

    void onError(String errorEventName, int errorCode, String errorMsg, Object extra);
}
