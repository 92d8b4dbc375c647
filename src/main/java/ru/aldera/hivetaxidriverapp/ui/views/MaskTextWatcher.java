/*
 * Reformats an editable field after every edit. It builds a fresh MaskFormatter from the stored
 * mask, using a control character as placeholder, formats the current text, trims the result and
 * writes it back.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

public class MaskTextWatcher implements TextWatcher {
    private String mask;
    String lastText = "";

    public MaskTextWatcher(String mask) {
        this.mask = mask;
    }



    private static String removeCharAt(String s, int pos) {
        return String.format("%s%s", s.substring(0, pos), s.substring(pos + 1));
    }

    @Override
    public void afterTextChanged(Editable s) {
        applyMask(s);
    }


    private void applyMask(Editable s) {
        MaskFormatter mf;
        String mask = this.mask;
        String str = s.toString();
        String result;

        // anti-loop
        if (str.equals(lastText)) return;

        try {
             mf= new MaskFormatter(mask);
             mf.setAllowPartial(false);
             mf.setPlaceholderChar((char) 0x01);
             result = mf.format(str);

             // обрезаем до первого незаполненного места шаблона
            try {
                // Cuts the result at the first placeholder character. If there is none, indexOf
                // returns -1 and substring throws, and the catch then skips both this cut and the
                // trim below, keeping the full formatted text.
                result = result.substring(0, result.indexOf(0x01));

                // если последний символ совпадает с символом шаблона, то убираем его
                try {
                    // This runs only after a cut. It drops a last character that equals the mask
                    // character at the same index. An empty result makes charAt(-1) throw into the
                    // empty catch.
                    if (result.charAt(result.length()-1) == mask.charAt(result.length()-1))
                       result = result.substring(0, result.length()-1);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

        }
        catch (ParseException e) {
            result = removeCharAt(str, e.getErrorOffset());
        }
        lastText = result;
        // Replacing the text calls afterTextChanged again. lastText is set first, so that call
        // sees equal text and returns.
        s.replace(0, s.length(), result);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
