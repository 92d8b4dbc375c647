/*
 * Holds an edited number between zero and a fixed maximum given as text.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.text.Editable;
import android.text.TextWatcher;

public class MaxValueWatcher implements TextWatcher {

    private final String maxValue;

    public MaxValueWatcher(String maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        try {
            // Example with a maximum of "5000": "7200" becomes "5000" and "-3" becomes "0". Empty
            // or non-numeric text falls into the catch block and becomes "0". Each replacement
            // re-enters this method with an in-range value, which stops the loop.
            int input = Integer.parseInt(s.toString());
            if (input > Integer.parseInt(maxValue)) s.replace(0, s.length(), maxValue);
            else if (input < 0) s.replace(0, s.length(), "0", 0, 1);
        } catch (Exception ne) {
            s.clear();
            s.append("0");
        }
    }
}
