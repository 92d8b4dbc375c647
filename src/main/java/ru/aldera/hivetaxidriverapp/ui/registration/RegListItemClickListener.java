/*
 * When a row in the registration option list is tapped, stores that row's IdValue in the
 * registration data for the current mode, hides the keyboard and moves to the next step. Mode 1
 * (brand) goes to step 2, mode 2 (model) to step 3, mode 3 (color) to step 5 and mode 4 (body) to
 * step 6.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import ru.aldera.hivetaxidriverapp.ui.registration.c.IdValue;

class RegListItemClickListener implements AdapterView.OnItemClickListener {
    final FRegListData owner;

    RegListItemClickListener(FRegListData owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // For any other mode the step stays -1 and nothing is stored, but showStep2 is still
        // called with -1.
        int step = -1;
        // The item comes from the row view's tag, not from the adapter position.
        IdValue item = (IdValue) view.getTag();
        switch (owner.mode) {
            case 1:
                owner.regData.brand = item;
                step = 2;
                break;
            case 2:
                owner.regData.model = item;
                step = 3;
                break;
            case 3:
                owner.regData.color = item;
                step = 5;
                break;
            case 4:
                owner.regData.bodyType = item;
                step = 6;
                break;
        }

        InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        ((ActivityRegistration) owner.getActivity()).showStep2(step,false);
    }
}
