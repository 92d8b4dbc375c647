/*
 * Lists the support fragment's presenter fields for the presenter library: each call builds a new
 * one-entry list holding a descriptor for its presenter field.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class SupportPresenterBinder extends PresenterBinder<SupportFragment> {

    @Override
    public List<PresenterField<SupportFragment>> getPresenterFields() {
        List<PresenterField<SupportFragment>> list = new ArrayList<>(1);

        list.add(new SupportPresenterField(this));

        return list;
    }
}
