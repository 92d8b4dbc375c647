package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A view-less fragment that keeps the push list's data across configuration changes.
 */
public class DataProviderFragment extends Fragment {
    private PushDataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public PushDataSource getDataSource() {
        if (dataSource == null) {
            dataSource = new PushDataSource();
        }
        return dataSource;
    }
}
