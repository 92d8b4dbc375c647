/*
 * Binds FAddEditAdress's route list by id and attaches a click listener to the Ready and Cancel
 * buttons, whose descriptions name onReady and onButtonCancel. Unbinding clears the list field and
 * both listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FAddEditAdress_ViewBinding implements Unbinder {
  private FAddEditAdress target;
  private View readyButton;
  private View cancelButton;

  public FAddEditAdress_ViewBinding(FAddEditAdress target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aa_list, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws with the given description when the layout lacks the id, so the
    // fragment's layout must keep both button ids.
    View readyButton = Utils.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
    this.readyButton = readyButton;
    readyButton.setOnClickListener(new AddEditReadyClickListener(this, target));
    View cancelButton = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
    this.cancelButton = cancelButton;
    cancelButton.setOnClickListener(new AddEditCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    FAddEditAdress target = this.target;
    // Unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    readyButton.setOnClickListener(null);
    readyButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
