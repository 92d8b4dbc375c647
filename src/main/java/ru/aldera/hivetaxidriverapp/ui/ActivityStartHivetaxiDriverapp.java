/*
 * Lets the driver enter a four-digit organisation code and uses it to find the servers to connect
 * to. sendPin checks the code and passes it to the first central server through
 * CentralConnectionsCallback. applyConnectionUrls sorts the returned URLs by priority, saves them
 * to both the session model and the preference store, and moves on to ActivityStart. The back key
 * and the toolbar back button both go to DummyActivity and close this screen. The views are bound
 * in onCreate and released in onDestroy, together with the bus registration.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

public class ActivityStartHivetaxiDriverapp extends AppCompatActivity {

	private Unbinder unbinder;

	@BindView(R.id.ap_progress_frame) FrameLayout progressFrame;
	@BindView( R.id.pin_value) EditText pinValue;



	@Override
	public void onCreate(Bundle saveInstanceState) {
		setTheme(ServiceLocator.getFileStore().getAppThemeRes());

		super.onCreate(saveInstanceState);

		setContentView(R.layout.f_preparing_hivetaxi_driverapp);
		unbinder = ButterKnife.bind(this);

		App.instance.getBus().register(this);
	}

	/**
	 * The list passed in is sorted in place, and its order then becomes the order in which the
	 * servers are stored.
	 */
	void applyConnectionUrls( final List<CentralConnectionsResult.URL> urls ) {
		// Returns early when the screen is already closing, so a late result does not launch
		// ActivityStart a second time.
		if( isFinishing() ) {
			return;
		}

		// Sorting is skipped for zero or one URL, since there is nothing to order.
		if( urls.size() > 1 ) {
			Collections.sort( urls, new UrlPriorityComparator( this ) );
		}

		final List<String> urlList = new ArrayList<>();

		for( final CentralConnectionsResult.URL url : urls ) {
			urlList.add( url.url );
		}

		// The same ordered list goes to the session model and to persistent preferences, so both
		// see the servers in identical order.
		ServiceLocator.getSessionModel().setServers( urlList );
		ServiceLocator.getPreferenceStore().setLocalServers( urlList );
		hideProgress();
		ActivityStart.launch(this);
		finish();
	}

	private void requestConnections(int code) {
		// Always asks the first entry of centralServerList; the callback receives this activity so
		// that it can report back to it.
		ServiceLocator
				.getCentralApi(App.instance.settings.centralServerList[0])
				.getConnectionsOrgCode(code, new CentralConnectionsCallback( this ) );
	}

	@OnClick(R.id.send_pin)
	public void sendPin(){
		String pinCode = pinValue.getText().toString().trim();

		// Only the length is checked here. Non-digits fail in parseInt below and show the same
		// error. "0042" passes and is sent as 42.
		if (pinCode.length() != 4){
			pinValue.setError( getString(R.string.error_lenght_code) );
			return;
		}

		try{
			requestConnections( Integer.parseInt( pinCode) );
		}catch (Exception e){
			pinValue.setError( getString( R.string.error_lenght_code ) );
		}
	}

	/**
	 * Clears the field and its error marker before the alert, so the driver starts again from an
	 * empty field.
	 */
	final void showInvalidCode(){
		pinValue.setText("");
		pinValue.setError( null );

		showAlert(getString(R.string.title_value_error), getString(R.string.message_error_code));
	}

	private void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.V3OrderDialog)
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(R.string.ok, null);
		if (title != null) {
			builder.setTitle(title);
		}

		builder.create().show();
	}

	private void hideProgress(){
		progressFrame.setVisibility(View.GONE);
	}

	@Override
	protected void attachBaseContext( Context base ) {
		super.attachBaseContext( uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base) );
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		App.instance.getBus().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		closeApp();
	}

	@OnClick(R.id.reg_toolbar_back)
	public void closeApp(){
		startActivity(new Intent(this, DummyActivity.class));
		finish();
	}


}
