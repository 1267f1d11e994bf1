// Stand-in for the mchsdk callback PayCallback.
package com.mchsdk.open;

public interface PayCallback {
    void callback(String errorcode);
}
