package ru.aldera.hivetaxidriverapp.ui;

/**
 * Base of the work-screen fragments that need their host: the ActivityWork they run in.
 */
public abstract class BaseFragment extends BaseButterFragment {

    public ActivityWork getHostActivity() {
        return getWorkActivity();
    }

    @Override
    public BaseFragment withViewId(int value) {
        super.withViewId(value);
        return this;
    }
}
