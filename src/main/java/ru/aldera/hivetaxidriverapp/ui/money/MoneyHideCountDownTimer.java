/*
 * Countdown whose ticks do nothing. When it finishes, it animates the comment container of the
 * list's held item to the label's height and cross-fades that item's open and close views. It then
 * clears the held item and posts a hide-progress event on the bus.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.CountDownTimer;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.util.ViewAnimations;

class MoneyHideCountDownTimer extends CountDownTimer {

    final AMoneyList list;
    final TextView label;

    MoneyHideCountDownTimer(AMoneyList list, long millisInFuture, long countDownInterval, TextView label) {
      super(millisInFuture, countDownInterval);
      this.list = list;
      this.label = label;
    }

    @Override public void onTick(long millisUntilFinished) {

    }

    @Override public void onFinish() {
      ViewAnimations.animateHeight(list.commentHolder.iMoneyListCommentContainer, label.getHeight());
      ViewAnimations.crossFade(list.commentHolder.iMoneyListOpen, list.commentHolder.iMoneyListClose);
      // onFinish reads commentHolder before clearing it here, so the list must hold an item when
      // the timer ends. MoneyItemClickListener sets that item before opening a comment.
      list.commentHolder = null;
      App.instance.getBus().post(new BusHideProgress());
    }
  }
