/*
 * Binds one route-address row in a drag-sortable list and styles the first row differently from
 * the rows after it. The constructor caches the child views and the container's XML height and
 * padding, so bind can restore them when a holder is recycled to another position. bind either
 * shows only the add button or shows the address text with drag and delete controls. Those
 * controls get new listeners on every bind, and the listeners post bus events.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class AddressViewHolder extends AbstractDraggableItemViewHolder {

    private View addButton;
    private View container;
    private View dragHandle;
    private View deleteIcon;
    private int defaultHeight;
    private int[] defaultPadding;

    public TextView addressText;
    public AddressViewHolder(View itemView) {
        super(itemView);
        addressText = (TextView) itemView.findViewById(R.id.i_aa_text);
        container = itemView.findViewById(R.id.i_cont);
        addButton = itemView.findViewById(R.id.aa_plus_adr);
        dragHandle = itemView.findViewById(R.id.i_aa_icon);
        deleteIcon = itemView.findViewById(R.id.i_aa_icon_delete);
        // Read once from the inflated layout. Row 0 restores this height, because other rows
        // overwrite the shared params object with 56dp.
        defaultHeight = container.getLayoutParams().height;
        defaultPadding = new int[]{container.getPaddingLeft(), container.getPaddingTop(),
                container.getPaddingRight(), container.getPaddingBottom()};
    }

    public void bind(WS_Address item, int position) {
        // the placeholder item shows only the "add address" button
        if (item.idEdit == -1000) {
            container.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new AddAddressClickListener(this));
            return;
        }

        container.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);


        // set text
        String formattedText = item.getStringAdressSearsh();
        // A non-null formatted string replaces the composed search string.
        if (item.formatted != null) {
            formattedText = item.formatted;
        }

        addressText.setText(formattedText);

        // Row 0 can be neither dragged nor deleted. Every later row shows both controls.
        dragHandle.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        deleteIcon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Theme mode 0 selects the light palette, and any other value selects the night palette.
        int bgColor = ServiceLocator.getFileStore().getThemeMode() == 0 ? R.color.bg_main : R.color.night_bg_main;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();



        container.setBackgroundResource(position == 0 ? bgColor : R.drawable.aaa_bg_item_adr);

        int textColor = R.color.text_main;
        // Both branches set height, margins and padding explicitly. A recycled holder would
        // otherwise keep the layout of its previous position.
        if (position != 0) {
            addressText.setTextColor(ViewUtils.getColor(textColor));
            params.height = FormatUtils.dpToPx(56);
            params.setMargins(FormatUtils.dpToPx(16), 0, FormatUtils.dpToPx(8), FormatUtils.dpToPx(8));
            container.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        } else {
            textColor = ServiceLocator.getFileStore().getThemeMode() == 0 ? R.color.text_main : R.color.night_text_main;
            addressText.setTextColor(ViewUtils.getColor(textColor));

            int padding = FormatUtils.dpToPx(8);
            container.setPadding(padding, 0, 0, padding);
            params.height = defaultHeight;
            params.setMargins(0, 0, 0, FormatUtils.dpToPx(8));
        }
        // Setting the params again makes the view lay out with the changed height and margins.
        container.setLayoutParams(params);

        // The remove listener keeps the position given to this bind call, and the remove event
        // carries that value.
        deleteIcon.setOnClickListener(new RemoveItemClickListener(this, position));
        dragHandle.setOnTouchListener(new DragTouchListener(this));
    }

}
