// Stand-in for the mchsdk callback IGPUserObsv.
package com.mchsdk.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
