// Stand-in for Luban's OnCompressListener (the served fork's API differs from the app's calls).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
