// Stand-in for the Sogou speech SDK's StreamingRecognitionResult (the SDK is not served by any registry):
// the app only null-checks it, and this stand-in sends the final text in the event's parameter.
package com.sogou.speech.asr.v1;

public class StreamingRecognitionResult {
}
