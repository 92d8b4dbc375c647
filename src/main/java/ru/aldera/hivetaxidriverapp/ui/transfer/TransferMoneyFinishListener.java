/*
 * Debounced click handler that forwards a tap to TransferMoneyFinish.onFinishClicked. It keeps the
 * binding passed in together with the target, and the clicked view itself is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferMoneyFinishListener extends DebouncingOnClickListener {
    final TransferMoneyFinish_ViewBinding binding;
    final TransferMoneyFinish target;

    TransferMoneyFinishListener(TransferMoneyFinish_ViewBinding binding, TransferMoneyFinish target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onFinishClicked();
    }
}
