/*
 * Lets the driver type a corrected order sum and passes it to the rest of the app over the event
 * bus. The starting sum arrives as a string argument; it is shown with the currency symbol and
 * prefilled in the input with the keyboard open. Sending, from either the send button or the
 * keyboard's Done action, parses the text, posts a BusCorrectSumm with the rounded value and
 * closes the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusCorrectSumm;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class V3FinishOrderEdit extends BaseButterFragment {
  @BindView(R.id.foe_action_edit_text)           EditText editText;
  @BindView(R.id.foe_start_cost)        TextView startCost;
  /**
   * Raw sum string from the 'summ' argument, shown as-is both in the label and in the input.
   */
  private String summary;

  public static BaseButterFragment newInstance(String summa) {
    return new V3FinishOrderEdit().withString("summ", summa).withViewId(R.layout.v3_f_order_edit_finish);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without arguments nothing is prefilled and the keyboard is not shown.
    if (getArguments() == null) return;
    summary = getArguments().getString("summ");

    startCost.setText(summary + " " + App.instance.settings.currencySymbol);
    editText.setText(summary);
    // Puts the cursor after the prefilled text so typing appends; for '120.50' the selection index
    // is 6.
    editText.setSelection(summary.length());
    DeviceInfo.showKeyboard(editText);
  }

  @OnClick(R.id.foe_btn_back)
  public void onFBack() {
    getWorkActivity().clearExtraFragment();
  }

  @Override
  public void onPause() {
    // The keyboard is hidden before super.onPause so it does not stay up once the fragment is
    // paused.
    DeviceInfo.hideKeyboard(getContext(), editText);
    super.onPause();
  }

  @OnClick(R.id.foe_send)
  public void sendNewCost() {
    BigDecimal result;
    try {
      String buf = editText.getText().toString().trim().replace(',', '.');
      // Parsing goes through float, so precision is limited and the BigDecimal holds the float's
      // exact binary value: 0.1 becomes 0.100000001490116119384765625 before rounding. A comma
      // decimal separator is read as a point; an empty field throws and the screen stays open.
      result = FormatUtils.roundToCents(new BigDecimal(Float.parseFloat(buf)));
    } catch (Exception e) {
      // Any parse failure returns here, so empty or non-numeric text keeps the screen open and
      // posts no event.
      return;
    }
    // The event is posted before the fragment is cleared, and only after a successful parse.
    App.instance.getBus().post(new BusCorrectSumm(result));
    getWorkActivity().clearExtraFragment();
  }

  @OnEditorAction(R.id.foe_action_edit_text)
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    // Only the Done action sends; returning false for other actions leaves them to the default
    // handling.
    if (id == EditorInfo.IME_ACTION_DONE) {
      sendNewCost();
      return true;
    }
    return false;
  }
}
