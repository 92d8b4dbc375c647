/*
 * Connects FPayQiwiSetMoney to its layout. The constructor stores the amount field, the percent
 * text and the toolbar in the fragment, then gives each keypad key, the delete key and the send
 * button a debouncing click listener. The eleven digit and point keys all call onClickKey with the
 * tapped view, delete calls onClickDel and send calls onClickSend. Each button view is also kept
 * in a field of its own. unbind nulls the fragment's three fields, detaches all thirteen listeners
 * and refuses to run twice.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSetMoney_ViewBinding implements Unbinder {
  private FPayQiwiSetMoney target;

  /**
   * One field per wired button, used only by unbind to detach its listener; the buttons have no
   * field in the fragment.
   */
  private View key1View;

  private View key2View;

  private View key3View;

  private View key4View;

  private View key5View;

  private View key6View;

  private View key7View;

  private View key8View;

  private View key9View;

  private View key11View;

  private View keyPointView;

  private View keyDelView;

  private View sendView;

  public FPayQiwiSetMoney_ViewBinding(final FPayQiwiSetMoney target, View source) {
    this.target = target;

    View view;
    // Views with fields are bound first; a missing id in the layout makes the lookup throw, naming
    // the field in its message.
    target.amountEditCost = Utils.findRequiredViewAsType(source, R.id.amount_edit_cost, "field 'amountEditCost'", EditText.class);
    target.amountPercent = Utils.findRequiredViewAsType(source, R.id.amount_percent, "field 'amountPercent'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
    // Keys are wired in order from button1 to button9, then button11 and the point key; all eleven
    // share one handler, so a change to onClickKey's signature touches each one.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onClickKey'");
    key1View = view;
    // The tapped view is passed through because onClickKey reads the key's tag to know what to
    // append.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClickKey'");
    key2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClickKey'");
    key3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onClickKey'");
    key4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onClickKey'");
    key5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onClickKey'");
    key6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onClickKey'");
    key7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onClickKey'");
    key8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onClickKey'");
    key9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button11, "method 'onClickKey'");
    key11View = view;
    // button11 goes through onClickKey like the digit keys; what it appends is its tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    // The point key shares onClickKey; its tag is what the handler compares with "." to apply the
    // single-point rule.
    view = Utils.findRequiredView(source, R.id.button_point, "method 'onClickKey'");
    keyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey(p0);
      }
    });
    // Delete has its own handler, which trims enteredAmount instead of appending to it.
    view = Utils.findRequiredView(source, R.id.button12, "method 'onClickDel'");
    keyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_buttonOne, "method 'onClickSend'");
    sendView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables, which guards
    // against sending the payment request twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FPayQiwiSetMoney target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountEditCost = null;
    target.amountPercent = null;
    target.toolbar = null;

    // Listeners are removed so the button views no longer reach the fragment after unbinding, and
    // each reference is dropped right after.
    key1View.setOnClickListener(null);
    key1View = null;
    key2View.setOnClickListener(null);
    key2View = null;
    key3View.setOnClickListener(null);
    key3View = null;
    key4View.setOnClickListener(null);
    key4View = null;
    key5View.setOnClickListener(null);
    key5View = null;
    key6View.setOnClickListener(null);
    key6View = null;
    key7View.setOnClickListener(null);
    key7View = null;
    key8View.setOnClickListener(null);
    key8View = null;
    key9View.setOnClickListener(null);
    key9View = null;
    key11View.setOnClickListener(null);
    key11View = null;
    keyPointView.setOnClickListener(null);
    keyPointView = null;
    keyDelView.setOnClickListener(null);
    keyDelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
