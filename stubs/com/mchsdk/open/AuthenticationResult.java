// Stand-in for the mchsdk real-name result: the SDK sets the statics before it tells the game.
package com.mchsdk.open;

public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
