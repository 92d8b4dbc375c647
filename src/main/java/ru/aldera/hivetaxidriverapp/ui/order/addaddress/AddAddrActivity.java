/*
 * Hosts route editing for one order. It looks the order up by the "id" extra and shows the address
 * list fragment in the work container, which it later swaps for the map fragment or a new list on
 * request. An address handed in through setAddress is kept in a field and survives recreation as
 * JSON in the saved state. The list fragment reads it back through getAddress when it builds the
 * route. Back presses go to the map fragment while it is shown; otherwise they close the screen.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.ui.order.OrderAddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideMap;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

public class AddAddrActivity extends AdressMapsAbstract {

    private List<OrderAddressItem> addresses;
    private FrameLayout progressBar;
    private TripFare fare;
    public long orderId;
    private WS_Address address;
    private Unbinder unbinder;

    @BindView(R.id.aaa_toolbar_back_button)
    ImageView imageView;

    @BindView(R.id.aaa_toolbar_title)
    TextView title;

    public WS_Address getAddress(){
        return address;
    }

    /**
     * The order id travels under the "id" extra, which onCreate reads back with 0 as the default.
     */
    public static void start(Activity activity, long orderId) {

        activity.startActivity(new Intent(activity, AddAddrActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("id", orderId));

    }

    /**
     * Passes the caller's name under appIdParent and disables the taximeter window through the
     * enabledWindowTaximetr extra.
     */
    private void startEmptyService(String appIdParent){
        Intent serviceIntent = new Intent(AddAddrActivity.this, EmptyService.class);
        serviceIntent.putExtra("enabledWindowTaximetr", false);
        serviceIntent.putExtra("appIdParent", appIdParent);
        startService(serviceIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        startEmptyService("AddAddrActivity");

        // The theme must be set before super.onCreate so that the inflated views use it. Theme
        // mode 0 picks the light theme and any other value picks the dark one.
        setTheme((ServiceLocator
                .getFileStore().getThemeMode() == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark));
        super.onCreate(savedInstanceState);

        // When the isPlanshet resource is false the screen is locked to portrait; otherwise
        // rotation is left free.
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_add_addr);
        unbinder = ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, so the two must stay
        // matched.
        App.instance.getBus().register(this);

        progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);

        Intent lIntent = getIntent();
        // A missing extra yields 0, and the repository lookup below then decides whether the
        // screen stays open.
        orderId = lIntent.getLongExtra("id", 0);

        fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);

        // With no order there is nothing to edit, so the activity finishes without adding any
        // fragment.
        if (fare == null) {
            finish();
        }else{

            // On recreation the fragment manager restores the shown fragment itself, so only the
            // pending address is rebuilt from JSON. A fresh start shows the address list with a
            // null name.
            if (savedInstanceState != null) {
                Gson gson = new Gson();
                String strWS_Address = savedInstanceState.getString("WS_Address");
                address = gson.fromJson(strWS_Address,WS_Address.class);
            } else {
                showFragment(FAddEditAdress.newInstance(null));
            }

        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        // A null address is written as the JSON text null, and fromJson turns that back into null
        // on restore.
        outState.putString("WS_Address", gson.toJson(address));
    }

    @OnClick(R.id.aaa_toolbar_back_button)
    public void aaaBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_container);

        // While the map fragment occupies the container, back is handed to it instead of closing
        // the screen.
        if(fragment instanceof FTaximetrRideMap){

            FTaximetrRideMap fFreeRideMap = (FTaximetrRideMap) fragment;
            fFreeRideMap.onBack();

        }
        else {

            finish();

            super.onBackPressed();
        }
    }

    public void showFragment(android.support.v4.app.Fragment fragment){

        // Once the activity is finishing, no transaction is started. commitAllowingStateLoss lets
        // a replace happen even after state was saved, but that change is lost if the activity is
        // then recreated.
        if(isFinishing()) return;

        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.work_container, fragment);
        ft.commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        addresses = null;

        // Resets the route addresses held on the shared order object, which the list fragment
        // edited through getRouteAddresses.
        if (fare != null) fare.setRouteAddresses(null);

        // Unbinding clears the toolbar fields and the back-button listener, and the bus unregister
        // mirrors the register in onCreate.
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public TripFare getFare() {
        return this.fare;
    }

    @Override
    public void setAddress(WS_Address addr) {
        this.address = addr;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showAddEditFragment(String nameAdress){

        // Replaces whatever fragment is shown with a fresh address list whose nameAdress argument
        // is this name.
        showFragment(FAddEditAdress.newInstance(nameAdress));

    }

    @Override
    public void hideKeyboard(View v) { DeviceInfo.hideKeyboard(this, v); }

}
