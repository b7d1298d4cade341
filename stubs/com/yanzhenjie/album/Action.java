// Stand-in for Album's Action (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
