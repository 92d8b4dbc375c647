/*
 * Debounced click handler that calls FPayQiwiSelectPhone.onShowTutorial whichever view was tapped.
 * The base class filters out fast double taps before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TutorialClickListener extends DebouncingOnClickListener {
    final FPayQiwiSelectPhone_ViewBinding binding;
    final FPayQiwiSelectPhone phone;

    TutorialClickListener(FPayQiwiSelectPhone_ViewBinding binding, FPayQiwiSelectPhone phone) {
        this.binding = binding;
        this.phone = phone;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View p0) {
        this.phone.onShowTutorial();
    }
}
