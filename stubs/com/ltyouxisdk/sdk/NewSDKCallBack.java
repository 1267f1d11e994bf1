// Stand-in for the ltyouxi SDK's callback.
package com.ltyouxisdk.sdk;

import com.ltyouxisdk.sdk.bean.SDKLoginUser;

public interface NewSDKCallBack {
    void initSuccess();

    void initFailed(int state, String msg);

    void loginSuccess(SDKLoginUser user);

    void loginFailed(int state, String msg);

    void gameAccountSuccess();

    void gameAccountFailed(int state, String msg);

    void chatSuccess();

    void chatFailed(int state, String msg);

    void logoutSuccess();

    void logoutFailed(int state, String msg);

    void paySuccess(String orderId);

    void payFailed(int state, String msg);

    void exit();
}
