/*
 * A reusable line view that inflates v_detail_line into itself from every constructor. It shows a
 * header, an optional detail and a cost formatted as currency.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class VDetailLine extends FrameLayout {
    @BindView(R.id.detail_line_header)
    TextView detailLineHeader;
    @BindView(R.id.detail_line_detail)
    TextView detailLineDetail;
    @BindView(R.id.detail_line_cost)
    TextView detailLineCost;

    public VDetailLine(Context context) {
        super(context);
        inflateAndBind();
    }

    public VDetailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind();
    }

    public VDetailLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
    }

    private void inflateAndBind() {
        inflate(getContext(), R.layout.v_detail_line, this);
        // bind(this) needs the children that inflate has just added, so the order of these two
        // steps matters.
        ButterKnife.bind(this);
    }

    public void setLine(final String header, final String detail, final float cost) {
        detailLineHeader.setText(header);
        // A null or empty detail hides that part with GONE, and any other text shows it again, so
        // one view can be reused for different lines.
        if (detail == null || detail.length() == 0) detailLineDetail.setVisibility(GONE);
        else {
            detailLineDetail.setVisibility(VISIBLE);
            detailLineDetail.setText(detail);
        }
        // The float is widened to double for BigDecimal.valueOf, so 0.1f arrives as
        // 0.10000000149011612 before roundToCents.
        detailLineCost.setText(FormatUtils.formatCurrencyAmount(getContext(), "",
                FormatUtils.roundToCents(BigDecimal.valueOf(cost))));
    }
}
