/*
 * Binds one row of a draggable address list: either the add-address placeholder, which shows only
 * a plus view, or a real address whose first row is styled as a plain header without drag or
 * delete controls. The row's controls report user actions by posting bus events through the small
 * listener classes, so the holder keeps no list state of its own. Default height and padding are
 * read once at construction so later binds can restore them.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.OrderAddressItem;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class AddressItemViewHolder extends AbstractDraggableItemViewHolder {

    public TextView titleText;

    private View contentView;
    private View plusAddressView;
    private View iconView;
    private View deleteIconView;

    /**
     * Snapshotted from the inflated layout before any bind changes the view: position 0 restores
     * this height, other positions restore these paddings, so a recycled holder never keeps the
     * other row style.
     */
    private final int defaultHeight;
    private final int defaultPaddingLeft;
    private final int defaultPaddingTop;
    private final int defaultPaddingRight;
    private final int defaultPaddingBottom;

    public AddressItemViewHolder(View view) {
        super(view);

        titleText = view.findViewById(R.id.i_aa_text);
        contentView = view.findViewById(R.id.i_cont);
        plusAddressView = view.findViewById(R.id.aa_plus_adr);
        iconView = view.findViewById(R.id.i_aa_icon);

        deleteIconView = view.findViewById(R.id.i_aa_icon_delete);

        defaultHeight = contentView.getLayoutParams().height;
        defaultPaddingLeft = contentView.getPaddingLeft();
        defaultPaddingTop = contentView.getPaddingTop();
        defaultPaddingRight = contentView.getPaddingRight();
        defaultPaddingBottom = contentView.getPaddingBottom();
    }

    /**
     * Outside the placeholder case, every bind sets visibility, colours, padding, size, margins
     * and listeners, because the same holder may be reused for a different position.
     */
    public void bind(OrderAddressItem item, int position) {
        // -1000 marks the "add address" placeholder item
        if (item.id == -1000) {
            contentView.setVisibility(View.GONE);
            plusAddressView.setVisibility(View.VISIBLE);
            plusAddressView.setOnClickListener(new MapAddEditClickListener(AddressItemViewHolder.this));
            return;
        } else {
            // Undoes a placeholder bind in case this holder last showed the plus view.
            contentView.setVisibility(View.VISIBLE);
            plusAddressView.setVisibility(View.GONE);
        }

        titleText.setText(item.title);
        // Row 0 cannot be dragged or deleted, so both icons are hidden there.
        iconView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        deleteIconView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Theme mode 0 selects the day background; any other value selects the night one.
        int bgColor = ServiceLocator.getFileStore().getThemeMode() == 0 ? R.color.bg_main : R.color.night_bg_main;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();

        contentView.setBackgroundResource(position == 0 ? bgColor : R.drawable.aaa_bg_item_adr);

        int color = R.color.text_main;

        // Position 0 gets 8dp left and bottom padding, the layout's own height and only a bottom
        // margin; the params object is the view's own and is changed in place.
        if (position == 0) {
            color = ServiceLocator.getFileStore().getThemeMode() != 0 ? R.color.night_text_main : color;

            titleText.setTextColor(ViewUtils.getColor(color));
            contentView.setPadding(FormatUtils.dpToPx(8), 0, 0, FormatUtils.dpToPx(8));
            params.height = defaultHeight;
            params.setMargins(0, 0, 0, FormatUtils.dpToPx(8));
        } else {
            // Non-first rows use text_main whatever the theme mode, with the stored padding, a
            // fixed 56dp height and 16dp left, 8dp right margins.
            titleText.setTextColor(ViewUtils.getColor(R.color.text_main));
            contentView.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            params.height = FormatUtils.dpToPx(56);
            params.setMargins(FormatUtils.dpToPx(16), 0, FormatUtils.dpToPx(8), FormatUtils.dpToPx(8));
        }

        // Fresh listeners are created on each bind; the delete listener keeps the position passed
        // to this call.
        deleteIconView.setOnClickListener(new RemoveItemClickListener(AddressItemViewHolder.this, position));
        iconView.setOnTouchListener(new DragTouchListener(AddressItemViewHolder.this));
    }
}
