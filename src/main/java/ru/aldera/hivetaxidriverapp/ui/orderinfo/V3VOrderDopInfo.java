/*
 * A FrameLayout that inflates its own child layout once after XML inflation and shows a free-ride
 * address's extra details: the order options one per line, the entrance note and the address
 * label. onFinishInflate must have run before bindData, because that is where ButterKnife fills
 * the view fields; bindData does nothing unless the free-ride flag is set.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;

public class V3VOrderDopInfo extends FrameLayout {

    /**
     * Guards against inflating and adding the child a second time if onFinishInflate runs again.
     */
    private boolean inflated;

    @BindView(R.id.io_options)
    LinearLayout ioOptions;
    @BindView(R.id.io_dop_text)
    TextView ioDopText;
    @BindView(R.id.io_comment)
    LinearLayout ioComment;
    @BindView(R.id.io_comment_text)
    TextView ioCommentText;
    @BindView(R.id.cont_io_addr_comment)
    LinearLayout contIoAddrComment;
    @BindView(R.id.io_addr_comment)
    TextView ioAddrComment;

    public V3VOrderDopInfo(Context context) {
        super(context);

    }

    public V3VOrderDopInfo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public V3VOrderDopInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview nothing is inflated and the bound fields stay null.
        if (inflated || isInEditMode()) return;
        inflated = true;
        View child = LayoutInflater.from(getContext()).inflate(R.layout.o_i_cont_dop_info, this, false);
        ButterKnife.bind(this, child);
        // Index 0 places the inflated content before any children declared in XML.
        addView(child, 0);
    }


    public void bindData(RouteAddress address, List<NamedValue> options, boolean fr_free_ride) {
        // When the flag is false all rows keep their previous state, including text from an
        // earlier bind.
        if (!fr_free_ride) return;
        if (address != null && options != null && options.size() != 0) {
            StringBuilder builder = new StringBuilder();
            ioOptions.setVisibility(View.VISIBLE);
            for (NamedValue name : options) {
                builder.append(name.name).append("\n");
            }
            // Drops the trailing newline; the loop ran at least once, so the length is at least 1.
            // Options A and B build "A\nB\n", which becomes "A\nB".
            builder.setLength(builder.length() - 1);
            ioDopText.setText(builder.toString().trim());
        } else {
            ioOptions.setVisibility(View.GONE);
            ioDopText.setText("");
        }

        // A null address has hidden the options above but leaves both comment rows as they were.
        if (address == null) return;

        String addrComment = address.getEntranceInfo();
        // Null or empty strings hide their row instead of showing blank text; the label below
        // follows the same rule.
        if (addrComment != null && !addrComment.isEmpty()) {
            contIoAddrComment.setVisibility(View.VISIBLE);
            ioAddrComment.setText(addrComment.trim());
        } else contIoAddrComment.setVisibility(View.GONE);

        String phoneComment = address.label;
        if (phoneComment != null && !phoneComment.isEmpty()) {
            ioComment.setVisibility(View.VISIBLE);
            ioCommentText.setText(phoneComment);
        } else ioComment.setVisibility(View.GONE);
    }
}
