/*
 * Recomputes the parent FOrderWorkFinish's cost each time the total field's text changes, then
 * refreshes the total views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

class TotalTextWatcher implements TextWatcher {
  private final FOrderWorkFinishTotal total;

  TotalTextWatcher(FOrderWorkFinishTotal total) {
    this.total = total;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    FOrderWorkFinish parent = (FOrderWorkFinish) total.getParentFragment();
    try {
      // The currency symbol is removed before parsing, and the float is then passed through
      // FormatUtils.roundToCents.
      String input = s.toString().replace(App.instance.settings.currencySymbol, "");
      if (parent != null) parent.cost = FormatUtils.roundToCents(new BigDecimal(Float.parseFloat(input)));
    } catch (Exception e) {
      if (parent != null) parent.cost = BigDecimal.ZERO;
    }
    // Runs whether parsing succeeded or not, even without a parent fragment.
    total.updateViews();
  }
}
