package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.aldera.hivetaxidriverapp.ui.support.SupportFragment;
import ru.aldera.hivetaxidriverapp.ui.support.SupportPresenter;
import ru.aldera.hivetaxidriverapp.ui.support.SupportPresenterBinder;
import ru.aldera.hivetaxidriverapp.ui.support.SupportViewStateProvider;

/**
 * The registry Moxy's annotation processor generates: it joins the app's one Moxy screen
 * (SupportFragment) to its hand-written presenter binder and view state. Moxy asks it for the
 * binders of a view, the view state of a presenter and a shared strategy instance (null lets Moxy
 * make one).
 */
public final class MoxyReflector {
    private static final Map<Class<?>, Object> VIEW_STATE_PROVIDERS = new HashMap<>();
    private static final Map<Class<?>, List<Object>> PRESENTER_BINDERS = new HashMap<>();

    static {
        VIEW_STATE_PROVIDERS.put(SupportPresenter.class, new SupportViewStateProvider());
        PRESENTER_BINDERS.put(SupportFragment.class, Arrays.<Object>asList(new SupportPresenterBinder()));
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = (ViewStateProvider) VIEW_STATE_PROVIDERS.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        // null lets Moxy go on to the superclass.
        return PRESENTER_BINDERS.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return null;
    }
}
