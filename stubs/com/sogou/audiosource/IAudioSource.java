// Stand-in for the Sogou speech SDK's IAudioSource (the SDK is not served by any registry).
package com.sogou.audiosource;

public interface IAudioSource {
}
