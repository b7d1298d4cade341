/*
 * Shows a bottom-sheet voice input that records microphone audio, streams it to an online speech
 * recognizer and opens a follow-up screen with the recognized text. onCreate builds the audio
 * source and calls init, which either reuses a stored token or fetches a new one before the engine
 * is created. The trigger view's state changes start and stop recording, and audio reaches the
 * engine through the IAudioSourceListener callbacks, rechunked to 2048-sample blocks when VAD is
 * on. Engine events become Messages for the handler, which updates the text view and, on the final
 * result, opens the enquiry or search screen and dismisses the sheet. Recording state is shared
 * through mAudioSourceThread, which is non-null only from startRecord until onEnd.
 */
package com.qualalix.huigujia2.ui.speech;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.EnquiryInputActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.widget.RecordTriggerView;

/**
 * The fragment is its own audio listener: it is added in startRecord and removed in onEnd, so
 * callbacks arrive only while a recording thread is running.
 */
public class SpeechFragment extends BottomSheetDialogFragment implements IAudioSourceListener {

    private Unbinder unbinder;

    //定义语音录制开始、结束等状态的记录变量
    private String token;
    /**
     * Each timing field is written only while it is still 0, so it keeps the first occurrence
     * since startRecord last reset all of them to 0.
     */
    private long timeAtSpeechStart = 0;//检测到说话开始的时间
    private long timeAtFirstResult = 0;
    private long timeAtSpeechStop = 0;//检测到说话结束的时间
    private long timeAtLastResult = 0;
    private long timeAtReceiveRecordData = 0;
    private long timeAtRecordStop = 0;//录音结束的时间
    /**
     * Set by the wakeup.success event and cleared at speech end, on errors and in startRecord;
     * while it is true, dealRawVoiceData switches off the engine's wakeup property and restarts
     * ASR on package 1.
     */
    private boolean hasWakeup = false;//判断是否唤醒
    private boolean continuousWakeup = false;
    private boolean needWakeup = false;
    /**
     * Only UPDATE_RESULT and UPDATE_PART_RESULT change the UI; the other two codes are accepted
     * and ignored by the handler.
     */
    private static final int UPDATE_RESULT = 0x1;
    private static final int UPDATE_PART_RESULT = 0x2;
    private static final int UPDATE_MESSAGE = 0x3;
    private static final int WRITE_STRING_TO_FILE = 0x4;
    @BindView(R.id.tv_speech)
    RecordTriggerView tv_speech;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    private DefaultAudioSource mAudioSource;
    /**
     * The handler is built without an explicit looper, so it runs on the looper of the thread that
     * constructs the fragment; engine callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages can still arrive after dismiss or after the view is gone. The bound views
            // are nulled in onDestroyView, so UI work stops once removal starts or they are gone.
            if (isRemoving() || tv_content == null) {
                return true;
            }

            // Messages such as WRITE_STRING_TO_FILE carry no obj, so a null is turned into an
            // empty string before setText or keyword checks.
            String msgstr = StringUtils.null2Length0((String) msg.obj);
            switch (msg.what) {
                case UPDATE_RESULT:
                    tv_content.setText(msgstr);
                    Logger.w("MSG_ASR_ONLINE_LAST_RESULT:" + msg.obj);
                    // Text containing any of the keywords checked in containsHouseKeywords goes to
                    // the enquiry screen; everything else, including empty text, goes to search.
                    if (containsHouseKeywords(msgstr)){
                        toHouseEnquiry(msgstr);
                    } else {
                        toSpeechSearch(msgstr);
                    }
                    // Dismissing leads to onDestroyView, which stops the microphone and destroys
                    // the engine session, so one final result ends the whole session.
                    SpeechFragment.this.dismiss();
                    break;
                case UPDATE_PART_RESULT:
                    tv_content.setText(msgstr);
                    break;
                case WRITE_STRING_TO_FILE:
                    break;
                case UPDATE_MESSAGE:
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private String getCityCode() {
        return CityUtils.getLocatingCityCode();
    }

    /**
     * Starts SearchActivity with the recognized text, the locating city code and a fixed int of 0
     * in its extras.
     */
    private void toSpeechSearch(String msgstr) {
        Bundle bundle = new Bundle();
        bundle.putString("search_input", msgstr);
        bundle.putString("city_code", getCityCode());
        bundle.putInt("int", 0);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    /**
     * Starts EnquiryInputActivity with the recognized text under "string" and the locating city
     * code.
     */
    private void toHouseEnquiry(String msgstr) {
        Bundle bundle = new Bundle();
        bundle.putString("string", msgstr);
        bundle.putString("city_code", getCityCode());
        ActivityUtils.startActivity(bundle, EnquiryInputActivity.class);
    }

    /**
     * Maps engine event names to handler messages and records first-occurrence timings; names that
     * match no branch are only logged.
     */
    private EventListener mEventListener = new EventListener() {
        @Override
        public void onEvent(String eventName, String params, byte[] data, int offset, int length, Object extra) {
            Message msg;
            Logger.w("@onEvent eventName:" + eventName + " param:" + params);

            // Params are filtered before any branch uses them, so partial and final text never
            // holds a full-width period or comma, for example "你好，世界。" becomes "你好世界".
            params = filterPeriod(params);

            if (TextUtils.equals(eventName, "asr.online.speech.end")) {
                if (timeAtSpeechStop == 0) {
                    timeAtSpeechStop = System.currentTimeMillis();
                }
                //if only wakeup
                if (needWakeup) {
                    hasWakeup = false;
                    SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", true);
                }

                if (continuousWakeup) {
                    resetWakeup();
                }

                // Without continuous wakeup the microphone is stopped as soon as the engine
                // reports the end of speech, so the user does not have to release the trigger.
                if (!continuousWakeup) {
                    stopRecordMic();
                }

                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "检测到说话结束";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.speech.start")) {
                if (timeAtSpeechStart == 0) {
                    timeAtSpeechStart = System.currentTimeMillis();
                }
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "检测到说话开始";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.part.result")) {
                if (timeAtFirstResult == 0) {
                    timeAtFirstResult = System.currentTimeMillis();
                }
                msg = new Message();
                msg.what = UPDATE_PART_RESULT;
                msg.obj = params;
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.last.result")) {
                if (timeAtLastResult == 0) {
                    timeAtLastResult = System.currentTimeMillis();
                }
                msg = new Message();
                msg.what = UPDATE_RESULT;

                StreamingRecognitionResult result = (StreamingRecognitionResult) extra;
                if (result != null) {
                    msg.obj = params;
                } else {
                    msg.obj = params;
                }
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.ready")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR就绪";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.working")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR识别中";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.completed")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR完成";
                handler.sendMessage(msg);
                // A second message with no obj follows the completion notice; the handler ignores
                // it.
                msg = new Message();
                msg.what = WRITE_STRING_TO_FILE;
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "asr.online.terminate")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "ASR终止";
                handler.sendMessage(msg);
            } else if (TextUtils.equals(eventName, "wakeup.success")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "唤醒成功，唤醒词：" + params;
                handler.sendMessage(msg);
                hasWakeup = true;

            } else if (TextUtils.equals(eventName, "wakeup.init.success")) {
                msg = new Message();
                msg.what = UPDATE_MESSAGE;
                msg.obj = "唤醒初始化成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(String errName, int errCode, String msg, Object extra) {
            LogUtil.v("xq", "@onError " + errName + " " + errCode + " " + msg);

            // The Toast is posted through runOnUiThread so it is made on the main thread, and it
            // is skipped when the fragment is no longer attached.
            if (TextUtils.equals(errName, "error.wakeup.init.not")) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "请重新初始化！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            if (needWakeup) {
                hasWakeup = false;
                SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", true);
            }

            if (continuousWakeup) {
                resetWakeup();
            }

            // With this error code and continuous wakeup, the ASR session is created again and the
            // microphone keeps running; any other error stops recording.
            if (errCode == 3201 && continuousWakeup) {
                sogoSpeech.send("asr.online.create", null, null, 0, 0);
                resetWakeup();
            } else {
                stopRecordMic();
            }

            Message message = new Message();
            message.what = UPDATE_RESULT;
            // Errors are delivered as an empty final result, which opens search, and the sheet is
            // dismissed.
            message.obj = "";
            handler.sendMessage(message);
        }
    };
    private SogoSpeech sogoSpeech;
    private Thread mAudioSourceThread = null;

    /**
     * Holds samples left over between audio packets so they can be regrouped into fixed-size
     * chunks; created lazily in startRecord.
     */
    private RingBufferFlip resizeDataCache = null;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static SpeechFragment newInstance() {
        Bundle args = new Bundle();
        SpeechFragment fragment = new SpeechFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The audio source is built here once and reused by every recording; the engine is set up
        // only when the fragment is already attached to an activity.
        AudioRecordDataProviderFactory dataRecord = new AudioRecordDataProviderFactory(getContext());
        mAudioSource = new DefaultAudioSource(dataRecord);

        FragmentActivity activity = getActivity();

        if (activity != null) {
            init(activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speech_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before recording stops. Later handler messages are dropped by the
        // handler's check.
        unbinder.unbind();
        stopRecordMic();
        release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wave GIF is cached on disk as a decoded resource and stays loaded; setWaveVisible
        // only toggles its visibility.
        RequestOptions _options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(view.getContext()).
                load(R.drawable.gif_wave)
                .apply(_options).into(iv_wave);

        tv_speech.setOnTriggerListener(new RecordTriggerView.OnTriggerListener() {
            @Override
            public void onStateChange(int state) {

                // State 1 starts recording; states 0, 2 and 3 all hide the wave and stop the
                // microphone, and any other value is ignored.
                switch (state) {
                    case 1:
                        Logger.w("有效，开始录音");
                        setWaveVisible(true);
                        startRecord();
                    break;
                    case 0:
                        Logger.w("滑出范围，取消本次录音");
                        setWaveVisible(false);
                        stopRecordMic();
                        break;
                    case 2:
                        Logger.w("无效，滑出范围");
                        setWaveVisible(false);
                        stopRecordMic();
                        break;
                    case 3:
                        Logger.w("未滑出范围，提交本次录音");
                        setWaveVisible(false);
                        stopRecordMic();
                        break;

                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the wave's space in the layout, so the sheet does not
     * change size while recording toggles.
     */
    private void setWaveVisible(boolean visible) {
        if (visible) {
            iv_wave.setVisibility(View.VISIBLE);
        } else {
            iv_wave.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.iv_close_dialog)
    void onCloseClick() {
        SpeechFragment.this.dismiss();
    }

    private CommonSharedPreference getSharedPref() {
        return CommonSharedPreference.getInstance(this.getContext());
    }

    /**
     * Any existing engine session is destroyed first, so calling init again does not leave two
     * sessions open.
     */
    private void init(@NonNull final Activity activity) {
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.destroy", "", null, 0, 0);
        }


        final long nowStamp = System.currentTimeMillis();

        // 令牌将在半小时内过期时重新获取
        if (((getSharedPref().getLong("TIMEOUT_STAMP", 0) - 1800) * 1000) - nowStamp < 0) {
            fetchToken(activity);
        } else {
            // The stored token is reused and the engine is created synchronously, unlike the fetch
            // path, where creation waits for the callback.
            token = getSharedPref().getString("TOKEN", "");
            initEngine(token, activity);
        }
    }

    /**
     * Fills in the default host only when none is set, then registers the listener before sending
     * the create command so that the events that command triggers reach mEventListener.
     */
    private void initEngine(String token, Context context) {
        if (TextUtils.isEmpty(SogoSpeech.sBaseUrl)) {
            SogoSpeech.sBaseUrl = "api.zhiyin.sogou.com";
        }

        sogoSpeech = new SogoSpeech(context);
        sogoSpeech.registerListener(mEventListener);

        sogoSpeech.send("asr.online.create", null, null, 0, 0);

    }

    /**
     * The fetch runs asynchronously; on a non-empty token the engine is created on the UI thread,
     * while an empty token or a failure leaves sogoSpeech null, so every guarded send in this
     * class does nothing until a later init succeeds.
     */
    private void fetchToken(@NonNull final Activity activity) {
        TokenFetchTask tokenFetchTask = new TokenFetchTask(activity, SogoSpeech.sBaseUrl, new TokenFetchTask
                .TokenFetchListener() {
            @Override
            public void onTokenFetchSucc(String token_result) {
                Logger.w("onTokenFetchSucc result " + token_result);
                if (TextUtils.isEmpty(token_result)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "初始化失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                token = token_result;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initEngine(token, activity);
                    }
                });
            }

            @Override
            public void onTokenFetchFailed(String message) {
                Logger.w("onTokenFetchFailed errMsg " + message);
            }
        });
        tokenFetchTask.execute(null);
    }

    /**
     * Null or empty input is returned unchanged; otherwise every full-width period and comma is
     * removed.
     */
    private String filterPeriod(String originalString) {
        if (!TextUtils.isEmpty(originalString)) {

            if (originalString.contains("。")) {
                originalString = originalString.replace("。", "");
            }

            if (originalString.contains("，")) {
                originalString = originalString.replace("，", "");
            }

        }

        return originalString;
    }

    /**
     * Returns true when the text contains at least one of the three characters; null or empty text
     * returns false.
     */
    private boolean containsHouseKeywords(String msgstr) {
        if (!TextUtils.isEmpty(msgstr)){
            if ((msgstr.contains("栋"))||(msgstr.contains("幢"))||(msgstr.contains("室"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Clears the wakeup flag only when an engine exists; with no engine the flag is left as it is.
     */
    private void resetWakeup() {
        if (sogoSpeech != null) {
            hasWakeup = false;
        }
    }


    /**
     * Stopping requires a running recording thread; onEnd sets the thread to null, so repeated or
     * late stop calls are no-ops.
     */
    private void stopRecordMic() {
        if (mAudioSourceThread != null && mAudioSource != null) {
            mAudioSource.stop();
        }
    }

    /**
     * Timing fields go back to 0 so the first-occurrence checks measure this recording only.
     */
    private void startRecord() {
        timeAtSpeechStart = 0;
        timeAtFirstResult = 0;
        timeAtSpeechStop = 0;
        timeAtLastResult = 0;
        timeAtReceiveRecordData = 0;
        timeAtRecordStop = 0;



        //重新启动时，重置缓冲区，防止脏数据的插入
        int cacheSize = 16000;
        // The cache is created with room for 16000 samples on first use and reset on every start
        // so that samples from an earlier recording cannot be mixed into the new chunks.
        if (resizeDataCache == null) {
            resizeDataCache = new RingBufferFlip(cacheSize);
        }
        resizeDataCache.reset();

        if (SogoSpeechSettings.shareInstance().needWakeup && getSharedPref().getBoolean("CONTINIOUS_WAKEUP", false)) {
            resetWakeup();
        }
        hasWakeup = false;

        // The listener is added before the thread starts so onBegin is not missed; while a thread
        // exists, a second trigger does not start another one.
        if (mAudioSourceThread == null) {
            mAudioSource.addAudioSourceListener(this);
            mAudioSourceThread = new Thread(mAudioSource, "audioRecordSource");
            mAudioSourceThread.start();
            Logger.w("mAudioSourceThread.startRecord()...");
        }
    }


    private void release() {
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.destroy", null, null, 0, 0);
        }
    }

    /**
     * Recording start opens an ASR session on the engine, which the audio sent in onNewData then
     * feeds.
     */
    @Override
    public void onBegin(IAudioSource audioSource) {
        Logger.w("audioSourceManager", "@onBegin 录音开始");
        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.start", "", null, 0, 0);
        }

    }

    /**
     * audioData must be a short array; both branches cast it, so any other type throws
     * ClassCastException.
     */
    @Override
    public void onNewData(IAudioSource audioSource, Object audioData, long packageId, long timestamp,
                          int channelCount) {
        //计时用
        if (timeAtReceiveRecordData == 0) {
            timeAtReceiveRecordData = System.currentTimeMillis();
        }

        // 开启VAD且长度不为2048时，重新分块后再送识别
        if (((short[]) audioData).length != 2048 && SogoSpeechSettings.shareInstance().enableVad) {
            resizeShortAudioData((short[]) audioData, ((short[]) audioData).length, (int) packageId, false);
        } else {
            dealRawVoiceData((short[]) audioData, packageId, timestamp, channelCount);
        }
    }

    @Override
    public void onEnd(IAudioSource audioSource, int object, Exception amplitude, long timestamp) {
        LogUtil.i("audioSourceManager", "@onEnd 录音结束");

        if (timeAtRecordStop == 0) {
            timeAtRecordStop = System.currentTimeMillis();
        }

        if (sogoSpeech != null) {
            sogoSpeech.send("asr.online.stop", null, null, 0, 0);
        }
        mAudioSource.removeAudioSourceListener(this);
        mAudioSourceThread = null;
    }

    /**
     * Example with a positive id and 3000 new samples: one 2048-sample chunk is sent, then the 952
     * left stay cached for the next packet. With a negative id, the remainder is sent even if
     * shorter than 2048, and the final chunk carries a negative id.
     */
    private void resizeShortAudioData(short[] buff, int bufferLen, int packageId, boolean isEnd) {
        resizeDataCache.put((short[]) buff, bufferLen);
        boolean isReversedIdLastPart = false;
        // A negative package id marks the final packet, which forces the cache to be drained
        // completely.
        if (packageId < 0) {
            isReversedIdLastPart = true;
        }

        int mRecogChunk = 2048;

        while (true) {
            int available = resizeDataCache.available();
            if (available < mRecogChunk && !isReversedIdLastPart) {
                return;
            }
            // Full 2048-sample chunks are sent while enough data is cached; only the last packet
            // may produce a smaller chunk.
            int size = Math.min(available, mRecogChunk);
            short[] iData;
            resizeDataCache.take(iData = new short[size], iData.length);
            //通知录音结束
            boolean isLast = resizeDataCache.available() == 0 && isReversedIdLastPart;
            //　最后一段使用负数包序号通知引擎
            int id;
            if (isLast) {
                // Only the chunk that empties the cache on the final packet gets a negative id;
                // earlier chunks of that packet are sent with the positive value.
                id = -Math.abs(packageId);
            } else {
                id = Math.abs(packageId);
            }

            // A failure while sending one chunk is printed and the loop goes on with the remaining
            // cached data.
            try {
                Logger.w("bytes to recognize size is " + iData.length + "  part size is " + iData.length + "  package id is " + id);
                dealRawVoiceData(iData, id, 16000, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resizeDataCache.available() > 0) {
                continue;
            }
            // After the final packet the cache is reset so nothing carries over into a later
            // recording.
            if (isReversedIdLastPart) {
                resizeDataCache.reset();
            }
            return;
        }

    }

    /**
     * 传输原始数据
     */
    private void dealRawVoiceData(short[] audioData, long packageId, long timestamp, int channelCount) {
        // Audio is dropped while no engine exists, for example before the token fetch finishes.
        if (sogoSpeech != null) {
            if (hasWakeup) {
                SogoSpeechSettings.shareInstance().setProperty("wakeup.is.needed", false);
                if (packageId == 1) {
                    sogoSpeech.send("asr.online.start", "", null, 0, 0);
                }
            }

            // A channel count of 1 makes the id negative; the rechunking path passes 0, so the
            // sign it chose is kept.
            int packageSendId = channelCount == 1 ? -Math.abs((int) packageId) : (int) packageId;
            sogoSpeech.send("asr.online.recognize", "", audioData, packageSendId, 0);
        }
    }
}
