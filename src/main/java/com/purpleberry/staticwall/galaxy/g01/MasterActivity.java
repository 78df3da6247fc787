package com.purpleberry.staticwall.galaxy.g01;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import util.AppUtils;

/** The base of every screen: sets the app's name and package before the screen uses them. */
public class MasterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written on every screen's creation, so subclasses must call super.onCreate before
        // reading these.
        AppUtils.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        AppUtils.packageId = getPackageName();
    }
}
