/*
 * Tests AddressAdapter against the stub server. Rows built with the address helper are read back
 * through getView, and deleteRow drives a row's delete button and the confirm dialog. The adapter
 * then sends a mall_userAddress delete request and removes the row once the answer arrives. The
 * tests poll the row count because that answer comes back asynchronously.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.DefaultAddress;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.sell.bean.DeliveryAddress;
import com.evvovio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressAdapterTest {

    private static DeliveryAddress address(String id, String consignee, String district, int isDefault) {
        DeliveryAddress a = new DeliveryAddress();
        a.setAddress_id(id);
        a.setConsignee(consignee);
        a.setProvince("Zhejiang");
        a.setCity("Hangzhou");
        a.setDistrict(district);
        a.setAddress("18 Wensan Road");
        a.setMobile("13800000001");
        a.setIs_default(isDefault);
        return a;
    }

    /**
     * Takes the latest dialog, so it must run right after the delete click; the positive button
     * confirms the deletion.
     */
    private static void deleteRow(View row) {
        row.findViewById(R.id.receiver_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete this address?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    @Test
    public void appendedRowsShowAndDeletingTheDefaultClearsIt() throws Exception {
        StubServer server = TestSupport.server();
        UserInfo alice = new UserInfo();
        alice.setUserid("1001");
        DefaultAddress home = new DefaultAddress();
        home.setAddress_id("501");
        home.setAddressdetail("18 Wensan Road");
        // The signed-in user's default address has the same id, 501, as the first row, which is
        // why deleting that row leaves the user with no default address.
        alice.setDefaultAddress(home);
        BaseApplication.getInstance().setUser(alice);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);

        final AddressAdapter adapter = new AddressAdapter(host, new ArrayList<>(Arrays.asList(address("501", "Alice", "Xihu", 1))), false);
        // appends adds after the existing rows, so the new address sits at position 1.
        adapter.appends(Arrays.asList(address("502", "Alice Wang", null, 0)));
        View added = adapter.getView(1, null, parent);
        assertEquals("Alice Wang", ((TextView) added.findViewById(R.id.tv_consignee_name)).getText().toString());
        // Province, city and district are joined with spaces. With a null district the result is
        // Zhejiang Hangzhou followed by a trailing space.
        assertEquals("Zhejiang Hangzhou ", ((TextView) added.findViewById(R.id.tv_province_city)).getText().toString());
        assertFalse(((CheckBox) added.findViewById(R.id.cb_default_address)).isChecked());
        View first = adapter.getView(0, null, parent);
        // The checkbox follows is_default: 1 for the first row, 0 for the appended one.
        assertTrue(((CheckBox) first.findViewById(R.id.cb_default_address)).isChecked());

        deleteRow(first);
        TestSupport.waitFor(() -> adapter.getCount() == 1);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertNull(alice.getDefaultAddress());
        // The last request the server saw carries operating=delete and the deleted id, and the
        // server's own address list no longer holds 501.
        Map<String, String> sent = server.lastRequest("mall_userAddress");
        assertEquals("delete", sent.get("operating"));
        assertEquals("501", sent.get("addressId"));
        assertFalse(server.data().get("addresses").toString().contains("\"501\""));

        // Emptying the server's addresses makes the next delete fail: the toast says Could not
        // delete, and the row stays.
        server.data().withArray("addresses").removeAll();
        deleteRow(adapter.getView(0, null, parent));
        TestSupport.waitFor(() -> "Could not delete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void twoDeletesConfirmedBeforeEitherAnswerEachRemoveTheirOwnRow() throws Exception {
        StubServer server = TestSupport.server();
        UserInfo alice = new UserInfo();
        alice.setUserid("1001");
        BaseApplication.getInstance().setUser(alice);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        final AddressAdapter adapter = new AddressAdapter(host,
                new ArrayList<>(Arrays.asList(address("501", "Alice", "Xihu", 1), address("502", "Alice Wang", null, 0))), false);
        synchronized (server) { // both are confirmed before the server answers the first
            // Both row views are taken and both deletions confirmed while the rows are still 501
            // and 502. Each answer must therefore remove the row it was sent for, leaving zero
            // rows rather than removing one position twice.
            deleteRow(adapter.getView(0, null, parent));
            deleteRow(adapter.getView(1, null, parent));
        }
        TestSupport.waitFor(() -> adapter.getCount() == 0);
        assertFalse(server.data().get("addresses").toString().contains("\"1001\""));
    }
}
