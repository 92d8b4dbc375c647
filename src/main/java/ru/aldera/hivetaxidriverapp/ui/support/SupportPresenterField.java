/*
 * Describes the support fragment's presenter field for the presenter library, creating a new
 * SupportPresenter on request and storing a given presenter in the fragment's field.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

public class SupportPresenterField extends PresenterField<SupportFragment> {
    final SupportPresenterBinder binder;

    @Override
    public void bind(SupportFragment supportFragment, MvpPresenter presenter) {
        this.bindPresenter(supportFragment,presenter);
    }

    public SupportPresenterField(SupportPresenterBinder binder) {
        // Declared as a local presenter with no tag. The cast in bindPresenter throws
        // ClassCastException for a presenter of any other class.
        super("mPresenterMaps", PresenterType.LOCAL, null, SupportPresenter.class);
        this.binder = binder;
    }

    public void bindPresenter(SupportFragment supportFragment, MvpPresenter supportPresenter) {
        supportFragment.presenter = (SupportPresenter) supportPresenter;
    }

    public MvpPresenter<?> createPresenter(SupportFragment supportFragment) {
        return new SupportPresenter();
    }

    @Override
    public MvpPresenter<?> providePresenter(SupportFragment supportFragment) {
        return this.createPresenter(supportFragment);
    }
}
