/*
 * Connects the finish-order edit screen's views to its V3FinishOrderEdit target. It stores the
 * edit text and the start-cost label into the target's fields, and forwards the keyboard action,
 * the back tap and the action-button tap to target methods. The constructor must run against the
 * inflated layout before the target touches those fields, and unbind undoes each step.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FinishOrderEdit_ViewBinding implements Unbinder {
  private V3FinishOrderEdit target;

  private View editTextView;

  private View actionButtonView;

  private View backView;

  public V3FinishOrderEdit_ViewBinding(final V3FinishOrderEdit target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.foe_action_edit_text, "field 'editText' and method 'onEditorAction'");
    target.editText = Utils.castView(view, R.id.foe_action_edit_text, "field 'editText'", EditText.class);
    // Kept here so unbind can remove the editor-action listener, since the target's own field is
    // cleared separately.
    editTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The target's return value decides whether the keyboard action counts as handled.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.startCost = Utils.findRequiredViewAsType(source, R.id.foe_start_cost, "field 'startCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v3_f_o_e_f_back, "method 'onFBack'");
    backView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has run
    // again after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.foe_action_button, "method 'sendNewCost'");
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendNewCost();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field makes a second unbind fail with
    // IllegalStateException instead of clearing twice.
    V3FinishOrderEdit target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editText = null;
    target.startCost = null;

    ((TextView) editTextView).setOnEditorActionListener(null);
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
