// Stand-in for the Sogou speech SDK's AudioRecordDataProviderFactory (no microphone here):
// provides 16 kHz mono frames at the pace a microphone would, holding silence.
package com.sogou.audiosource;

import android.content.Context;

public class AudioRecordDataProviderFactory {
    static final int SAMPLE_RATE = 16000;
    static final int FRAME_SAMPLES = 2048;

    public AudioRecordDataProviderFactory(Context context) {
    }

    /** Waits one frame's time and returns the frame. */
    short[] read() throws InterruptedException {
        Thread.sleep(1000L * FRAME_SAMPLES / SAMPLE_RATE);
        return new short[FRAME_SAMPLES];
    }
}
