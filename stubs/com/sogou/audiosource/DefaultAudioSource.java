// Stand-in for the Sogou speech SDK's DefaultAudioSource (no microphone here): run on a thread, it delivers
// frames from its provider to the listeners until stopped; it can be run again afterwards.
package com.sogou.audiosource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultAudioSource implements IAudioSource, Runnable {
    private final AudioRecordDataProviderFactory provider;
    private final List<IAudioSourceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    public DefaultAudioSource(AudioRecordDataProviderFactory provider) {
        this.provider = provider;
    }

    public void addAudioSourceListener(IAudioSourceListener listener) {
        listeners.add(listener);
    }

    public void removeAudioSourceListener(IAudioSourceListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        for (IAudioSourceListener l : listeners) {
            l.onBegin(this);
        }
        Exception error = null;
        long packageId = 0;
        try {
            while (!stopped) {
                short[] frame = provider.read();
                if (stopped) {
                    break;
                }
                packageId++;
                for (IAudioSourceListener l : listeners) {
                    l.onNewData(this, frame, packageId, System.currentTimeMillis(), 0);
                }
            }
        } catch (InterruptedException e) {
            error = e;
        }
        for (IAudioSourceListener l : listeners) {
            l.onEnd(this, error == null ? 0 : -1, error, System.currentTimeMillis());
        }
        stopped = false;
    }
}
