/*
 * Takes the driver's PIN and starts the session. submitPin checks the input, stores the PIN and
 * then either re-requests socket auth or starts work. The outcome comes back as bus events, and
 * each handler ignores events while the fragment is hidden. A successful PIN result opens the work
 * screen, and a failed one stops work and clears the field. A session restart event retries the
 * auth request after a delay, and a new-version event switches to the update screen. Going back
 * returns to the callsign screen.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

public class FValidatePin extends BaseRegistrationFragment {

	@BindView(R.id.pin_value)
	EditText pinValue;

	/**
	 * Runs the delayed PIN request on the main looper, on the thread that handles UI.
	 */
	private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

	public static FValidatePin newInstance() {
		FValidatePin fragment = new FValidatePin();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_validate_pin, container, false);
		ButterKnife.bind(this, view);
		App.instance.getBus().register(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pinValue.setOnEditorActionListener(new PinEditorActionListener(this));
		pinValue.requestFocus();
	}

	final void submitPin() {
		String pin = pinValue.getText().toString();

		if ("".equals(pin)) {
			getPinActivity().showMessageDialog(
					getString(R.string.title_value_error),
					getString(R.string.error_empty_pin)
			);
			return;
		}

		// Only the character count is checked here: "123" and "12345" are rejected and "abcd"
		// passes.
		if( pin.length() != 4 ) {
			getPinActivity().showMessageDialog(getString(R.string.title_value_error), getString(R.string.error_lengh_pin));
			return;
		}
		getPinActivity().showProgress();

		// The PIN is stored before either path below starts.
		ServiceLocator.getPreferenceStore().setDriverPin(pin);
		// While the app is already running, only the socket session auth is requested again, and
		// work is not restarted.
		if ( (App.running)) {
			WSSessionAuth2.request();
			return;
		}
		App.instance.startWork();
	}

	@Subscribe
	public void onBusRestartWsSession(BusRestartWsSession busRestartWsSession) {
		if (!this.isVisible()) {
			return;
		}

		// Waits 5 * 1000 = 5000 ms before running PinRequestRunnable.
		this.handler.postDelayed(new PinRequestRunnable(this), 5 * 1000);
	}

	@Subscribe
	public void onBusFValidatePin(BusFValidatePin busFValidatePin) {
		if( ! this.isVisible() ) {
			return;
		}
		getPinActivity().hideProgress();
		// A null event is treated as success and goes to the work screen.
		if (busFValidatePin != null
				&& busFValidatePin.error != null) {
			// Code -10010 gets the fixed wrong-PIN text, and other errors show the server message.
			// An error with a null message shows no dialog, but work is still stopped and the
			// field cleared.
			if(busFValidatePin.error.code == -10010) {
				getPinActivity().showMessageDialog(getString(R.string.title_value_error), getString(R.string.error_pin_value));
			} else if(busFValidatePin.error.message != null) {
				getPinActivity().showMessageDialog(getString(R.string.title_value_error), busFValidatePin.error.message);
			}
			App.instance.stopWork();
			pinValue.setText("");
			return;
		}

		ActivityWork.start(getPinActivity(), null);
		getPinActivity().finish();
	}

	@Subscribe
	public void onBusNewVersionAvailable(BusNewVersionAvailable busNewVersionAvailable) {
		if(!this.isVisible()) {
			return;
		}

		getPinActivity().hideProgress();
		getPinActivity().showNewVersionScreen();
	}

	@OnClick( R.id.validate_pin_bask )
	public void onPinBask() {
		getPinActivity().showCallsignScreen();
	}

	@Override
	public boolean isPinRequired() {
		getPinActivity().showCallsignScreen();
		return true;
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden before super tears down the view, while pinValue is still bound.
		DeviceInfo.hideKeyboard(getActivity(), pinValue);
		super.onDestroyView();
	}
}
