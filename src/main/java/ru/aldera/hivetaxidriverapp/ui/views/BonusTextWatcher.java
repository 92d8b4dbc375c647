/*
 * Checks a numeric bonus field after each edit against two limits given at construction: the total
 * income and a bonus maximum. Going over either limit posts a toast message on the app event bus.
 * Only going over the maximum rewrites the text, and it rewrites it to the maximum.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;

public class BonusTextWatcher implements TextWatcher {

    private float bonusMax;
    private float totalIncomeRounded;

    public BonusTextWatcher(float max, float totalIncomeRounded) {
        bonusMax = max;
        this.totalIncomeRounded = totalIncomeRounded;
        Log.d("bonus", "this.bonusMax=" + bonusMax);
        Log.d("bonus", "this.totalIncomeRounded=" + totalIncomeRounded);
    }


    @Override
    public void afterTextChanged(Editable s) {
        try {
            float val = Float.valueOf(s.toString());
            Log.d("bonus", "val=" + val + " = " + bonusMax);

            // Clamping val here changes only the local value, not the text, so the max check below
            // sees the clamped amount. For example, with total 50 and max 30, typing 60 shows both
            // toasts and leaves "30.0".
            if (val > totalIncomeRounded) {
                BusShowToast msg = new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_cost));
                App.instance.getBus().post(msg);
                val = totalIncomeRounded;
            }

            if (val > bonusMax) {
                BusShowToast msg = new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_max));
                App.instance.getBus().post(msg);

                // String.valueOf gives text such as "30.0". The replace calls afterTextChanged
                // again, which parses 30, finds it is not above the max, and stops.
                s.replace(0, s.length(), String.valueOf(bonusMax), 0, String.valueOf(bonusMax).length());
            }

        } catch (NumberFormatException e) {
            // Empty or non-numeric text, such as "" or "-", is logged and left as typed.
            Log.d("bonus", "NumberFormatException=" + e.getMessage());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
