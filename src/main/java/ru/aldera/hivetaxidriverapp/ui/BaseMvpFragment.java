/*
 * Base for the app's MVP fragments, giving them shared helpers: logging, typed access to the host
 * activity, toasts and bus posts, unit and distance suffix text, resource lookups that tolerate a
 * detached fragment, and dp-to-pixel conversion. It also tracks one ToolbarV1 and one ToolbarV2,
 * detaching the previous toolbar when a new one is set and detaching both in onDestroyView.
 * handleActivityResult and consumesBackPress are overridable hooks whose defaults do nothing and
 * return false.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

public abstract class BaseMvpFragment extends MvpAppCompatFragment
{
    private ToolbarV2 toolbarV2;
    protected ToolbarV1 toolbarV1;

    public void logError(String message)
    {
        // Logs under the tag "base_log" with the simple class name: for a.b.FHome, the split gives
        // [a, b, FHome] and only FHome is used.
        String[] parts = getClass().getName().split("\\.");
        Log.e("base_log", parts[parts.length - 1] + ": " + message);
    }

    public ActivityWork getWorkActivity()
    {
        // Returns null when the fragment is detached or when the host is a different activity
        // type, so callers must check the result before using it.
        return getActivity() == null ? null : getActivity() instanceof ActivityWork ? (ActivityWork)getActivity() : null;
    }

    ActivityInitPin getInitPinActivity()
    {
        return getActivity() == null ? null : getActivity() instanceof ActivityInitPin ? (ActivityInitPin)getActivity() : null;
    }

    public void postShowToast(String message)
    {
        App.instance.getBus().post(new BusShowToast(message));
    }

    protected String getDistanceText()
    {
        return " " + getString(R.string.distance_string);
    }

    protected String getUnitText()
    {
        // Prefixes a space so the result can be appended after a number; a currency symbol of "$"
        // gives " $".
        return String.format(" %s", App.instance.settings.currencySymbol);
    }

    protected String getMinutesText()
    {
        return String.format(" %s", getString(R.string.min_string));
    }

    protected Drawable getIcon(int resId)
    {
        return getActivity() == null ? null : ContextCompat.getDrawable(getActivity(), resId);
    }

    public void showToast(String message)
    {
        // Uses the context from ServiceLocator rather than getActivity(), so the toast does not
        // depend on the fragment being attached.
        Toast.makeText(ServiceLocator.getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected int dpToPx(int dp)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    public int getColorCompat(int resId)
    {
        // Returns Color.BLACK when detached instead of throwing.
        return getActivity() == null ? Color.BLACK : ContextCompat.getColor(getActivity(), resId);
    }

    protected void setToolbarV1(ToolbarV1 toolbar, boolean setTitle, String title)
    {
        // The previous toolbar is detached first, so only one of each type stays attached.
        if (toolbarV1 != null)
            toolbarV1.detach();

        this.toolbarV1 = toolbar;
        toolbar.attach(setTitle, title);
    }

    public void setToolbarV2(ToolbarV2 toolbar, boolean setTitle, String title)
    {
        if (toolbarV2 != null)
            toolbarV2.detach();

        this.toolbarV2 = toolbar;
        toolbar.attach(setTitle, title);
    }

    @Override
    public void onDestroyView()
    {
        if (toolbarV1 != null)
            toolbarV1.detach();

        if (toolbarV2 != null)
            toolbarV2.detach();

        super.onDestroyView();
    }

    public void openYoutubeVideo(String videoId)
    {
        Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));

        try
        {
            startActivity(appIntent);
        }
        catch (ActivityNotFoundException ignored)
        {
            // no YouTube app installed, fall back to the browser
            startActivity(webIntent);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {}

    public boolean consumesBackPress()
    {
        return false;
    }

}
