// Stand-in for the Sogou speech SDK's TokenFetchTask (the SDK and its auth server are not available here):
// issues a fresh session token and reports it on the main thread, as an AsyncTask's result would be.
package com.sogou.sogouspeech.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TokenFetchTask {
    private final TokenFetchListener listener;

    public TokenFetchTask(Context context, String baseUrl, TokenFetchListener listener) {
        this.listener = listener;
    }

    public void execute(Void... params) {
        String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFetchSucc(token));
    }

    public interface TokenFetchListener {
        void onTokenFetchSucc(String token);

        void onTokenFetchFailed(String message);
    }
}
