/*
 * Debounced click handler that forwards a tap to TransferMoneyStepOne.onClickContinue. It keeps
 * the binding passed in together with the target, and doClick ignores which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferMoneyStepOneContinueListener extends DebouncingOnClickListener {
    final TransferMoneyStepOne_ViewBinding binding;
    final TransferMoneyStepOne target;

    TransferMoneyStepOneContinueListener(TransferMoneyStepOne_ViewBinding binding, TransferMoneyStepOne target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickContinue();
    }
}
