/*
 * Shows a dialog of extra trip actions for one trip order: call the passenger, file a complaint,
 * cancel, or navigate. newInstance stores the order in the arguments bundle; onCreateDialog
 * inflates and binds the views; onActivityCreated injects the user repository, reads the order
 * back and picks a navigation target from its sub-status. Each tap is routed through
 * onViewClicked, which acts and then dismisses.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.utils.PhoneUtil;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

public class TripDetailMoreFragment extends DialogFragment {

    public static final String TAG = "TripDetailMoreFragment";
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_complaints)
    TextView mTvComplaints;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    Unbinder unbinder;
    @Inject
    UserRepository userRepository;
    private TripListDetailEntity tripDetail;
    private LatLng targetLatLng;

    /**
     * The key "TRIP_ORDER_DETAIL" must match the one read in onActivityCreated.
     */
    public static TripDetailMoreFragment newInstance(TripListDetailEntity order) {
        Bundle args = new Bundle();
        args.putParcelable("TRIP_ORDER_DETAIL", order);
        TripDetailMoreFragment fragment = new TripDetailMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are bound here, so the fields are set before any click arrives and are cleared by
        // unbind in onDestroyView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_trip_detail_more, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Runs after onCreateDialog, so userRepository and tripDetail are null until this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Application.getAppComponent().inject(this);
        tripDetail = getArguments().getParcelable("TRIP_ORDER_DETAIL");

        // Example: sub-status 20100 is at most 20300, so the target is the origin; 20400 or 30100
        // selects the destination; any other value, such as 30200, leaves targetLatLng null, and
        // navigation then shows a toast instead of starting.
        if (tripDetail != null && tripDetail.getSubStatus() <= 20300) {
            targetLatLng = new LatLng(Double.valueOf(tripDetail.getOriginLat()), Double.valueOf(tripDetail.getOriginLng()));
        } else if (tripDetail != null && (tripDetail.getSubStatus() == 20400 || tripDetail.getSubStatus() == 30100)) {
            targetLatLng = new LatLng(Double.valueOf(tripDetail.getDestLat()), Double.valueOf(tripDetail.getDestLng()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * All four cases break out of the switch and reach dismiss, so the dialog closes after every
     * tap, including the cancel item, which runs no action of its own.
     */
    @OnClick({R.id.tv_phone, R.id.tv_complaints, R.id.tv_cancel, R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                PhoneUtil.call(getActivity(), tripDetail.getPassenger().getMobile());
                break;
            case R.id.tv_complaints:
                OrderComplainActivity.start(getActivity(), tripDetail.getUuid());
                break;
            case R.id.tv_cancel:
                break;
            case R.id.tv_navigation:
                startNavigation();
                break;
        }
        dismiss();
    }

    /**
     * The current position is checked first, then the target; a missing value shows a short toast
     * and returns without opening the route screen.
     */
    public void startNavigation() {
        LatLng currentLatLng = userRepository.getLatLng();
        if (currentLatLng == null) {
            Toast.makeText(getActivity(), "未获取到您当前的坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        if (targetLatLng == null) {
            Toast.makeText(getActivity(), "未获取到导航目的地坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        SingleRouteCalculateActivity.start(getActivity(), currentLatLng, targetLatLng);
    }
}
