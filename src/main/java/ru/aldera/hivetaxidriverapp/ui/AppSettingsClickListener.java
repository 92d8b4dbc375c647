/*
 * Click handler that opens the system app-details settings screen for the given package, then
 * shuts down the app's work and ends the process.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.aldera.hivetaxidriverapp.App;

class AppSettingsClickListener implements View.OnClickListener
{
    final BlockObjectInfoFragment fragment;
    final String packageName;

    AppSettingsClickListener(BlockObjectInfoFragment fragment, String packageName) {
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
        fragment.startActivity(intent);
        // This runs after startActivity so the settings screen is requested before System.exit
        // terminates the process.
        App.instance.shutdownWork();
        System.exit(0);
    }

}
