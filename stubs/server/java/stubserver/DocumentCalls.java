/*
 * Part of the stand-in for the app's web service (see WebService): the KYC documents — PAN, NEFT and GST
 * details a member sends for himself or for his downline (PAN and NEFT pictures lie in the blob storage,
 * GST pictures come as base64) — and the GST acknowledgements of his payouts.
 */
package stubserver;

import static stubserver.WebService.FAILED;
import static stubserver.WebService.SUCCESS;
import static stubserver.WebService.message;
import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.function.Function;

class DocumentCalls {

    static final String FOLDER = "cdndata/ExampleCoUploaddocs/";
    static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static final String[] FEES = {"FacilitationFee", "BusinessSupportFees", "ProcessingFees", "TDS"};

    private final WebService service;

    private DocumentCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        DocumentCalls documents = new DocumentCalls(service);
        calls.put("CheckPan", request -> documents.status(request, "PAN"));
        calls.put("CheckNeft", request -> documents.status(request, "NEFT"));
        calls.put("GSTPANDetails", request -> documents.status(request, "GST"));
        calls.put("GSTStates", request -> service.list("gstStates"));
        calls.put("AzureUploadPanDetails", documents::panUpload);
        calls.put("AzureUploadNeftDetails", documents::neftUpload);
        calls.put("GSTUpload", documents::gstUpload);
        calls.put("WeeklyAcknowledgement", request -> documents.acknowledgements(request, "STB"));
        calls.put("MonthlyAcknowledgement", request -> documents.acknowledgements(request, "GEN"));
        calls.put("GSTAcknowledgementUpdate", documents::acknowledgementUpdate);
        calls.put("GSTDocumentUpload", documents::documentUpload);
        calls.put("GSTHIstory", documents::history);
    }

    /** The member an upload is for: the uploader (Throu "0") or a member of his downline (Throu = its RegId). */
    private JsonObject target(JsonObject request) {
        JsonObject uploader = service.byRegId(text(request, "RegID"));
        JsonObject member = service.member(text(request, "Uid"));
        if (uploader == null || member == null) {
            return null;
        }
        if (text(request, "Throu").equals("0")) {
            return member == uploader ? member : null;
        }
        return text(member, "RegID").equals(text(request, "Throu")) && service.inDownline(text(uploader, "MemberID"), member) ? member : null;
    }

    private JsonElement status(JsonObject request, String kind) {
        // the member a check is for: the one with the RegId sent (the asker's own, or his downline's)
        JsonObject member = service.byRegId(text(request, "Regid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("rtnVal", member == null ? "" : text(member, kind + "Status"));
        if (!kind.equals("NEFT")) {
            reply.addProperty("PANNo", member == null ? "" : text(member, "PAN"));
        }
        return reply;
    }

    /** Whether the document named lies in the blob storage the app uploads to. */
    private static boolean stored(String name) {
        String storage = System.getProperty("mylifestyle.storageConnectionString");
        try {
            return storage != null && !name.isEmpty() && Azurite.blob(storage, FOLDER + name) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** Keeps the submission and marks the member's document sent for verification. */
    private JsonObject submitted(JsonObject member, String kind, JsonObject request) {
        JsonObject submission = request.deepCopy();
        submission.addProperty("Kind", kind);
        service.record("kycSubmissions", submission);
        member.addProperty(kind + "Status", "1");
        if (!member.has("Documents")) {
            member.add("Documents", new JsonObject());
        }
        member.getAsJsonObject("Documents").addProperty(kind, "uploaded");
        return message(SUCCESS);
    }

    private JsonElement panUpload(JsonObject request) {
        JsonObject member = target(request);
        String pan = text(request, "PanNo").toUpperCase();
        if (member == null) {
            return message("Invalid Member Details");
        } else if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return message("Please Enter Valid PAN Number");
        } else if (!stored(text(request, "PanDoc"))) {
            return message("PAN Proof not found");
        }
        member.addProperty("PAN", pan);
        return submitted(member, "PAN", request);
    }

    private JsonElement neftUpload(JsonObject request) {
        JsonObject member = target(request);
        if (member == null) {
            return message("Invalid Member Details");
        } else if (!text(request, "IFSCode").matches("[A-Za-z]{4}[A-Za-z0-9]{7}") || !text(request, "AccNo").matches("[0-9]{6,18}")
                || text(request, "BankName").isEmpty() || text(request, "BranchName").isEmpty()) {
            return message("Invalid Bank Details");
        }
        for (String proof : new String[]{"AddProof", "IDProof", "BnkCopy"}) {
            if (!stored(text(request, proof))) {
                return message(proof + " not found");
            }
        }
        JsonObject account = new JsonObject();
        for (String key : new String[]{"IFSCode", "BankName", "BranchName", "AccNo"}) {
            account.addProperty(key, text(request, key));
        }
        accounts().add(text(member, "MemberID"), account);
        return submitted(member, "NEFT", request);
    }

    private JsonObject accounts() {
        if (!service.data().has("bankAccounts")) {
            service.data().add("bankAccounts", new JsonObject());
        }
        return service.data().getAsJsonObject("bankAccounts");
    }

    /** Whether the GSTIN's last character is its check character (mod 36). */
    static boolean checked(String gstNo) {
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            int value = CHARS.indexOf(gstNo.charAt(i)) * (i % 2 + 1);
            sum += value / 36 + value % 36;
        }
        return gstNo.charAt(14) == CHARS.charAt((36 - sum % 36) % 36);
    }

    /** Message "1": stored; "0": the state code is not the one of the member's address; other: refused. */
    private JsonElement gstUpload(JsonObject request) {
        JsonObject member = target(request);
        String gstNo = text(request, "GSTNo");
        if (member == null) {
            return message("Invalid Member Details");
        } else if (!gstNo.matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]") || !checked(gstNo)
                || !gstNo.substring(2, 12).equals(text(member, "PAN"))) {
            return message("Invalid GST Number");
        } else if (picture(text(request, "GSTDoc")) == 0) {
            return message("Please upload GST Proof");
        }
        String state = "";
        for (JsonElement row : service.list("gstStates")) {
            if (text(row.getAsJsonObject(), "GstStatCode").equals(text(request, "StateValue"))) {
                state = text(row.getAsJsonObject(), "GSTSTATES");
            }
        }
        if (!gstNo.startsWith(text(request, "StateValue")) || !state.equals(text(member, "State"))) {
            return message("0");
        }
        member.addProperty("GSTNo", gstNo);
        submitted(member, "GST", request);
        return message("1");
    }

    /** The size of a base64 picture, 0 when it is none. */
    private static int picture(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    // ---- payouts and their GST acknowledgements (gstPayouts, by member id; IncType STB weekly, GEN monthly) ----

    private JsonArray payouts(JsonObject member) {
        JsonObject payouts = service.data().getAsJsonObject("gstPayouts");
        String id = member == null ? "" : text(member, "MemberID");
        return payouts != null && payouts.has(id) ? payouts.getAsJsonArray(id) : new JsonArray();
    }

    private static double number(JsonObject payout, String key) {
        return Double.parseDouble(text(payout, key));
    }

    private JsonElement acknowledgements(JsonObject request, String type) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : payouts(service.member(text(request, "Uid")))) {
            JsonObject payout = element.getAsJsonObject();
            if (text(payout, "IncType").equals(type)) {
                JsonObject row = new JsonObject();
                double amount = number(payout, "CurrentWeekAmount") + number(payout, "BFAmount") + number(payout, "GSTAmount");
                for (String key : new String[]{"WeekNo", "CurrentWeekAmount", "BFAmount", "GSTAmount"}) {
                    row.addProperty(key, text(payout, key));
                }
                for (String fee : FEES) {
                    row.addProperty(fee, text(payout, fee));
                    amount -= number(payout, fee);
                }
                row.addProperty("Amount", String.format("%.2f", amount));
                reply.add(row);
            }
        }
        return reply;
    }

    private JsonElement acknowledgementUpdate(JsonObject request) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : payouts(service.byRegId(text(request, "Regid")))) {
            JsonObject payout = element.getAsJsonObject();
            if (text(payout, "IncType").equals(text(request, "IncType"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"PayNo", "GSTAmount", "GSTStatus", "GHId"}) {
                    row.addProperty(key, text(payout, key));
                }
                reply.add(row);
            }
        }
        return reply;
    }

    private JsonElement documentUpload(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject payout = null;
        if (member != null && text(member, "RegID").equals(text(request, "Regid"))) {
            for (JsonElement element : payouts(member)) {
                if (text(element.getAsJsonObject(), "PayNo").equals(text(request, "PayNo"))) {
                    payout = element.getAsJsonObject();
                }
            }
        }
        JsonObject reply;
        if (payout == null || !text(payout, "GSTStatus").equals("Pending")) {
            reply = message("No Pending GST Acknowledgement for this Payout");
        } else if (picture(text(request, "GSTDoc")) == 0) {
            reply = message("Please upload GST Document");
        } else {
            payout.addProperty("GSTStatus", "Submitted");
            payout.addProperty("AckNo", text(request, "AcknowledgementNo"));
            payout.addProperty("AckDoc", text(request, "GSTDoc"));
            payout.addProperty("AddedOn", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            reply = message("GST Acknowledgement Uploaded Successfully");
            reply.addProperty("Msg", SUCCESS);
            return reply;
        }
        reply.addProperty("Msg", FAILED);
        return reply;
    }

    /** The payouts whose acknowledgement was sent, with the member's bank account. */
    private JsonElement history(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        JsonObject account = member != null && accounts().has(text(member, "MemberID"))
                ? accounts().getAsJsonObject(text(member, "MemberID")) : new JsonObject();
        for (JsonElement element : payouts(member)) {
            JsonObject payout = element.getAsJsonObject();
            if (!text(payout, "GSTStatus").equals("Pending")) {
                JsonObject row = new JsonObject();
                row.addProperty("PayNo", text(payout, "PayNo"));
                row.addProperty("MemberID", text(member, "MemberID"));
                row.addProperty("Name", text(member, "Name"));
                row.addProperty("MemBankName", text(account, "BankName"));
                row.addProperty("MemAccNo", text(account, "AccNo"));
                row.addProperty("MemIFSCCode", text(account, "IFSCode"));
                row.addProperty("GSTAmount", text(payout, "GSTAmount"));
                row.addProperty("Status", text(payout, "GSTStatus"));
                row.addProperty("AddedOn", text(payout, "AddedOn"));
                reply.add(row);
            }
        }
        return reply;
    }
}
