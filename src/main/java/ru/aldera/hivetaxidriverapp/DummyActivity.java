/*
 * Short-lived activity that applies the stored app theme and, 500 ms after creation, runs an
 * ActivityFinishTask given this activity; Calligraphy wraps its context for fonts.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.badoo.mobile.util.WeakHandler;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DummyActivity extends AppCompatActivity {

    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(ServiceLocator.getFileStore().getAppThemeRes());
        super.onCreate(savedInstanceState);
        handler.postDelayed(new ActivityFinishTask(this), 500);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = CalligraphyContextWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }
}
