/*
 * Binds FGPSStatus to its layout. The settings and exit rows are stored in fragment fields and
 * made clickable, while the video button is only made clickable. unbind nulls the two fields,
 * removes all three listeners and throws IllegalStateException on a second call.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FGPSStatus_ViewBinding implements Unbinder {
    private FGPSStatus target;

    private View viewErrorUpd;

    private View viewErrorExit;

    private View viewErrorButtonYtube;

    public FGPSStatus_ViewBinding(final FGPSStatus target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the error description names
        // both. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.error_upd, "field 'errorUpd' and method 'onUpd'");
        target.errorUpd = Utils.castView(view, R.id.error_upd, "field 'errorUpd'", LinearLayout.class);
        viewErrorUpd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpd();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_exit, "field 'errorExit' and method 'onExit'");
        target.errorExit = Utils.castView(view, R.id.error_exit, "field 'errorExit'", LinearLayout.class);
        viewErrorExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExit();
            }
        });
        // The video button has no fragment field, so only its listener is set.
        view = Utils.findRequiredView(source, R.id.error_button_ytube, "method 'onYo'");
        viewErrorButtonYtube = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYo();
            }
        });
    }

    @Override
    public void unbind() {
        FGPSStatus target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any later unbind into the exception above.
        this.target = null;

        target.errorUpd = null;
        target.errorExit = null;

        viewErrorUpd.setOnClickListener(null);
        viewErrorUpd = null;
        viewErrorExit.setOnClickListener(null);
        viewErrorExit = null;
        viewErrorButtonYtube.setOnClickListener(null);
        viewErrorButtonYtube = null;
    }
}
