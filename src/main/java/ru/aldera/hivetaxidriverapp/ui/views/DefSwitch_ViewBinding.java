/*
 * Assigns the three ImageViews of a DefSwitch from a layout and clears them on unbind. A missing
 * or mistyped view makes the constructor throw.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class DefSwitch_ViewBinding implements Unbinder {
    private DefSwitch target;

    public DefSwitch_ViewBinding(DefSwitch target, View source) {
        this.target = target;

        target.switcherBackground = Utils.findRequiredViewAsType(source, R.id.switcher_background, "field 'switcherBackground'", ImageView.class);
        target.switcherForegroundOff = Utils.findRequiredViewAsType(source, R.id.switcher_foreground_off, "field 'switcherForegroundOff'", ImageView.class);
        target.switcherForegroundOn = Utils.findRequiredViewAsType(source, R.id.switcher_foreground_on, "field 'switcherForegroundOn'", ImageView.class);
    }

    @Override
    public void unbind() {
        DefSwitch target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The switch's view fields are nulled so its references to these views do not outlive the
        // unbind.
        target.switcherBackground = null;
        target.switcherForegroundOff = null;
        target.switcherForegroundOn = null;
        
    }
}
