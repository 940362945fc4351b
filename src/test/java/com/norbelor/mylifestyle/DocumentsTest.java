package com.norbelor.mylifestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.norbelor.mylifestyle.utils.ImageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Azurite;
import stubserver.WebService;

/** PAN, NEFT and GST details and documents, KYC pages, GST acknowledgements. */
public class DocumentsTest extends AppTest {

    private static final String FAILED = "Sorry! Failed to capture image";
    private static File picture;
    private static byte[] bytes;
    /** The gallery's row for the picked picture; null: its query gives no cursor. */
    private static Object[] galleryRow;

    @BeforeClass
    public static void startStorage() throws Exception {
        useStorageEmulator();
        picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        try (InputStream in = WebService.class.getResourceAsStream("images/asha.png")) {
            bytes = in.readAllBytes();
        }
        Files.write(picture.toPath(), bytes);
    }

    /** The gallery as the screens query it: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            if (galleryRow == null) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(galleryRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the camera icon, chooses "Gallery" and hands the picture back as the gallery's result. */
    private static void pick(Activity screen, int camera) {
        pick(screen, camera, new Object[]{picture.getPath()});
    }

    /** As pick, the gallery's row given; its content stream comes in two parts (available() counts the first). */
    private static void pick(Activity screen, int camera, Object[] row) {
        galleryRow = row;
        screen.findViewById(camera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Uri uri = Uri.parse("content://gallery/images/1");
        ShadowContentResolver.registerProviderInternal("gallery", new Gallery());
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new SequenceInputStream(
                new ByteArrayInputStream(bytes, 0, 100), new ByteArrayInputStream(bytes, 100, bytes.length - 100)));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
    }

    /** Taps the button and waits up to maxMillis for a toast; returns the latest toast. */
    private static String tap(Activity screen, int button, long maxMillis) {
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(button).performClick();
        for (long done = 0; done < maxMillis && ShadowToast.shownToastCount() == shown; done += 100) {
            AppRunner.idle(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static JsonObject member(int index) {
        return server.data().getAsJsonArray("members").get(index).getAsJsonObject();
    }

    private static JsonObject last(String call) {
        return calls(call).get(calls(call).size() - 1);
    }

    /** The drawer entry's downline screen: an id outside the downline refused, then the id sent; the screen it opens. */
    private static Activity downline(MainActivity hub, String entry, String id) throws Exception {
        choose(hub, entry);
        Activity ask = AppRunner.next(hub, 1000);
        type(ask, R.id.pan_downlineid_et, "M1001");
        assertEquals("Member ID is not in your Downline", tap(ask, R.id.pan_downline_bt, 2000));
        type(ask, R.id.pan_downlineid_et, id);
        ask.findViewById(R.id.pan_downline_bt).performClick();
        return AppRunner.next(ask, 3000);
    }

    private static void assertStored(String blob) throws Exception {
        assertArrayEquals(bytes, Azurite.blob("cdndata/ExampleCoUploaddocs/" + blob));
    }

    private static void state(Activity gst, String state) {
        Spinner states = gst.findViewById(R.id.gst_statelist);
        states.setSelection(((ArrayAdapter<String>) states.getAdapter()).getPosition(state));
    }

    /** Chooses the state, types entity and check character, previews; returns the GST number shown. */
    private static String gstNumber(Activity gst, String state, String entity, String check) {
        state(gst, state);
        type(gst, R.id.gst_firstet, entity);
        type(gst, R.id.gst_secondet, check);
        gst.findViewById(R.id.gst_preview).performClick();
        return ((TextView) gst.findViewById(R.id.gst_gstnum)).getText().toString();
    }

    // The number is built from state code, PAN, entity, "Z", check character; another state than the
    // address's is refused ("0"), the own state is stored ("1"); then all documents are in and the
    // dashboard's document panel hides.
    @Test
    public void updateGstNo() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Update GST No");
        Activity gst = AppRunner.next(hub, 2000);
        AppRunner.idle(500);
        assertEquals(": 27ABCDE1234F1Z0", gstNumber(gst, "Maharashtra", "1", "0"));
        assertEquals("Please upload GST Proof", tap(gst, R.id.gst_submit, 0));
        assertShowsWord(R.drawable.ic_camera);
        pick(gst, R.id.gst_camera);
        assertTrue(tap(gst, R.id.gst_submit, 1000).startsWith("Your State is not matching"));
        assertTrue(gst.isFinishing());
        AppRunner.returnTo(hub);
        choose(hub, "Update GST No");
        gst = AppRunner.next(hub, 2000);
        AppRunner.idle(500);
        assertEquals(": 32ABCDE1234F1Z9", gstNumber(gst, "Kerala", "1", "9"));
        pick(gst, R.id.gst_camera);
        assertEquals("GST Details Updated and Send to Admin Verification\n", tap(gst, R.id.gst_submit, 1000));
        assertEquals("32ABCDE1234F1Z9", member(0).get("GSTNo").getAsString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.documentstatus_layout).getVisibility());
        assertEquals(View.GONE, signIn("M1001", "Asha@123").findViewById(R.id.documentstatus_layout).getVisibility());
    }

    // Preview before the states' list has come asks for a state; a gallery with no cursor attaches nothing.
    @Test
    public void gstPreviewBeforeStates() throws Exception {
        Activity gst;
        synchronized (server) {
            gst = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UploadGST.class)
                    .putExtra("Result", "{\"PANNo\": \"ABCDE1234F\", \"rtnVal\": \"\"}"));
            gst.findViewById(R.id.gst_preview).performClick();
            assertEquals("Pls Select State", ShadowToast.getTextOfLatestToast());
        }
        AppRunner.idle(500);
        assertEquals(": 27ABCDE1234F1Z0", gstNumber(gst, "Maharashtra", "1", "0"));
        pick(gst, R.id.gst_camera, null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gst.findViewById(R.id.gst_tick).getVisibility());
    }

    // A downline's GST number is built on his PAN and sent with his ids, as the fields are at the submit.
    @Test
    public void gstDetailsDownline() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity gst = downline(hub, "GST Details Downline", "M1002");
        AppRunner.idle(500);
        assertEquals(": 32FGHIJ5678K1Z8", gstNumber(gst, "Kerala", "1", "8"));
        pick(gst, R.id.gst_camera);
        state(gst, "Tamil Nadu");
        assertEquals("GST Details Updated and Send to Admin Verification\n", tap(gst, R.id.gst_submit, 1000));
        assertEquals(": 33FGHIJ5678K1Z8", ((TextView) gst.findViewById(R.id.gst_gstnum)).getText().toString());
        assertEquals("2002", last("GSTUpload").get("Throu").getAsString());
        assertEquals("33FGHIJ5678K1Z8", member(1).get("GSTNo").getAsString());
    }

    // The picture lands in the storage emulator, whole and not public, then its name goes to the service;
    // a gallery with no cursor attaches nothing.
    @Test
    public void panDetails() throws Exception {
        MainActivity hub = signIn("M1003", "Meena@789");
        choose(hub, "PAN Details");
        Activity pan = AppRunner.next(hub, 2000);
        assertEquals("KLMNO9012P", ((EditText) pan.findViewById(R.id.pan_enterpan)).getText().toString());
        pick(pan, R.id.pan_camera, null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("Please upload PAN Proof", tap(pan, R.id.pan_submit, 0));
        pick(pan, R.id.pan_camera);
        type(pan, R.id.pan_enterpan, "KLMNO9012");
        assertEquals("Please Enter Valid PAN Number", tap(pan, R.id.pan_submit, 0));
        type(pan, R.id.pan_enterpan, "KLMNO9013P");
        assertEquals("PAN Details Updated and Send to Admin Verification", tap(pan, R.id.pan_submit, 5000));
        String blob = last("AzureUploadPanDetails").get("PanDoc").getAsString();
        assertTrue(blob.startsWith("PanProof_M1003_"));
        assertStored(blob);
        assertTrue(Arrays.asList(ImageManager.ListImages()).contains("ExampleCoUploaddocs/" + blob));
        assertEquals(BlobContainerPublicAccessType.OFF, CloudStorageAccount.parse(Azurite.connectionString())
                .createCloudBlobClient().getContainerReference("cdndata").downloadPermissions().getPublicAccess());
        assertEquals("KLMNO9013P", member(2).get("PAN").getAsString());
        assertEquals("uploaded", member(2).getAsJsonObject("Documents").get("PAN").getAsString());
    }

    // The downline's PAN and name are shown, the submission carries his ids.
    @Test
    public void panDetailsDownline() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity pan = downline(hub, "PAN Details Downline", "M1003");
        assertEquals(" : Meena Das", ((TextView) pan.findViewById(R.id.pan_name)).getText().toString());
        assertEquals("KLMNO9012P", ((EditText) pan.findViewById(R.id.pan_enterpan)).getText().toString());
        pick(pan, R.id.pan_camera);
        assertEquals("PAN Details Updated and Send to Admin Verification", tap(pan, R.id.pan_submit, 5000));
        JsonObject sent = last("AzureUploadPanDetails");
        assertEquals("M1003", sent.get("Uid").getAsString());
        assertEquals("2003", sent.get("Throu").getAsString());
        assertStored(sent.get("PanDoc").getAsString());
    }

    /** Fills the bank details and picks the three pictures; returns the toast of the submit. */
    private static String submitNeft(Activity neft) {
        type(neft, R.id.neft_ifsccode, "HDFC0004321");
        type(neft, R.id.neft_bankname, "HDFC Bank");
        type(neft, R.id.neft_branchname, "Pune Camp");
        type(neft, R.id.neft_acctno, "50100234567");
        assertEquals("Please upload Address Proof", tap(neft, R.id.neft_submit, 0));
        pick(neft, R.id.address_camera);
        pick(neft, R.id.id_camera);
        pick(neft, R.id.bank_camera);
        return tap(neft, R.id.neft_submit, 8000);
    }

    // Three pictures to the storage emulator, then the bank details with their names; a gallery that
    // answers with no cursor attaches nothing.
    @Test
    public void neftDetails() throws Exception {
        MainActivity hub = signIn("M1003", "Meena@789");
        choose(hub, "NEFT Details");
        Activity neft = AppRunner.next(hub, 2000);
        type(neft, R.id.neft_ifsccode, "HDFC00043");
        assertEquals("Invalid IFSC Code", tap(neft, R.id.neft_submit, 0));
        pick(neft, R.id.address_camera, null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("NEFT Details Updated and Send to Admin Verification", submitNeft(neft));
        JsonObject sent = last("AzureUploadNeftDetails");
        for (String proof : new String[]{"AddProof", "IDProof", "BnkCopy"}) {
            assertStored(sent.get(proof).getAsString());
        }
        assertEquals("HDFC Bank", server.data().getAsJsonObject("bankAccounts").getAsJsonObject("M1003").get("BankName").getAsString());
        assertEquals("uploaded", member(2).getAsJsonObject("Documents").get("NEFT").getAsString());
    }

    // The downline's NEFT details, sent with his ids.
    @Test
    public void neftDetailsDownline() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity neft = downline(hub, "NEFT Details Downline", "M1002");
        assertEquals(" : Ravi Kumar", ((TextView) neft.findViewById(R.id.neft_name)).getText().toString());
        assertEquals("NEFT Details Updated and Send to Admin Verification", submitNeft(neft));
        assertEquals("2002", last("AzureUploadNeftDetails").get("Throu").getAsString());
        assertTrue(server.data().getAsJsonObject("bankAccounts").has("M1002"));
    }

    // The KYC page opens in the browser with the member's id.
    @Test
    public void kycProcess() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "KYC Process");
        assertEquals("https://www.kyc-portal.example/KYCProcess/PrintProfile.aspx?MemberID=M1001",
                shadowOf(hub).getNextStartedActivity().getDataString());
    }

    // A downline's KYC page opens with both ids; an id outside the downline is refused.
    @Test
    public void kycForDownline() throws Exception {
        MainActivity hub = signIn("M1002", "Ravi@456");
        choose(hub, "KYC For Downline");
        Activity kyc = AppRunner.next(hub, 1000);
        type(kyc, R.id.kyc_downline_et, "M1003");
        assertEquals("Member ID is not in your Downline", tap(kyc, R.id.kyc_downline_bt, 1000));
        hub = signIn("M1001", "Asha@123");
        choose(hub, "KYC For Downline");
        kyc = AppRunner.next(hub, 1000);
        type(kyc, R.id.kyc_downline_et, "M1003");
        tap(kyc, R.id.kyc_downline_bt, 1000);
        assertEquals("https://www.kyc-portal.example/KYCProcess/KycForDownLine.aspx?Regid=2001&MemberID=M1003",
                shadowOf(kyc).getNextStartedActivity().getDataString());
    }

    /** Income → GST details: the GST menu. */
    private static Activity gstMenu() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Income");
        Activity income = AppRunner.next(hub, 1000);
        income.findViewById(R.id.gstdetails).performClick();
        return AppRunner.next(income, 1000);
    }

    private static String row(Activity screen, int list, int position, int field) {
        AppRunner.idle(300);
        RecyclerView rows = screen.findViewById(list);
        return ((TextView) rows.getLayoutManager().findViewByPosition(position).findViewById(field)).getText().toString();
    }

    // The weekly and monthly acknowledgement reports, amounts computed from the payouts.
    @Test
    public void gstAcknowledgementReport() throws Exception {
        GSTDetMenu menu = (GSTDetMenu) gstMenu();
        String[] expected = {" : 4710.00", " : 9950.00"};
        int[] radios = {R.id.radio_weekly, R.id.radio_monthly};
        for (int i = 0; i < 2; i++) {
            menu.findViewById(R.id.gst_acknow_rpt).performClick();
            menu.alertDialog.findViewById(radios[i]).performClick();
            Activity report = AppRunner.next(menu, 2000);
            assertEquals(2 - i, ((RecyclerView) report.findViewById(R.id.weekly_monthly_list)).getAdapter().getItemCount());
            assertEquals(expected[i], row(report, R.id.weekly_monthly_list, 0, R.id.gstacknow_amount));
        }
    }

    // A pending payout's acknowledgement upload (a gallery with no cursor attaches nothing); the
    // payout then no longer waits for one.
    @Test
    public void gstAcknowledgementUpload() throws Exception {
        Activity menu = gstMenu();
        menu.findViewById(R.id.gst_acknow_update).performClick();
        Activity update = AppRunner.next(menu, 1000);
        AppRunner.idle(1000);
        assertEquals(" : Approved", row(update, R.id.gstack_updatelist, 0, R.id.gstackupdate_uploaddoc));
        RecyclerView rows = update.findViewById(R.id.gstack_updatelist);
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.gstackupdate_uploaddoc).performClick();
        Activity upload = AppRunner.next(update, 1000);
        assertEquals("Plase Enter Acknowledge Number", tap(upload, R.id.gstack_submit, 0));
        type(upload, R.id.gstack_acknnownumber, "ACK550102");
        pick(upload, R.id.gstack_camera, null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("Please upload GST Document", tap(upload, R.id.gstack_submit, 0));
        pick(upload, R.id.gstack_camera);
        assertEquals("GST Acknowledgement Uploaded Successfully", tap(upload, R.id.gstack_submit, 1000));
        assertEquals("STB0102", last("GSTDocumentUpload").get("PayNo").getAsString());
        assertEquals("Submitted", server.data().getAsJsonObject("gstPayouts").getAsJsonArray("M1001").get(1)
                .getAsJsonObject().get("GSTStatus").getAsString());
    }

    // The history names the member in the name row and his bank in the bank row.
    @Test
    public void gstHistory() throws Exception {
        Activity menu = gstMenu();
        menu.findViewById(R.id.gst_history).performClick();
        Activity history = AppRunner.next(menu, 2000);
        assertEquals(" : Asha Rao", row(history, R.id.gsthistory_list, 0, R.id.gsthist_name));
        assertEquals(" : State Bank of India", row(history, R.id.gsthistory_list, 0, R.id.gsthist_bankname));
    }
}
