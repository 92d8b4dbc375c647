/*
 * Toggles the comment area of one AMoneyList row. When the row's open view is visible, the click
 * either requests payment details or writes the payment name into the comment label and starts the
 * list's typing animation. Details are requested only for a bought order whose order is not loaded
 * and was not requested before. Otherwise the click collapses the comment container to zero height
 * and cross-fades the row's close and open views.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSPaymentDetails;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.util.ViewAnimations;

class MoneyItemClickListener implements View.OnClickListener {

    final AMoneyList list;
    final AMoneyList$HItem item;

    MoneyItemClickListener(AMoneyList list, AMoneyList$HItem item) {
      this.list = list;
      this.item = item;
    }

    @Override public void onClick(View view) 
    {
      // A visible iMoneyListOpen selects the opening branch. Invisible or gone selects collapsing.
      boolean isOpen = item.iMoneyListOpen.getVisibility() == View.VISIBLE;
      if(isOpen)
      {
        // item.position picks this row's entry, and the cast expects the list to hold a
        // WS_ReportDriverPayments at that position.
        WS_ReportDriverPayments drvPayment = (WS_ReportDriverPayments)list.getItem(item.position);
        // cache item that triggered request
        list.commentHolder = item;
        // order details are requested only once for bought orders
        if( drvPayment.acronym.equals("payment.driver_buy_order")
                && drvPayment.order == null && !drvPayment.orderRequested)
        {
          // Progress is shown before the details request for drvPayment.id. The comment text is
          // left untouched in this branch.
          App.instance.getBus().post(new BusShowProgress());
          WSPaymentDetails.request(drvPayment.id);
        } else
        {
          // The label is taken through commentHolder, which was set to this item just above, so it
          // is this row's own comment view.
          TextView lblView = list.commentHolder.iMoneyListComment;
          lblView.setText(drvPayment.name);
          list.startTypingAnimation(lblView);
        }
      } else
      {
        // user wants to hide the comment
        ViewAnimations.animateHeight(item.iMoneyListCommentContainer, 0);
        ViewAnimations.crossFade(item.iMoneyListClose, item.iMoneyListOpen);      }
    }
  }
