/*
 * Debounced click handler that TransferMoneyStepTwo_ViewBinding attaches to the continue button.
 * Each accepted tap calls TransferMoneyStepTwo.onClickContinue, and the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferMoneyStepTwoContinueListener extends DebouncingOnClickListener {
    final TransferMoneyStepTwo_ViewBinding binding;
    final TransferMoneyStepTwo target;

    TransferMoneyStepTwoContinueListener(TransferMoneyStepTwo_ViewBinding binding, TransferMoneyStepTwo target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickContinue();
    }
}
