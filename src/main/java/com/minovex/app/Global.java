package com.minovex.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import d.f.f2;

/**
 * Application entry point; the push set-up in onCreate runs once per process, before any activity
 * starts.
 */
public class Global extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Push SDK set-up: the builder becomes the current one and hands over its context
        f2.f_2 config = new f2.f_2(this, null);
        config.e = 3;
        config.d = true;
        f2.G = config;
        Context context = config.a;
        // The context is taken from the builder and its field cleared, so the builder keeps no
        // reference to it after set-up.
        config.a = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any failure here, including a null metaData bundle when the manifest has no
            // meta-data, is caught below and only printed, so start-up continues without push
            // registration.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // The stored project number carries a four-character prefix
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            f2.f_2 current = f2.G;
            f2.s(context, senderId, appId, current.b, current.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
