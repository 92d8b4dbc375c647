/*
 * Binds the activity's toolbar back button and title by id and attaches a click listener to the
 * back button. Unbinding clears both fields and the listener. ButterKnife.bind in the activity
 * finds this class by the target's class name plus _ViewBinding.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AddAddrActivity_ViewBinding implements Unbinder {
  private AddAddrActivity target;
  private View backButton;

  public AddAddrActivity_ViewBinding(final AddAddrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so the layout must
    // keep both toolbar ids.
    view = Utils.findRequiredView(source, R.id.aaa_toolbar_back_button, "field 'imageView' and method 'aaaBack'");
    target.imageView = Utils.castView(view, R.id.aaa_toolbar_back_button, "field 'imageView'", ImageView.class);
    backButton = view;
    view.setOnClickListener(new AddAddrBackClickListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, R.id.aaa_toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddrActivity target = this.target;
    // Unbind can run only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
