package anda.travel.driver.module.amap.navi;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

/**
 * The route from one point to another. Route calculation and the map belong to the map SDK, which
 * is not part of this code: the screen shows the two points it was given.
 */
public class SingleRouteCalculateActivity extends BaseActivity {

    public static void start(Context context, LatLng start, LatLng end) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("START", start);
        intent.putExtra("END", end);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        LatLng start = getIntent().getParcelableExtra("START");
        LatLng end = getIntent().getParcelableExtra("END");
        ((TextView) findViewById(R.id.tv_start)).setText(getString(R.string.route_point, start.latitude, start.longitude));
        ((TextView) findViewById(R.id.tv_end)).setText(getString(R.string.route_point, end.latitude, end.longitude));
    }
}
