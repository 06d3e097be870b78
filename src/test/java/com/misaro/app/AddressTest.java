/*
 * Drives the address book and the address editor through Robolectric against the test back end,
 * then checks what the back end and Realm hold. Each test opens a screen with editAddress or
 * openAddressBook and steps through it with the click, type, waitUntil and follow helpers. It then
 * reads the result from server.customer(EMAIL). Geocoder answers are stubbed through Robolectric
 * shadows, so the editor fills in a street without a real lookup. The cases cover listing, the
 * map-driven add, the one-line form of the sh store, a detour to add a missing phone, and delete
 * with its confirmation and refusal.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.misaro.app.model.RAddress;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.fragment.GoogleEditAddressFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import backend.StoreServer;

/** The address book, adding or editing an address, deleting one. */
public class AddressTest extends SignedInTest {

    /**
     * Every intent is marked as opened from the list. A null id leaves out the edit param, which
     * matches the intent the book's add button is asserted to send. Otherwise the id goes as a
     * string, so 7 becomes "7".
     */
    private static Intent editAddress(Integer id) {
        Intent intent = new Intent(context(), EditAddressActivity.class).putExtra("address_created_from", "list");
        return id == null ? intent : intent.putExtra("address_edit_fragment_param", String.valueOf(id));
    }

    /**
     * Fetches the addresses through the app's own API first, so the app has loaded them before any
     * screen opens. It then returns the id of the back end's first address; later assertions of a
     * count of 1 show the seed holds one.
     */
    private int seedAddressId() {
        AppTest.<List<com.misaro.app.model.Address>>await(cb -> UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(cb));
        return server.customer(EMAIL).addresses.get(0).get("id").getAsInt();
    }

    /** My account's address book, once its rows show. */
    private static EditInfoActivity openAddressBook() throws Exception {
        // Starts from the catalog as a user would, going through the profile tab to the
        // manage-address row; follow then launches whatever activity that click started.
        CatalogActivity_ profile = launch(CatalogActivity_.class);
        click(profile, R.id.profile_tab);
        click(profile, R.id.manage_address_view);
        EditInfoActivity book = follow(profile);
        // The rows arrive asynchronously, and the HOME label appears once the seeded row is on
        // screen.
        waitUntil("addresses", () -> visibleTexts(book).contains("HOME"));
        return book;
    }

    /**
     * A US-locale geocoder result with only locality and thoroughfare set, which is all the editor
     * is expected to read in these tests.
     */
    private static android.location.Address place(String city, String street) {
        android.location.Address address = new android.location.Address(Locale.US);
        address.setLocality(city);
        address.setThoroughfare(street);
        return address;
    }

    private static String text(EditAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The back end keeps alias, street number, latlng, note, cross street and the one-line text
     * under this nested object, not at the address's top level.
     */
    private static JsonObject attributes(JsonObject address) {
        return address.getAsJsonObject("bxo_address_attributes");
    }

    @Test
    public void addressBookListsTheAddressesAndOpensTheEditor() throws Exception {
        int id = seedAddressId();
        EditInfoActivity book = openAddressBook();
        assertTrue(visibleTexts(book).contains("18 Harcourt Road, Admiralty, Hong Kong"));

        // The row is found by the hash code of the id's string, so the book must give each row
        // that view id for this lookup to work.
        book.findViewById(String.valueOf(id).hashCode()).performClick();
        Intent open = shadowOf(book).getNextStartedActivity();
        assertEquals(String.valueOf(id), open.getStringExtra("address_edit_fragment_param"));
        // The add button opens the same editor, but its intent must carry no edit param.
        click(book, R.id.profile_add_new_address);
        Intent add = shadowOf(book).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.hasExtra("address_edit_fragment_param"));
    }

    @Test
    public void googleMapWizardAddsAnAddress() throws Exception {
        EditAddressActivity activity = launch(editAddress(null), EditAddressActivity.class);
        Fragment editor = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's private geocoder is reached by reflection so that its shadow can be told
        // what any reverse lookup returns.
        Field geocoder = GoogleEditAddressFragment.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(editor)).setFromLocation(Collections.singletonList(place("Hong Kong", "Queen's Road Central")));
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) editor.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        idle();
        // Moving the camera to 22.28,114.16 starts the reverse lookup stubbed to Queen's Road
        // Central; the same coordinates come back later as latlng "22.28,114.16".
        map.get().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.28, 114.16), 17));
        waitUntil("street", () -> text(activity, R.id.streetName).equals("Queen's Road Central"));

        // The first done accepts the street; the second, with no street number typed, must show
        // the required-field toast.
        click(activity, R.id.done_button);
        click(activity, R.id.done_button);
        assertEquals(activity.getString(R.string.required_field), ShadowToast.getTextOfLatestToast());
        // Back returns one step, which hides the street number field again.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.street_number_container).getVisibility());
        // Done reopens that step, and with 88 typed the street line becomes "88, Queen's Road
        // Central".
        click(activity, R.id.done_button);
        type(activity, R.id.streetNumber, "88");
        click(activity, R.id.done_button);
        assertEquals("88, Queen's Road Central", text(activity, R.id.streetName));
        // The office choice is saved as alias OFFICE, and the other_place text is stored as
        // crossstreet.
        click(activity, R.id.office_button);
        type(activity, R.id.other_place, "Floor 3");
        click(activity, R.id.done_button);
        waitUntil("saved", activity::isFinishing);

        // The back end appends new addresses, so the last entry is the one just saved.
        List<JsonObject> addresses = server.customer(EMAIL).addresses;
        JsonObject added = addresses.get(addresses.size() - 1);
        assertEquals("[\"Queen's Road Central\"]", added.get("street").toString());
        assertEquals("Hong Kong", added.get("city").getAsString());
        assertEquals("OFFICE", attributes(added).get("alias").getAsString());
        assertEquals("88", attributes(added).get("street_number").getAsString());
        assertEquals("Floor 3", attributes(added).get("crossstreet").getAsString());
        assertEquals("22.28,114.16", attributes(added).get("latlng").getAsString());
        // Saving also selects the new address and leaves two in Realm: the seeded one and this
        // one.
        assertEquals(added.get("id").getAsString(), AppShared.getSelectedAddress());
        assertEquals(2, RAddress.getAll().size());
        // The book joins cross street, street line and city into one line.
        assertTrue(visibleTexts(openAddressBook()).contains("Floor 3, 88, Queen's Road Central, Hong Kong"));
    }

    @Test
    public void chinaStoreTakesAOneLineAddress() {
        // With the sh store chosen, the editor's lookups go through GeocodeSearch's geocoder, so
        // that geocoder is the one stubbed here.
        chooseStore("sh");
        android.location.Address nanjingRoad = place("Shanghai", "Nanjing Road");
        nanjingRoad.setFeatureName("Nanjing Road Pedestrian Street");
        shadowOf(GeocodeSearch.geocoder(context())).setFromLocation(Collections.singletonList(nanjingRoad));
        EditAddressActivity activity = launch(editAddress(null), EditAddressActivity.class);
        waitUntil("street", () -> text(activity, R.id.streetName).equals("Nanjing Road"));
        click(activity, R.id.edit_street);
        AutoCompleteTextView street = activity.findViewById(R.id.streetName);
        // Typing part of a name must give exactly one suggestion, the feature name rather than the
        // street.
        street.setText("Nanj");
        waitUntil("suggestions", () -> street.getAdapter() != null && street.getAdapter().getCount() == 1);
        assertEquals("Nanjing Road Pedestrian Street", street.getAdapter().getItem(0));

        // In one-line mode an empty field is refused with the required-field toast.
        click(activity, R.id.one_line_address);
        click(activity, R.id.done_button);
        assertEquals(activity.getString(R.string.required_field), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.manual_address, "1 Century Avenue, Pudong");
        // A filled one-line address moves to a confirming step that locks the field; back unlocks
        // it, and two more dones save.
        click(activity, R.id.done_button);
        assertFalse(activity.findViewById(R.id.manual_address).isEnabled());
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.manual_address).isEnabled());
        click(activity, R.id.done_button);
        click(activity, R.id.done_button);
        waitUntil("saved", activity::isFinishing);

        List<JsonObject> addresses = server.customer(EMAIL).addresses;
        JsonObject added = addresses.get(addresses.size() - 1);
        assertEquals("1 Century Avenue, Pudong", attributes(added).get("address_one_line").getAsString());
        assertEquals("OTHER", attributes(added).get("alias").getAsString());
        assertEquals("Shanghai", added.get("city").getAsString());
        // The note is asserted as SH, the chosen store's code in capitals.
        assertEquals("SH", attributes(added).get("note").getAsString());
    }

    @Test
    public void aCustomerWithoutPhoneAddsItBeforeTheAddressIsSaved() throws Exception {
        int id = seedAddressId();
        // The phone is cleared on the back end and the customer is fetched again, so the app also
        // sees no phone.
        server.customer(EMAIL).mobilephone = null;
        AppTest.<com.misaro.app.model.Customer>await(cb -> UserAccountAPIManager.getInstance().getCustomerAccountDetail(cb));
        // Built with a controller rather than launch, so the test can pause and resume the editor
        // around the phone screen.
        ActivityController<EditAddressActivity> controller = Robolectric.buildActivity(EditAddressActivity.class, editAddress(id)).setup();
        idle();
        EditAddressActivity activity = controller.get();
        // An existing address opens with its joined text in the one-line field.
        assertEquals("18 Harcourt Road, Admiralty, Hong Kong", text(activity, R.id.manual_address));
        type(activity, R.id.manual_address, "18 Harcourt Road, Tower 1");
        click(activity, R.id.done_button);
        click(activity, R.id.done_button);
        // The editor is paused, as the system would pause it behind the phone screen, before that
        // screen is followed.
        controller.pause();
        EditInfoActivity phone = follow(activity);
        type(phone, R.id.phone_input, "+85255556666");
        click(phone, R.id.done_button_phone_email);
        waitUntil("phone saved", phone::isFinishing);

        // On resume the editor carries on and saves, taking the phone just added as the address
        // telephone.
        controller.resume();
        waitUntil("address saved", activity::isFinishing);
        StoreServer.Customer customer = server.customer(EMAIL);
        assertEquals("+85255556666", customer.mobilephone);
        // There is still one address: editing must update the seeded address, not add another.
        assertEquals(1, customer.addresses.size());
        assertEquals("18 Harcourt Road, Tower 1", attributes(customer.addresses.get(0)).get("address_one_line").getAsString());
        assertEquals("+85255556666", customer.addresses.get(0).get("telephone").getAsString());
    }

    @Test
    public void deletingAnAddressAsksFirstAndReportsARefusal() {
        int id = seedAddressId();
        EditAddressActivity activity = launch(editAddress(id), EditAddressActivity.class);
        click(activity, R.id.delete_address);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the address on the back end.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, server.customer(EMAIL).addresses.size());

        // Emptying the back-end list makes the delete fail, which must show the refusal toast and
        // keep the editor open; the copy is used to restore the list afterwards.
        List<JsonObject> kept = new ArrayList<>(server.customer(EMAIL).addresses);
        server.customer(EMAIL).addresses.clear();
        click(activity, R.id.delete_address);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("refusal", () -> activity.getString(R.string.txt_failed_delete_address).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        server.customer(EMAIL).addresses.addAll(kept);
        click(activity, R.id.delete_address);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", activity::isFinishing);
        assertTrue(server.customer(EMAIL).addresses.isEmpty());
        // After a successful delete, the address is gone from Realm as well.
        assertNull(RAddress.getById(id));
    }
}
