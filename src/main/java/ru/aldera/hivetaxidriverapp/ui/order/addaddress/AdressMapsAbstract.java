/*
 * Declares what an address-editing host activity offers its fragments: progress, toast, keyboard
 * and navigation hooks, the current order, and a setter for an address. Its base context is
 * wrapped for Calligraphy fonts, and MultiDex is installed before any subclass onCreate runs.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public abstract class AdressMapsAbstract extends AppCompatActivity {

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract void setAddress(WS_Address address);

    public abstract void goBack();

    public abstract TripFare getFare();

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));

        // This runs after super.attachBaseContext because the install needs the attached base
        // context.
        MultiDex.install(this);

    }

    public abstract void hideKeyboard(View view);

    public abstract void showToast(String s);

    public abstract void showAddEditFragment(String addressName);

    /**
     * A map picker over this activity has been shown again.
     */
    public void onMapOpened() {
    }

    /**
     * A map picker over this activity has been paused.
     */
    public void onMapClosed() {
    }

}
