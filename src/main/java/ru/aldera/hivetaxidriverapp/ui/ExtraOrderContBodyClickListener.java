/*
 * Forwards a click to FExtraOrderOfferPopup.onContBody() through ButterKnife's debouncing, so a
 * quick double tap triggers the handler only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraOrderContBodyClickListener extends DebouncingOnClickListener
{
    final FExtraOrderOfferPopup_ViewBinding binding;
    final FExtraOrderOfferPopup popup;

    ExtraOrderContBodyClickListener(FExtraOrderOfferPopup_ViewBinding binding, FExtraOrderOfferPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public void doClick(View view)
    {
        popup.onContBody();
    }

}
