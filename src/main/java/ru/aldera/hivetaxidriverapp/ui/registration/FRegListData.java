/*
 * Shows a searchable list of vehicle options during registration, loaded from the server according
 * to a mode set at creation. The modes are 1 for brands, 2 for models of the chosen brand, 3 for
 * colors and 4 for body types. onCreate reads the mode and the activity's regNumberInfo, and
 * onActivityCreated sends the request with the callback made in onCreateView. setupList then fills
 * the list and hooks up item clicks and filtering, and it needs items to be set first.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.uztaxi.driver.R;

import retrofit.Callback;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.a.CountryListAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.c.IdValue;
import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;

public class FRegListData extends RegistrationFragment {
  static final String TAG = FRegListData.class.getName();

  @BindView(R.id.reg_list_search) ListView regListSearch;
  @BindView(R.id.reg_edit_filter) EditText regEditFilter;

  int mode; /* 1 - brands / 2 - models / 3 - colors / 4 - body_types*/
  List<IdValue> items;
  CountryListAdapter adapter = null;
  RegData regData;
  private Callback<OptionListResponse> callback;

  public static FRegListData newInstance(int sort) {
    FRegListData fRegList = new FRegListData();
    Bundle args = new Bundle();
    args.putInt("mode", sort);
    fRegList.setArguments(args);
    return fRegList;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityRegistration activity = (ActivityRegistration) getActivity();
    // Without arguments or a host activity, mode stays 0 and onActivityCreated requests nothing.
    if ((getArguments() == null) || (activity == null)) return;

    mode = getArguments().getInt("mode");
    regData = activity.state.regNumberInfo;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.f_reg_list_data, container, false);
    ButterKnife.bind(this, rootView);
    // The callback is created here, before onActivityCreated passes it to the request.
    callback = new RegListCallback(this);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    cancelRegistration();
    HRApi api = ServiceLocator.getHrApi();
    // No request is sent when the locator returns no API.
    if (api == null) return;

    switch (mode) {
      case 1: api.initBrands(callback); break;
      // Needs regData with a brand already picked, because the brand id selects which models to
      // load.
      case 2: api.initModels(regData.brand.id, callback); break;
      case 3: api.initColors(callback); break;
      case 4: api.initBodyTypes(callback); break;
    }
  }

  //region Support methods
  final void setupList() {
    // items must be filled before this runs. The adapter shows them with the stock single-line
    // list layout.
    adapter = new CountryListAdapter(getActivity(), android.R.layout.simple_list_item_1, items);
    regListSearch.setAdapter(adapter);
    regListSearch.setOnItemClickListener(new RegListItemClickListener(this));
    // The left padding is in pixels.
    regEditFilter.setPadding(20, 0, 0 ,0);
    regEditFilter.addTextChangedListener(new RegListTextWatcher(this));
  }
  //endregion


  @Override
  public void onDestroyView() {
    ActivityRegistration activity = (ActivityRegistration) getActivity();
    // Puts the wizard's toolbar title back when the list closes.
    if (activity != null) activity.setToolbarTitle(getString(R.string.login_mod_reg));
    super.onDestroyView();
  }
}
