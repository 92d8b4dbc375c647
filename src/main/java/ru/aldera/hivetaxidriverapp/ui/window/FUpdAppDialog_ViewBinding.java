/*
 * Binds FUpdAppDialog to its layout. The title, links, market and body views fill the fragment's
 * fields, and the links, market and close views get debounced listeners for ondialogLinks,
 * onGoogle and onClose. Views that are both a field and a click target are looked up once and cast
 * to TextView, so a wrong view type fails at bind time. unbind reverses this and throws
 * IllegalStateException on a second call.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FUpdAppDialog_ViewBinding implements Unbinder {
    private FUpdAppDialog target;

    private View viewDialogLinks;

    private View viewDialogGoogle;

    /**
     * The close view has no fragment field and is kept here only so unbind can remove its
     * listener.
     */
    private View viewDialogNo;

    public FUpdAppDialog_ViewBinding(final FUpdAppDialog target, View source) {
        this.target = target;

        View view;
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_links, "field 'dialogLinks' and method 'ondialogLinks'");
        target.dialogLinks = Utils.castView(view, R.id.dialog_links, "field 'dialogLinks'", TextView.class);
        viewDialogLinks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ondialogLinks();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_google, "field 'dialogGoogle' and method 'onGoogle'");
        target.dialogGoogle = Utils.castView(view, R.id.dialog_google, "field 'dialogGoogle'", TextView.class);
        viewDialogGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoogle();
            }
        });
        // The body container is a field only and gets no listener.
        target.workAppBody = Utils.findRequiredViewAsType(source, R.id.work_app_body, "field 'workAppBody'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_no, "method 'onClose'");
        viewDialogNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        FUpdAppDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.dialogTitle = null;
        target.dialogLinks = null;
        target.dialogGoogle = null;
        target.workAppBody = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        viewDialogLinks.setOnClickListener(null);
        viewDialogLinks = null;
        viewDialogGoogle.setOnClickListener(null);
        viewDialogGoogle = null;
        viewDialogNo.setOnClickListener(null);
        viewDialogNo = null;
    }
}
