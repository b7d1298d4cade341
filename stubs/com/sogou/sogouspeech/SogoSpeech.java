// Stand-in for the Sogou speech SDK's SogoSpeech (the SDK and its recognition server are not available here).
// What the user says is the System property "speech.text", or the UTF-8 text file named by "speech.file".
// Per session (start .. stop): the first audio frame gives asr.online.speech.start, each frame a longer
// asr.online.part.result, the whole text asr.online.speech.end; stop (or a negative package id) gives
// asr.online.last.result and asr.online.completed. With nothing said, stop or 12 silent frames give
// the error error.asr.online.preprocess.
package com.sogou.sogouspeech;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SogoSpeech {
    public static String sBaseUrl;
    private static final int CHARS_PER_FRAME = 2;
    private static final int SILENT_FRAMES = 12;
    private static final int ERROR_NO_SPEECH = 3101;

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean created;
    private boolean listening;
    private boolean speechEnded;
    private String text;
    private int frames;

    public SogoSpeech(Context context) {
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub never reads param or flag, and it checks data only for null, so the samples in a
     * frame never change the result. The real SDK recognizes speech from the audio it is sent.
     */
    public synchronized void send(String command, String param, short[] data, int packageId, int flag) {
        switch (command) {
            case "asr.online.create":
                created = true;
                event("asr.online.ready", "");
                break;
            case "asr.online.start":
                if (created) {
                    text = spokenText();
                    frames = 0;
                    speechEnded = false;
                    listening = true;
                }
                break;
            case "asr.online.recognize":
                if (listening && data != null) {
                    recognize(packageId);
                }
                break;
            case "asr.online.stop":
                if (listening) {
                    finish();
                }
                break;
            case "asr.online.destroy":
                created = false;
                listening = false;
                break;
            default:
        }
    }

    private void recognize(int packageId) {
        frames++;
        if (text.isEmpty()) {
            if (frames >= SILENT_FRAMES || packageId < 0) {
                finish();
            }
            return;
        }
        if (frames == 1) {
            event("asr.online.speech.start", "");
        }
        if (!speechEnded) {
            int heard = Math.min(text.length(), frames * CHARS_PER_FRAME);
            event("asr.online.part.result", text.substring(0, heard));
            if (heard == text.length()) {
                speechEnded = true;
                event("asr.online.speech.end", "");
            }
        }
        if (packageId < 0) {
            finish();
        }
    }

    private void finish() {
        listening = false;
        if (text.isEmpty()) {
            for (EventListener l : listeners) {
                l.onError("error.asr.online.preprocess", ERROR_NO_SPEECH, "未检测到语音", null);
            }
        } else {
            event("asr.online.last.result", text);
            event("asr.online.completed", "");
        }
    }

    private void event(String name, String param) {
        for (EventListener l : listeners) {
            l.onEvent(name, param, null, 0, 0, null);
        }
    }

    private static String spokenText() {
        String text = System.getProperty("speech.text");
        String file = System.getProperty("speech.file");
        if (text == null && file != null) {
            try {
                text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = null;
            }
        }
        return text == null ? "" : text.trim();
    }
}
