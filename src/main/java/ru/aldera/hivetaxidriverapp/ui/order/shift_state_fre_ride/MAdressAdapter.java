/*
 * RecyclerView adapter that shows address search results as rows. Each row has the address text
 * (with its alias on a line above when present), an optional city line, and the first part
 * matching the current search text colored. The search text is fetched from the
 * AddressSelectCallback on every bind, and a tap on a row's container goes to an
 * AddressClickListener holding this adapter and that row's address.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class MAdressAdapter extends RecyclerView.Adapter<MAdressAdapter.AdressViewHolder> {
    /**
     * Held by reference as given, so the caller's changes to the list show after a notify call.
     */
    private final ArrayList<WS_Address> addresses;
    AddressSelectCallback presenter;

    public MAdressAdapter(ArrayList<WS_Address> addresses, AddressSelectCallback presenter) {
        this.addresses = addresses;
        this.presenter = presenter;
    }

    @Override
    public AdressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createAdressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AdressViewHolder holder, int position) {
        this.bindAddress(holder, position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public AdressViewHolder createAdressViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adress_adapter_item, parent, false);
        return new AdressViewHolder(itemView);
    }

    public void bindAddress(AdressViewHolder holder, int position) {
        final WS_Address adress = addresses.get(position);
        String adresSearsh;
        adresSearsh = adress.getStringAdressSearsh();
        String adresSity = adress.getCitySettlementString();
        // The alias goes on its own line; the newline becomes <br> before the text is set as HTML.
        if(adress.getAlias() != null){
            adresSearsh = adress.getAlias()+"\n"+adresSearsh;
        }

        // Both branches set visibility because holders are recycled: a row without a city must
        // hide a city view that an earlier row showed.
        if (adresSity != null) {
            holder.sity.setVisibility(View.VISIBLE);
            holder.sity.setText(adresSity);
        } else {
            holder.sity.setVisibility(View.GONE);
        }
        // Read on each bind, so rows rebound after the query changes get the new highlight.
        String searchText = presenter.getAddressText();

        if(searchText != null) {
            // Matching ignores case: both strings are lowercased, and the found index is then used
            // on the original text so its letters keep their case.
            String adresInsertAfter = adresSearsh.toLowerCase();
            searchText = searchText.toLowerCase();

            // Find the bounds of the match, then wrap it in a colored font tag
            // indexOf finds only the first occurrence, so only the first match is colored.
            int markStart = adresInsertAfter.indexOf(searchText);
            int markEnd = markStart + searchText.length() + 1;
            if (markStart != -1 && markEnd != -1) {
                // markStart is the match start and markEnd - 1 is the match end. For "Main St"
                // and "ma", markStart is 0 and markEnd is 3, which gives "Ma" + "in St".
                String startAdres = adresSearsh.substring(0, markStart);
                String insertAdres = adresSearsh.substring(markStart, markEnd-1);
                String nextAdres = adresSearsh.substring(markEnd - 1);
                // The matched letters are wrapped in a font tag with the highlight color, between
                // the unchanged text before and after them.
                adresSearsh = startAdres + "<font color=\"#009baf\">" + insertAdres + "</font>" + nextAdres;
            }
        }

        // A new listener is set on every bind so a recycled row points at its current address.
        holder.contAdressValue.setOnClickListener(new AddressClickListener(this, adress));

        // Newlines are turned into <br> because line breaks in HTML text are not kept as breaks.
        holder.adressValue.setText(ViewUtils.fromHtml(adresSearsh.replace("\n", "<br>")));
    }

    public static class AdressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adress_value)
        TextView adressValue;
        @BindView(R.id.sity)
        TextView sity;
        @BindView(R.id.cont_adress_value)
        LinearLayout contAdressValue;

        public AdressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
