/*
 * Drives streaming online speech recognition through the SogoSpeech engine. init builds the
 * microphone source and gets a token, either from preferences while it is still valid or by a
 * network fetch, and then creates the engine. startRecord runs the audio source on its own thread,
 * whose callbacks send the engine a start, each audio packet and a stop, regrouping packets that
 * are not 2048 samples long. Engine events come back to mEventListener, which posts partial and
 * final text through a Handler to the SpeechListener. init has to run before startRecord, because
 * the audio source it creates is used there.
 */
package com.qualalix.huigujia2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.sogou.audiosource.AudioRecordDataProviderFactory;
import com.sogou.audiosource.DefaultAudioSource;
import com.sogou.audiosource.IAudioSource;
import com.sogou.audiosource.IAudioSourceListener;
import com.sogou.sogocommon.utils.CommonSharedPreference;
import com.sogou.sogocommon.utils.LogUtil;
import com.sogou.sogocommon.utils.RingBufferFlip;
import com.sogou.sogouspeech.EventListener;
import com.sogou.sogouspeech.SogoSpeech;
import com.sogou.sogouspeech.SogoSpeechSettings;
import com.sogou.sogouspeech.auth.TokenFetchTask;
import com.sogou.speech.asr.v1.StreamingRecognitionResult;

public class SpeechEngine implements IAudioSourceListener {
    /**
     * Only UPDATE_RESULT and UPDATE_PART_RESULT are delivered to the listener; messages of any
     * other kind end in the handler's default branch.
     */
    private static final int UPDATE_RESULT = 1;
    private static final int UPDATE_PART_RESULT = 2;
    private static final int UPDATE_MESSAGE = 3;
    private static final int WRITE_STRING_TO_FILE = 4;
    private SogoSpeech sogoSpeech;
    private String token;
    private Context mContext;
    /**
     * Timing stamps for one recording: startRecord resets them to 0, and each is set only on its
     * first event after that.
     */
    private long timeAtReceiveRecordData = 0;
    private long timeAtSpeechStart = 0;
    private long timeAtFirstResult = 0;
    private long timeAtSpeechStop = 0;
    private long timeAtLastResult = 0;
    private long timeAtRecordStop = 0;
    private SpeechListener mSpeechListener;

    /**
     * hasWakeup becomes true on wakeup.success. It is cleared by startRecord and, depending on
     * needWakeup and continuousWakeup, at speech end and on errors.
     */
    private boolean hasWakeup = false;
    private boolean continuousWakeup = false;
    private boolean needWakeup = false;

    private DefaultAudioSource mAudioSource;
    /**
     * Built without a Looper, so it uses the looper of the thread that constructs this
     * SpeechEngine, and listener calls run there whatever thread the engine events come from. A
     * null msg.obj becomes an empty string before it reaches the listener.
     */
    private Handler handler = new Handler(msg -> {
        String result = StringUtils.null2Length0((String) msg.obj);
        switch (msg.what) {
            case UPDATE_RESULT: {
                Logger.w("MSG_ASR_ONLINE_LAST_RESULT:" + msg.obj);
                if (mSpeechListener != null) {
                    mSpeechListener.onSpeechEnd(result);
                }
                break;
            }
            case UPDATE_PART_RESULT: {
                if (mSpeechListener != null) {
                    mSpeechListener.onSpeeching(result);
                }
                break;
            }
            default:
        }
        return true;
    });
    /**
     * Turns engine events into handler messages; every event's parameter is first stripped of
     * Chinese full stops and commas by filterPeriod.
     */
    private EventListener mEventListener = new EventListener() {
        @Override
        public void onEvent(String eventName, String eventParam, byte[] bytes, int i, int i1, Object eventObj) {
            Logger.w("@onEvent eventName:" + eventName + " param:" + eventParam);
            Message msg = new Message();
            String sogouResult = filterPeriod(eventParam);
            // At the end of speech the microphone is stopped unless continuousWakeup is set; in
            // that case only the wakeup flag is reset and the microphone keeps running.
            if (TextUtils.equals(eventName, "asr.online.speech.end")) {
                if (timeAtSpeechStop == 0) {
                    timeAtSpeechStop = System.currentTimeMillis();
                }
                // 唤醒控制。
                if (needWakeup) {
                    hasWakeup = false;
                    SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", Boolean.valueOf(true));
                }
                if (continuousWakeup) {
                    resetWakeup();
                }
                if (!continuousWakeup) {
                    Logger.e("!continuousWakeup");
                    stopRecordMic();
                }
                msg.what = UPDATE_MESSAGE;
                msg.obj = "检测到说话结束";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.speech.start")) {
                if (timeAtSpeechStart == 0) {
                    timeAtSpeechStart = System.currentTimeMillis();
                }
                msg.what = UPDATE_MESSAGE;
                msg.obj = "检测到说话开始";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.part.result")) {
                if (timeAtFirstResult == 0) {
                    timeAtFirstResult = System.currentTimeMillis();
                }
                msg.what = UPDATE_PART_RESULT;
                msg.obj = sogouResult;
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.last.result")) {
                if (timeAtLastResult == 0) {
                    timeAtLastResult = System.currentTimeMillis();
                }
                msg.what = UPDATE_RESULT;
                if ((StreamingRecognitionResult) eventObj != null) {
                    msg.obj = sogouResult;
                } else {
                    msg.obj = sogouResult;
                }

                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.ready")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR就绪";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.working")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR识别中";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.completed")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR完成";
                handler.sendMessage(msg);
                Message msg2 = new Message();
                msg2.what = WRITE_STRING_TO_FILE;
                handler.sendMessage(msg2);
            } else if (TextUtils.equals(eventName, "asr.online.terminate")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR终止";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "wakeup.success")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "唤醒成功，唤醒词：" + sogouResult;
                handler.sendMessage(msg);
                // Set after the message is posted; the next audio packet in dealRawVoiceData sees
                // it.
                hasWakeup = true;
            } else if (TextUtils.equals(eventName, "wakeup.init.success")) {
                msg.what = UPDATE_MESSAGE;
                msg.obj = "唤醒初始化成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(String errorEventName, int errorCode, String errorMsg, Object errorObj) {
            LogUtil.v("xq", "@onError " + errorEventName + " " + errorCode + " " + errorMsg);
            if (TextUtils.equals(errorEventName, "error.asr.online.preprocess") ||
                    TextUtils.equals(errorEventName, "error.asr.online.server")
                    || TextUtils.equals(errorEventName, "error.asr.online.network")) {
                //自行处理
            } else if (TextUtils.equals(errorEventName, "error.wakeup.init.not")) {
            }
            // 唤醒控制。
            if (needWakeup) {
                hasWakeup = false;
                SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", Boolean.valueOf(true));
            }
            if (continuousWakeup) {
                resetWakeup();
            }

            // Error code 3201 with continuous wakeup recreates the engine and keeps the microphone
            // on; every other error stops the microphone.
            if (errorCode == 3201 && continuousWakeup) {// 重新创建引擎
                sogoSpeech.send("asr.online.create", null, null, 0, 0);
                resetWakeup();
            } else {
                Logger.e("此处请注意，如果不需要唤醒功能，在收到错误回调的时候，请务必停止录音！");
                stopRecordMic();
            }
            // An empty final result is posted after any error, so the listener's onSpeechEnd
            // receives "".
            Message msg = new Message();
            msg.what = UPDATE_RESULT;
            msg.obj = "";
            handler.sendMessage(msg);
        }
    };

    public SpeechEngine(Context context) {
        this.mContext = context;
    }

    private CommonSharedPreference getSharedPref() {
        return CommonSharedPreference.getInstance(mContext);
    }

    /**
     * Builds a new audio source on each call and destroys any engine from an earlier call before a
     * new one is made.
     */
    public void init(@NonNull Context context) {
        AudioRecordDataProviderFactory adp = new AudioRecordDataProviderFactory(context);
        mAudioSource = new DefaultAudioSource(adp);
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.destroy", "", null, 0, 0);
        }
        long timeout = getSharedPref().getLong("TIMEOUT_STAMP", 0);
        long now = System.currentTimeMillis();
        // The stored stamp is treated as seconds: half an hour (1800) is taken off and the result
        // turned into milliseconds, so a cached token is reused only while more than 30 minutes of
        // it remain. The default 0 gives -1,800,000, which is always in the past, so the first run
        // fetches a token.
        timeout = (timeout - 30 * 60) * 1000;
        long validTime = timeout - now;
        if (validTime < 0) {
            fetchToken(context);
        } else {
            token = getSharedPref().getString("TOKEN", "");
            initEngine(token, context);
        }
    }

    /**
     * On success with a non-empty token the engine is created. An empty token or a failure is only
     * logged, which leaves sogoSpeech null, so later sends are skipped.
     */
    private void fetchToken(@NonNull Context context) {
        new TokenFetchTask(context, SogoSpeech.sBaseUrl, new TokenFetchTask.TokenFetchListener() {
            @Override
            public void onTokenFetchSucc(String str) {
                Logger.e("onTokenFetchSucc result " + str);
                if (TextUtils.isEmpty(str)) {
                    Logger.e("sougou speech 初始化失败 ");
                } else {
                    token = str;
                    initEngine(token, context);
                }
            }

            @Override
            public void onTokenFetchFailed(String str) {
                Logger.e("onTokenFetchFailed errMsg " + str);
            }
        }).execute(null);
    }

    private void initEngine(String token, Context context) {
        // Falls back to the default host only when none was set.
        if (TextUtils.isEmpty(SogoSpeech.sBaseUrl)) {
            SogoSpeech.sBaseUrl = "api.zhiyin.sogou.com";
        }
        // The listener is registered before asr.online.create is sent, so events from creation
        // reach it.
        sogoSpeech = new SogoSpeech(context);
        sogoSpeech.registerListener(mEventListener);
        sogoSpeech.send("asr.online.create", null, null, 0, 0);
    }

    /**
     * Removes every Chinese full stop and comma; null or empty text is returned as it is.
     */
    private String filterPeriod(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("。")) {
                text = text.replace("。", "");
            }
            if (text.contains("，")) {
                text = text.replace("，", "");
            }
        }
        return text;
    }

    /**
     * True when the text is non-empty and holds any of the four listed characters.
     */
    public static boolean containsHouseKeywords(String text) {
        return !TextUtils.isEmpty(text)
                && (text.contains("栋")
                || text.contains("幢")
                || text.contains("室")
                || text.contains("层"));
    }


    /**
     * Only clears hasWakeup, and only once an engine exists.
     */
    private void resetWakeup() {
        if (sogoSpeech != null) {
            hasWakeup = false;
        }
    }

    /**
     * Does nothing unless a recording thread is running and init has made the audio source.
     */
    public void stopRecordMic() {
        if (mAudioSourceThread != null && mAudioSource != null) {
            mAudioSource.stop();
        }
    }

    /**
     * Clears the stamps and the regrouping buffer for a new recording; the 16000-sample buffer is
     * created on first use and then kept.
     */
    public void startRecord() {
        timeAtSpeechStart = 0;
        timeAtReceiveRecordData = 0;
        timeAtFirstResult = 0;
        timeAtSpeechStop = 0;
        timeAtLastResult = 0;
        timeAtRecordStop = 0;
        if (resizeDataCache == null) {
            resizeDataCache = new RingBufferFlip(16000);
        }
        resizeDataCache.reset();
        if (SogoSpeechSettings.shareInstance().needWakeup && getSharedPref().getBoolean("CONTINIOUS_WAKEUP", false)) {
            resetWakeup();
        }
        hasWakeup = false;
        // A new thread starts only when none is running, so calling startRecord during a recording
        // only resets the state above; onEnd clears the thread so that the next call can start
        // one.
        if (mAudioSourceThread == null) {
            mAudioSource.addAudioSourceListener(this);
            mAudioSourceThread = new Thread(mAudioSource, "audioRecordSource");
            mAudioSourceThread.start();
            Logger.w("mAudioSourceThread.startRecord()...");
        }
    }


    public void release() {
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.destroy", null, null, 0, 0);
        }
    }

    // Thread running the audio source that records voice data
    private Thread mAudioSourceThread = null;

    @Override
    public void onBegin(IAudioSource iAudioSource) {
        Logger.w("audioSourceManager", "@onBegin 录音开始");
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.start", "", null, 0, 0);
        }
    }

    @Override
    public void onNewData(IAudioSource iAudioSource, Object o, long l, long l1, int i) {
        short[] data = (short[]) o;
        if (timeAtReceiveRecordData == 0) {
            timeAtReceiveRecordData = System.currentTimeMillis();
        }
        // Packets of exactly 2048 samples, or any packet when enableVad is off, go straight to the
        // engine with their own index and flag. Other sizes are regrouped, with l cast to int as
        // the package id, whose negative sign marks the stop.
        if (data.length == 2048 || !SogoSpeechSettings.shareInstance().enableVad) {
            dealRawVoiceData(data, l, l1, i);
        } else {
            resizeShortAudioData(data, data.length, (int) l, false);
        }
    }

    @Override
    public void onEnd(IAudioSource iAudioSource, int i, Exception e, long l) {
        LogUtil.i("audioSourceManager", "@onEnd 录音结束");
        if (timeAtRecordStop == 0) {
            timeAtRecordStop = System.currentTimeMillis();
        }
        // Stops recognition, unhooks this listener and clears the thread so that startRecord can
        // start a new one.
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.stop", null, null, 0, 0);
        }

        mAudioSource.removeAudioSourceListener(this);
        mAudioSourceThread = null;
    }

    // Regroups incoming audio into packets of 2048 samples
    private RingBufferFlip resizeDataCache = null;

    /**
     * Keeps samples across calls and sends only full 2048-sample chunks, holding the rest back,
     * until a negative index asks for a flush. For example, 1000 kept plus 1500 new gives 2500, so
     * one chunk of 2048 goes out and 452 wait. If the index were negative, the 452 would also go
     * out with a negative id and the buffer would be reset.
     */
    private void resizeShortAudioData(short[] data, int length, int packageAndRemainBufferIndex, boolean end) {
        resizeDataCache.put(data, length);
        boolean needStop = packageAndRemainBufferIndex < 0;
        do {
            int remainBufferIndex = resizeDataCache.available();
            if (remainBufferIndex < 2048 && !needStop) {
                break;
            } else {
                int dataLength = Math.min(remainBufferIndex, 2048);
                short[] dataToRecognize = new short[dataLength];
                resizeDataCache.take(dataToRecognize, dataToRecognize.length);
                int packageId = packageAndRemainBufferIndex;
                // Only the last chunk of a flush gets a negative id; earlier chunks use the
                // positive value.
                if (resizeDataCache.available() == 0 && needStop) {
                    packageId = -Math.abs(packageId);
                } else {
                    packageId = Math.abs(packageId);
                }
                try {
                    Logger.w("bytes to recognize size is " + dataToRecognize.length + "  part size is " + dataToRecognize.length + "  package id is " + packageId);
                    // Flag 0 keeps the sign computed above; a chunk that fails is printed and the
                    // loop goes on.
                    dealRawVoiceData(dataToRecognize, packageId, 16000, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } while (resizeDataCache.available() > 0);
        if (needStop) {
            resizeDataCache.reset();
        }
    }

    /**
     * Send audio data to engine to recognize
     *
     * @param data                            audio data
     * @param packageIndex                    current data index
     * @param samplingRate                    sampling rate
     * @param packageAndRemainBufferIndexFlag 1 marks the package as the last one
     */
    private void dealRawVoiceData(short[] data, long packageIndex, long samplingRate, int packageAndRemainBufferIndexFlag) {
        if (sogoSpeech != null) {
            // While a wakeup is active, the wakeup.is.needed property is switched off for every
            // packet.
            if (hasWakeup) {
                // 唤醒成功，表明有音频，激活识别引擎
                SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", Boolean.valueOf(false));
                if (packageIndex == 1) {
                    // 激活引擎,运行至此只会有一次,在第一个包的时候
                    sogoSpeech.send("asr.online.start", "", null, 0, 0);
                }
            }

            // Flag 1 forces a negative id, so index 7 becomes -7; any other flag passes the index
            // unchanged.
            int packageId = packageAndRemainBufferIndexFlag == 1 ? -Math.abs((int) packageIndex) : (int) packageIndex; // negative id marks the stop package
            sogoSpeech.send("asr.online.recognize", "", data, packageId, 0);
        }
    }

    /**
     * Replaces any earlier listener; null stops delivery, since the handler checks for it.
     */
    public void setSpeechListener(SpeechListener speechListener) {
        mSpeechListener = speechListener;
    }

    /**
     * onSpeeching gets each partial text and onSpeechEnd gets the final text, or "" after an
     * error, both on the handler's thread.
     */
    public interface SpeechListener {
        void onSpeechEnd(String string);

        void onSpeeching(String string);
    }
}
