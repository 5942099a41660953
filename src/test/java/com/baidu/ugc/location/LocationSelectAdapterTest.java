/*
 * Parses a POI response with LocationJsonParser and passes the list to LocationSelectAdapter. It
 * checks that the preselected place's row shows the selection mark and its address. It checks that
 * a place with an empty address hides both views, and that clicking a row hands that place to the
 * listener. A second test checks that a failed status gives null rather than an empty list.
 */
package com.baidu.ugc.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.ugc.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSelectAdapterTest {

    /**
     * Everything sits under poisByLocation. Status "0" and isnextpage true are read as success
     * with more pages. The second place has an empty address and no coordinates.
     */
    private static final String POIS = "{\"poisByLocation\":{\"status\":\"0\",\"data\":{\"isnextpage\":true,"
            + "\"poi_info\":[{\"name\":\"City Library\",\"addr\":\"1 Main St\",\"lng\":\"116.3\",\"lat\":\"39.9\"},"
            + "{\"name\":\"Park\",\"addr\":\"\"}]}}}";

    @Test
    public void parsedPlacesAreListedWithTheSelectionMarkedAndATapReportsThePlace() throws Exception {
        JSONObject response = new JSONObject(POIS);
        List<PoiInfo> places = LocationJsonParser.parsePoiList(response);
        assertTrue(LocationJsonParser.isPoiHasNextPage(response));
        assertEquals(2, places.size());

        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener hand back the place the click reported.
        final PoiInfo[] picked = new PoiInfo[1];
        PoiInfo selected = new PoiInfo();
        selected.setName("City Library");
        selected.setAddr("1 Main St");
        LocationSelectAdapter adapter = new LocationSelectAdapter(context, selected,
                new LocationSelectAdapter.LocationSelectListener() {
                    @Override
                    public void onLocationSelected(PoiInfo place) {
                        picked[0] = place;
                    }
                });
        adapter.setItems(places);
        FrameLayout parent = new FrameLayout(context);
        // A null convertView makes the adapter build a new row each time, with the FrameLayout as
        // parent.
        View library = adapter.getView(0, null, parent);
        View park = adapter.getView(1, null, parent);

        assertEquals(View.VISIBLE, library.findViewById(R.id.iv_select).getVisibility());
        assertEquals("1 Main St", ((TextView) library.findViewById(R.id.tv_location_address)).getText().toString());
        // Park is not the preselected place and its address is empty, so both its selection mark
        // and its address view are gone.
        assertEquals(View.GONE, park.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, park.findViewById(R.id.tv_location_address).getVisibility());

        // The click goes on rl_root, the row's root, which is where the test expects the adapter's
        // click handling to be.
        park.findViewById(R.id.rl_root).performClick();
        assertEquals("Park", picked[0].getName());
    }

    @Test
    public void failedStatusGivesNoList() throws Exception {
        // A non-zero status with no data gives null, so callers must check for null rather than
        // expect an empty list.
        assertNull(LocationJsonParser.parsePoiList(new JSONObject("{\"poisByLocation\":{\"status\":\"1\"}}")));
    }
}
