/*
 * Bottom-sheet dialog that suggests place names for what the user types. When the view is created
 * it asks FhAmapLocationManager for the current position. The first successful fix stores the
 * coordinates and city code, then starts a search. Each text change rebuilds the list with the
 * typed text first and runs an asynchronous POI search near the stored position. The results of
 * that search are appended after the typed entry only while the searched text is still current.
 * Tapping an item passes it to the LocationChooseListener. onStart makes the sheet full height and
 * sets its peek height once the view is laid out.
 */
package com.syvilor.library.photoEdit.editview.location;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.map.utils.FhAmapLocationManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvilor.library.R;
import com.syvilor.library.photoEdit.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationEditorDialogFragment extends BottomSheetDialogFragment implements
        PoiSearch.OnPoiSearchListener {
    public static final String TAG = LocationEditorDialogFragment.class.getSimpleName();
    private EditText et_input_content;
    private InputMethodManager mInputMethodManager;
    /**
     * Shared with the adapter as its backing list: refresh clears it and loadLocation appends to
     * it.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    private RecyclerView recycler_view;
    /**
     * Null until the first successful location fix, so searches started earlier pass no position
     * or city.
     */
    private LatLonPoint location;
    private String city;
    private String content;
    private LocationListAdapter locationListAdapter;
    private LocationChooseListener locationChooseListener;
    // 低层次位置检索的查询
    private PoiSearch.Query query;
    // poi 指检索的兴趣点
    private PoiSearch poiSearch;
    // poi 的以及查询返回的结果集合
    private PoiResult poiResult;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        startLocation();
        et_input_content = view.findViewById(R.id.et_input_content);
        recycler_view = view.findViewById(R.id.recycler_view);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setHasFixedSize(true);
        locationListAdapter = new LocationListAdapter(getContext(), poiItemList);
        recycler_view.setAdapter(locationListAdapter);
        et_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // refresh must run first: it records content, which startSearch sends and later
                // compares against when results arrive.
                refresh();
                startSearch();
            }
        });
        locationListAdapter.setOnItemClickListener(item -> {
            if (locationChooseListener != null) {
                locationChooseListener.onDone(item);
            }
        });
    }

    private void startLocation() {
        FhAmapLocationManager.getInstance(getContext()).queryCurrentLocation(new FhAmapLocationManager.OnResultCallBack() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                // An error code of 0 marks a usable fix; anything else is ignored here.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0){
                    onLocationChanged(aMapLocation);
                }
            }

            @Override
            public void onSucceed(CoordinateModel coordinateModel) {

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Code 12 shows a toast asking the user to turn on location services in settings;
                // any other code shows the error message as given.
                if (errorCode == 12){
                    Toast.makeText(mContext,"请在设置中打开定位服务开关",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog bottomSheetDialog = getDialog();
        if (bottomSheetDialog != null) {
            View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Sets the sheet container to match its parent, so the sheet can open to full height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        final View view = getView();
        // Posted so it runs after layout, when getMeasuredHeight is known. The collapsed sheet
        // then shows the whole view except the last 100 dp, converted by DisplayUtil.dip2px.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            int peekHeight = view.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 100.0F);
            behavior.setPeekHeight(peekHeight);
            parent.setBackgroundColor(Color.WHITE);
        });
    }

    /**
     * Empty text leaves the list empty. Otherwise the first entry is a custom POI at the stored
     * position whose title is the typed text, with a snippet offering that text itself as the
     * location.
     */
    private void refresh() {
        content = et_input_content.getText().toString();
        poiItemList.clear();
        if (!TextUtils.isEmpty(content)) {
            PoiItem poiItem = new PoiItem("", location, content, "将\"" + content + "\"作为位置");
            poiItemList.add(poiItem);
        }
        locationListAdapter.notifyDataSetChanged();
    }

    private void startSearch() {
        String searched = content;
        FhAmapLocationManager.getInstance(getActivity()).startSearch(content, city, location, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only result code 1000 (success) loads the POIs, and only while the text searched
                // is still the current one: results of an older text come late and are dropped.
                if (i == 1000 && TextUtils.equals(searched, content)) {
                    ArrayList<PoiItem> poItems = poiResult.getPois();
                    loadLocation(poItems);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Appends after the entry refresh added, so the typed text always stays first in the list.
     */
    private void loadLocation(List<PoiItem> list) {
        poiItemList.addAll(list);
        locationListAdapter.setPoiItemList(poiItemList);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Loads POIs only for result code 1000 and only when the result's query equals the stored
        // query; the matching result is kept in poiResult.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();
                    loadLocation(poiItems);
                }
            }
        }
    }

    public void onLocationChanged(AMapLocation amapLocation) {
        // Runs only while city is empty. Once a fix with a non-empty city code is stored, later
        // fixes are ignored and the search area stays fixed.
        if (amapLocation != null && amapLocation.getErrorCode() == 0 && TextUtils.isEmpty(city)) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                location = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                city = amapLocation.getCityCode();
                refresh();
                startSearch();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Receives the chosen item from the adapter's click listener.
     */
    public interface LocationChooseListener {
        void onDone(String locationName);
    }

    public void setLocationChooseListener(LocationChooseListener locationChooseListener) {
        this.locationChooseListener = locationChooseListener;
    }
}
