package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * The contract that address-editing fragments expect from their host activity.
 */
public abstract class AdressMapsAbstract extends AppCompatActivity {

    public abstract void showProgress();

    public abstract void hideProgress();

    public abstract void setAddress(WS_Address address);

    public abstract void goBack();

    public abstract TripFare getFare();

    @Override
    protected void attachBaseContext(Context newBase) {

        // MultiDex is installed here because attachBaseContext runs before other activity code
        // could load classes from secondary dex files.
        super.attachBaseContext(c.a.a.a.c_2.a(newBase));

        MultiDex.install(this);

    }

    public abstract void hideKeyboard(View view);

    public abstract void showToast(String s);

    public abstract void showAddEditFragment(String addressName);

}
