// Stand-in for the CaKa SDK's device model: the device number is the Android id.
package com.chenx.cakasdk.base;

import android.provider.Settings;

import com.chenx.cakasdk.CaKaManager;

public class BaseModel {
    private static final BaseModel INSTANCE = new BaseModel();

    public static BaseModel getBaseModel() {
        return INSTANCE;
    }

    public String getDeviceNo() {
        return Settings.Secure.getString(CaKaManager.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
