/*
 * Forwards a debounced tap to closePlan on the held FEditPlanActiv; the binding reference is
 * stored but never read inside this listener.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class EditPlanCloseListener extends DebouncingOnClickListener {
    final FEditPlanActiv_ViewBinding binding;
    final FEditPlanActiv activity;

    EditPlanCloseListener(FEditPlanActiv_ViewBinding binding, FEditPlanActiv FEditPlanActiv) {
        this.binding = binding;
        this.activity = FEditPlanActiv;
    }

    @Override
    public void doClick(View p0) {
        activity.closePlan();
    }
}
