// Stand-in for the Sogou speech SDK's IAudioSourceListener (the SDK is not served by any registry).
package com.sogou.audiosource;

public interface IAudioSourceListener {
    void onBegin(IAudioSource source);

    /** data is a short[] frame; lastFlag 1 would mark the last frame. */
    void onNewData(IAudioSource source, Object data, long packageId, long timestamp, int lastFlag);

    void onEnd(IAudioSource source, int status, Exception error, long timestamp);
}
