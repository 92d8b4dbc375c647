package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

class FMoneyListCallbacks implements MoneyListCallback {
    final FMoneyList list;

    FMoneyListCallbacks(FMoneyList list) {
      this.list = list;
    }

    @Override public void selectTab(int period) {
      // update tab selection and clear model
      list.tabIndex = period;
      // The adapter's tab mirrors tabIndex. Its payments are cleared so the old period's rows are
      // not shown under the new tab.
      list.adapter.selectedTab = list.tabIndex;
      list.adapter.clearPayments();
      list.updateTabs();
    }

    @Override
    public void addBalance() {
      // The money screen (item menu layer, over the top layer) closes first, as Back does, so the
      // payment methods are in front.
      list.getWorkActivity().removeFragment((BaseMvpFragment) list.getParentFragment());
      list.getActivity().findViewById(R.id.item_menu_container).setVisibility(View.GONE);
      list.getWorkActivity().openPayments();
    }

    @Override
    public void transferBalance() {
      list.getWorkActivity().showTransferStepOne(0, -1);
    }
  }
