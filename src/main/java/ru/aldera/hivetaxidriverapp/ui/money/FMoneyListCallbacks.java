package ru.aldera.hivetaxidriverapp.ui.money;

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
      list.getWorkActivity().openPayments();
    }

    @Override
    public void transferBalance() {
      list.getWorkActivity().showTransferStepOne(0, -1);
    }
  }
