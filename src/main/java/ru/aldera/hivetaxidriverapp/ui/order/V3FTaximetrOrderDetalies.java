/*
 * Shows the stored route addresses of one order as a list of rows and hides the comment area. The
 * order id comes from the fragment arguments set by newInstance and is read in onActivityCreated.
 * It is then used to look up the order in the repository and to open V3FtaximetrOther from the
 * menu icon or the back key. The fragment registers on the app bus after the list is built.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;

public class V3FTaximetrOrderDetalies extends BaseButterFragment {
  /**
   * Filled by V3FTaximetrOrderDetalies_ViewBinding; all three ids must exist in the f_t_o_detalies
   * layout.
   */
  @BindView(R.id.order_info_address_list)       LinearLayout orderInfoAddressList;
  @BindView(R.id.order_layout_info_comment)     LinearLayout orderLayoutInfoComment;
  @BindView(R.id.order_layout_info_comment_divider) View divider;

  private long orderId;

  public static BaseButterFragment newInstance(long id) {
    return new V3FTaximetrOrderDetalies()
      .withViewId(R.layout.f_t_o_detalies)
      .withLong("id", id);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Arguments are read without a null check, so the fragment must be created through newInstance
    // to carry the 'id' long.
    orderId = getArguments().getLong("id");
    loadAddresses();

    App.instance.getBus().register(this);
  }

  @OnClick(R.id.ic_tt_menu)
  public void onBaskMenu() {
    getWorkActivity().showExtraFragment(V3FtaximetrOther.newInstance(orderId));
  }

  @Override
  public boolean consumesBackPress() {
    onBaskMenu();
    return true;
  }

  private void loadAddresses() {
    TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    // With no order for this id the method returns before removeAllViews, leaving any existing
    // rows and the comment block as they were.
    if (order == null) return;
    List<RouteAddress> list = order.getPoints();
    orderInfoAddressList.removeAllViews();

    for (int i = 0; i < list.size(); i++) {
      RouteAddress point = list.get(i);
      // Only the first point takes the order's label, and only when the label is non-empty; this
      // writes into the RouteAddress object returned by getPoints().
      if (i == 0 && order.label != null && order.label.length() != 0) {
        point.label = order.label;
      }

      // The fourth flag is true for the last point only when there are at least two points, and
      // the fifth marks the first point; three points give (false, true), (false, false), (true,
      // false).
      HOrderInfoAddress2 item = new HOrderInfoAddress2(
        orderInfoAddressList,
        point,
        order.extras,
        i != 0 && i == list.size() - 1,
        i == 0);
      orderInfoAddressList.addView(item.rootView);
    }

    // A single-point route gets a second row with a null address flagged as last: one point yields
    // (false, true) then (true, false). An empty list produces no rows.
    if (list.size() == 1) {
      HOrderInfoAddress2 item = new HOrderInfoAddress2(orderInfoAddressList, null, order.extras, true, false);
      orderInfoAddressList.addView(item.rootView);
    }

    orderLayoutInfoComment.setVisibility(View.GONE);
    divider.setVisibility(View.GONE);
  }
}
