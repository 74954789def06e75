package com.minovex.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.onesignal.OneSignal;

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
        // Push SDK set-up (OneSignal's startInit(this).inFocusDisplaying(Notification)
        // .unsubscribeWhenNotificationsAreDisabled(true).init() written out): the settings go on
        // OneSignal's current builder, which OneSignal.init below uses, and the context is this one
        OneSignal.Builder config = OneSignal.getCurrentOrNewInitBuilder();
        config.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        config.unsubscribeWhenNotificationsAreDisabled(true);
        Context context = this;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any failure here, including a null metaData bundle when the manifest has no
            // meta-data, is caught below and only printed, so start-up continues without push
            // registration.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // The stored project number carries a four-character prefix
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            // The builder has no opened or received handler set
            OneSignal.init(context, senderId, appId, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
