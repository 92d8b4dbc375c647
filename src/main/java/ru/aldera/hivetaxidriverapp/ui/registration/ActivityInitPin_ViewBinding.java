/*
 * Connects ActivityInitPin's two FrameLayout fields to views found under a given root and later
 * nulls them; the constructor must run before unbind, and unbind works once per instance.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityInitPin_ViewBinding
    implements Unbinder
{
    private ActivityInitPin target;

    public ActivityInitPin_ViewBinding(ActivityInitPin mArgTarget, View mArgSource)
    {
        target = mArgTarget;
        // Throws if the id is absent or the view is not a FrameLayout, naming the quoted field in
        // the error.
        mArgTarget.contPin = Utils.findRequiredViewAsType(mArgSource, R.id.ap_cont_pin, "field 'contPin'", FrameLayout.class);
        mArgTarget.progressFrame = Utils.findRequiredViewAsType(mArgSource, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        ActivityInitPin mLocalTarget = target;
        // A second unbind call fails here because the first set target to null.
        if (mLocalTarget == null) { throw new IllegalStateException("Bindings already cleared."); }

        target = null;
        mLocalTarget.contPin = null;
        mLocalTarget.progressFrame = null;
    }
}
