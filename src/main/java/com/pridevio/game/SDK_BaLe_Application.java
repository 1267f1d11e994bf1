/*
 * Application start-up for the CaKaManager build: initializes the SDK, then sets its channel from
 * the asset file channel.txt, keeping "own" if the file cannot be opened or read.
 */
package com.pridevio.game;

import android.app.Application;

import com.chenx.cakasdk.CaKaManager;
import com.chenx.cakasdk.base.BaseModel;

import java.io.InputStream;

public class SDK_BaLe_Application  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ToolActivity.Logger("SDK_BaLe_Application");
        CaKaManager.init(this);

        BaseModel.getBaseModel().getDeviceNo();
        String channel = "own";
        try
        {
            InputStream inputStream = getAssets().open("channel.txt");
            StringBuilder sb = new StringBuilder();
            int ch;
            while((ch = inputStream.read()) != -1){
                // Each byte becomes one char, so only single-byte text comes through as written.
                sb.append((char)ch);
            }
            channel = sb.toString();
            inputStream.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        CaKaManager.setChannel(channel);

        ToolActivity.Logger( "channel test" + channel );

    }
}
