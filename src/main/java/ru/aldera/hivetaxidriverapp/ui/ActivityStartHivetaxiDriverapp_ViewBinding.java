/*
 * Wires ActivityStartHivetaxiDriverapp to its layout: it stores the progress frame and PIN field
 * in the activity and attaches click listeners that call sendPin and closeApp. The clicked views
 * are kept so that unbind can detach the listeners and drop every reference.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityStartHivetaxiDriverapp_ViewBinding implements Unbinder {
	private ActivityStartHivetaxiDriverapp target;

	/**
	 * Kept only so unbind can remove the listeners from these views.
	 */
	private View closeAppView;
	private View sendPinView;

	public ActivityStartHivetaxiDriverapp_ViewBinding( final ActivityStartHivetaxiDriverapp target, View source) {
		this.target = target;

		View view;
		target.progressFrame = Utils.findRequiredViewAsType(source, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
		target.pinValue = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'pinValue'", EditText.class);
		view = Utils.findRequiredView(source, R.id.send_pin, "method 'sendPin'");
		sendPinView = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap sends the PIN once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick( View view) {
				target.sendPin();
			}
		});
		view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'closeApp'");
		closeAppView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick( View view) {
				target.closeApp();
			}
		});
	}

	@Override
	public void unbind() {
		ActivityStartHivetaxiDriverapp target = this.target;
		// A second unbind throws, since the target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressFrame = null;
		target.pinValue = null;

		// Removing the listeners stops clicks on a view that is still visible from reaching a
		// torn-down activity.
		sendPinView.setOnClickListener(null);
		sendPinView = null;
		closeAppView.setOnClickListener(null);
		closeAppView = null;
	}
}
