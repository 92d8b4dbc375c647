/*
 * Keeps an app-chosen Locale, makes it the JVM default and, on devices below API 17
 * (JELLY_BEAN_MR1), forces it into the application's resource configuration when the configuration
 * changes.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleManager {

    /**
     * Null until setLocale receives a non-null value; while null, applyLocale does nothing.
     */
    private static Locale locale;

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        if (locale != null)
            Locale.setDefault(locale);
    }

    public static void applyLocale(Application application, Configuration newConfig){
        if(locale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Copies newConfig so the incoming configuration object is left unchanged.
            Configuration configuration = new Configuration(newConfig);
            configuration.locale = locale;

            Resources resources = application.getBaseContext().getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
