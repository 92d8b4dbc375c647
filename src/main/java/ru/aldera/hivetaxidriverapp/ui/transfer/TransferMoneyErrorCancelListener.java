/*
 * Debounced click handler that forwards a tap to TransferMoneyErrorBalanse.onCancel. It keeps the
 * binding passed in together with the target, and doClick ignores which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferMoneyErrorCancelListener extends DebouncingOnClickListener {
    final TransferMoneyErrorBalanse_ViewBinding binding;
    final TransferMoneyErrorBalanse target;

    TransferMoneyErrorCancelListener(TransferMoneyErrorBalanse_ViewBinding binding, TransferMoneyErrorBalanse target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onCancel();
    }
}
