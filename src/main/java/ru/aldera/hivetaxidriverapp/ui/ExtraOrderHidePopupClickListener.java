/*
 * Debounced listener that calls hidePopup() on the extra-order offer popup. The ButterKnife base
 * ignores repeated taps until it is re-enabled on the main thread.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraOrderHidePopupClickListener extends DebouncingOnClickListener
{
    final FExtraOrderOfferPopup_ViewBinding binding;
    final FExtraOrderOfferPopup popup;

    ExtraOrderHidePopupClickListener(FExtraOrderOfferPopup_ViewBinding binding, FExtraOrderOfferPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public void doClick(View view)
    {
        popup.hidePopup();
    }

}
