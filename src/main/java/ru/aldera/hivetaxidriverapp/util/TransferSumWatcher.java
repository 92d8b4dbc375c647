/*
 * Formats an amount field as whole digits followed by the currency symbol while the user types. It
 * acts only for the field key "fTransferSumm"; other keys leave the text as typed. It registers
 * itself on the app bus when created.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;

public class TransferSumWatcher implements TextWatcher {
    /**
     * Guards against re-entry, because the setText inside formatSum fires afterTextChanged again.
     */
    private boolean isFormatting = false;
    private String fieldKey;
    private EditText editor;

    public TransferSumWatcher(String fieldKey, EditText editor) {
        this.fieldKey = fieldKey;
        this.editor = editor;
        App.instance.getBus().register(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if ("fTransferSumm".equals(fieldKey)) {
            formatSum(s);
        }
    }

    private void formatSum(Editable s) {
        if (isFormatting)
            return;
        isFormatting = true;

        String strSum = s.toString().trim();
        // Drops every non-digit, including the symbol added last time, so the value is read again
        // from digits alone.
        strSum = strSum.replaceAll("\\D", "");
        int strLength = strSum.length();

        if (strLength == 0) {
            isFormatting = false;
            return;
        }

        // More than 6 digits posts a toast and keeps the first 6, so "1234567" becomes "123456".
        if(strLength > 6) {
            App.instance.getBus().post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_sum_transfer)));
            strSum = strSum.substring(0, 6);
        }

        // Parsing drops leading zeros: "007" becomes 7.0 and shows as "7".
        float tempSumFloat = Float.parseFloat(strSum);
        BigDecimal sumBigDecimal = BigDecimal.valueOf(tempSumFloat);
        sumBigDecimal = sumBigDecimal.setScale(0, RoundingMode.HALF_UP);

        String result = String.format("%s%s", sumBigDecimal.toString(), App.instance.settings.currencySymbol);
        int resultLength = result.length();
        int currencyLength = App.instance.settings.currencySymbol.length();

        editor.setText(result);
        // Puts the cursor before the currency symbol, so typing continues among the digits.
        editor.setSelection(resultLength - currencyLength);
        isFormatting = false;
    }
}
