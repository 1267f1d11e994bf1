// Stand-in for the YueNan SDK's listener.
package com.yuenansdk;

public interface YueNanSDK_Listener {
    void onLoginSuccessful(String uid, String accountID, String accessToken);

    void onLoginFormClose();

    void onLogoutSucessful(String roleID);

    void onError(int errorCode, String message);

    void onPaySuccessful(String order_no, int status, String created_at, int user_id, int item_value, String description,
                         String character_id, long platform_price, String payload, boolean is_sandbox, String area_id);
}
