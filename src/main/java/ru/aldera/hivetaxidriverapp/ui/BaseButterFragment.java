/*
 * Base fragment that inflates its layout from the "viewId" argument, binds views with ButterKnife
 * and registers itself on the app bus while its view exists. Callers chain the with* methods on a
 * new instance to fill the arguments Bundle before the fragment is shown, and withViewId must be
 * one of them. onDestroyView undoes the setup: it posts a hide-progress event, unregisters from
 * the bus and releases the view bindings.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

public abstract class BaseButterFragment extends BaseMvpFragment
{
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // This needs withViewId to have been called first. With no arguments, getArguments() is
        // null and this line throws; with a missing key, getInt returns its default of 0 as the
        // layout id.
        View view = inflater.inflate(getArguments().getInt("viewId"), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView()
    {
        App.instance.getBus().post(new BusHideProgress());
        // This pairs with the register in onActivityCreated. unbind comes after it, so handlers
        // stop before the bound views are released.
        App.instance.getBus().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    public BaseButterFragment withStringList(String key, ArrayList<String> value)
    {
        // Each with* method reuses the existing Bundle or creates one, then sets it back, so calls
        // can be chained and keys added earlier are kept.
        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        args.putStringArrayList(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withLong(String key, long value)
    {
        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        args.putLong(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withInt(String key, int value)
    {
        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        args.putInt(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withString(String key, String value)
    {
        // A null value returns without touching the Bundle, so an earlier value under the same key
        // stays in place rather than being cleared.
        if (value == null)
            return this;

        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        args.putString(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withSerializable(String key, Serializable value)
    {
        if (value == null)
            return this;

        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        args.putSerializable(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withBoolean(String key, Boolean value)
    {
        if (value == null)
            return this;

        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        // The Boolean is unboxed here, and the null check above keeps that from throwing a
        // NullPointerException.
        args.putBoolean(key, value);
        setArguments(args);
        return this;
    }

    public BaseButterFragment withViewId(int value)
    {
        return withInt("viewId", value);
    }

    public void postBackPressed()
    {
        App.instance.getBus().post(new BusOnBackPressed());
    }

}
