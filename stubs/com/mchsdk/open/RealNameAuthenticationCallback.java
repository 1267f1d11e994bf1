// Stand-in for the mchsdk callback RealNameAuthenticationCallback.
package com.mchsdk.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult result);
}
