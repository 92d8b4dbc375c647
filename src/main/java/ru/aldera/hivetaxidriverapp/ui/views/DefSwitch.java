/*
 * Draws a two-state switch from a layout of three images. initView inflates and binds them and
 * then forces the off state. setState chooses which knob is visible and swaps the track image.
 * Each background setter re-applies the current state, so a newly set image shows at once.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.uztaxi.driver.R;

/**
 * An on/off switch drawn from three images: the track, and the knob for off and for on. Only the
 * knob of the current state is visible; a disabled switch is drawn faded.
 */
public class DefSwitch extends FrameLayout {

    ImageView switcherBackground;
    ImageView switcherForegroundOff;
    ImageView switcherForegroundOn;

    public boolean state;

    /**
     * These are drawable ids, where 0 means none was set; setState then leaves the track image
     * from the layout in place.
     */
    private int checkedBackground;
    private int uncheckedBackground;

    public DefSwitch(Context context) {
        super(context);
        initView();
    }

    public DefSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.v_def_switch, this);
        ButterKnife.bind(this);
        // This runs after the bind so the knob views exist; both backgrounds are still 0 here, so
        // only the knobs change.
        setState(false);
    }

    public void setState(boolean state) {
        this.state = state;
        // INVISIBLE rather than GONE keeps each knob's space in the frame, so toggling does not
        // shift the layout.
        switcherForegroundOn.setVisibility(state ? VISIBLE : INVISIBLE);
        switcherForegroundOff.setVisibility(state ? INVISIBLE : VISIBLE);
        int background = state ? checkedBackground : uncheckedBackground;
        if (background != 0) {
            switcherBackground.setImageResource(background);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The fade is set for both directions, so re-enabling the switch restores full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setCheckedBackground(int drawableId) {
        checkedBackground = drawableId;
        setState(state);
    }

    public void setUncheckedBackground(int drawableId) {
        uncheckedBackground = drawableId;
        setState(state);
    }
}
