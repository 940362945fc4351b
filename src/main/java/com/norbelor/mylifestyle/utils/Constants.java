/*
 * Gathers the app's shared static values in one class with no methods: fixed request and report
 * names, message texts, chat and file-transfer status words, request codes and endpoint strings.
 * Final fields are compile-time constants copied into each caller. Non-final ones act as global
 * mutable state that any class can read and reassign for the life of the process. Derived values
 * such as CONFERENCE_SERVICE, ftpServer and the local storage paths are computed once at class
 * initialization, in declaration order.
 */
package com.norbelor.mylifestyle.utils;

import android.os.Environment;

import java.util.ArrayList;

import org.json.JSONArray;

public class Constants {

	/**
	 * The names from here through CONTACT_US are plain string keys. Being final, their text is
	 * inlined into callers at compile time, so changing a value needs dependents rebuilt.
	 */
	public static final String MOBILEAPP_INSTALL_LOG = "MobileAppInstallLog";

	public static final String FORGOT_PASSWORD = "ForgotPassword";

	public static final String CUSTOMER_REGISTRATION = "CustomerReg";

	public static final String USERNAME_CHECKING = "UNameChecking";

	public static final String SIGN_OUT = "SignOut";

	public static final String GET_OTP = "GetOTP";

	public static final String CHECK_USERID = "CheckUserId";

	public static final String CHECK_SPONSOR = "CheckSponser";

	public static final String CHECK_PAN = "CheckPan";

	public static final String CHECK_NEFT = "CheckNeft";

	public static final String CHECK_MY_REWARDS = "CheckMyRewards";

	public static final String CHECK_LOYALTY_BONUS = "ChkMyLoyaltyBonus";

	public static final String CHAT_UNAME_CHECK = "ChatUnameCheck";

	public static final String REWARD_BONUS_CHK = "ChkMyRwdBonus";

	public static final String GST_STATES = "GSTStates";

	public static final String GST_PAN_DETAILS = "GSTPANDetails";

	public static final String CHECK_AMOUNT = "CheckAmount";

	public static final String ORDER_GENERATE = "OrderGenerateEwallet";

	public static final String UPDATE_NEFT_DETAILS = "AzureUploadNeftDetails";

	public static final String DOWNLINE_PROFILE_DETAILS = "DwnProfileDetails";

	public static final String EWALLET_REPORT = "EwalletRpt";

	public static final String ADD_CART = "AddCart";

	public static final String GET_PRODUCTS = "MSMProdcuts";

	public static final String PRODUCT_DELETE = "AddCartDelete";

	public static final String CLEAR_CART = "ClearCart";

	public static final String CART_SAVE = "CartSave";

	public static final String MAKE_ORDER = "MakeOrder";

	public static final String CATEGORY_DETAILS = "CategoryDetails";

	public static final String DASHBOARD_POSTMTD_NEW = "MemberDashboard";

	public static final String MY_GROUP_SUMMARY = "MyGroupSummary";

	public static final String MY_ORDER_SUMMARY = "MyOrderSummary";

	public static final String MONTHLY_ONHOLD = "MonthlyOnHold";

	public static final String CONTACT_US = "Contactus";

	/**
	 * From here to LOGIN_SUCCESS the values are whole phrases rather than single-word keys.
	 */
	public static final String GROUP_NAME_EXISTS = "Group Name already exists provide different name";

	public static final String USER_CREATE_FAIL = "Account creation Fail";

	public static final String USER_CREATE_SUCCESS = "Account created successfully";

	public static final String PROVIDE_GROUP_NAME = "Please provide group name";

	public static final String LOGIN_SUCCESS = "Login successfully";

	/**
	 * The three MSG_STATUS_ values are distinct lowercase words, so one string field can hold
	 * exactly one of them at a time.
	 */
	public static final String MSG_STATUS_NOTSENT = "notsent";

	public static final String MSG_STATUS_SENT = "sent";

	public static final String MSG_STATUS_DELIVERED = "delivered";

	public static final String MYGOAL_DATA = "MyGoalData";

	public static final String STBREPORT_DETAILS = "StbReportDetails";

	public static final String PERFORMANCE_CHECK = "PerchkRpt";

	/**
	 * These two codes are 1 and 2, the same numbers as REQUEST_CHOOSE_PHOTO and
	 * REQUEST_CHOOSE_VIDEO. A screen that receives both kinds of result has to tell them apart by
	 * context, not by the number alone.
	 */
	public static final int GROUP_MEMBER_ADDED_REQ_RES_CODE = 1;

	public static final int GROUP_ADDED_REQ_RES_CODE = 2;

	/**
	 * The strings from here to MUC_JOIN_ROOM are all distinct phrases, so each can act as its own
	 * key or action name without colliding with another.
	 */
	public static final String GROUP_MESSAGE_LIST_UPDATED = "Take Group Message List";

	public static final String GROUPS_LIST_UPDATED = "Take Groups List";

	public static final String FRIEND_LIST_UPDATED = "Take Friend List";

	public static final String FRIENDS_MESSAGE_LIST_UPDATED = "Take Message List";

	public static final String FRIENDS_PRESENCE_UPDATED = "Presence Updated";

	public static final String GET_GROUPS_LIST = "Get Groups List From Service";

	public static final String MUC_LEAVE_ROOM = "Leave Room";

	public static final String MUC_JOIN_ROOM = "Join Room";

	public static final String SERVER_NOT_CONNECT = "Server not connected";

	public static final String HOST = "mobileapp.exampleco-shop.example";
	public static final int PORT = 5222;
	public static final String SERVICE_WITH_AT_EXTN = "@im.exampleco-chat.example";
	public static final String CONF_SERVICE_WITHOUT_AT_EXTN = "conference.im.exampleco-chat.example";
	/**
	 * Built by prefixing "@" to CONF_SERVICE_WITHOUT_AT_EXTN. Both parts are final, so the result
	 * is itself a compile-time constant; SERVICE_WITH_AT_EXTN stands in the same relation to
	 * SERVICE.
	 */
	public static final String CONFERENCE_SERVICE = "@"+CONF_SERVICE_WITHOUT_AT_EXTN;
	public static final String SERVICE = "im.exampleco-chat.example";
	// where the chat's XMPP and FTP servers are reached; settings read at start (MYApplication) replace them
	public static String chatHost = HOST;
	/**
	 * Starts equal to PORT but is not final, so a later assignment changes what readers of
	 * chatPort see while PORT stays fixed.
	 */
	public static int chatPort = PORT;
	/**
	 * Concatenated from HOST once, at class initialization. Reassigning chatHost later does not
	 * change this value, which must be assigned separately.
	 */
	public static String ftpServer = "ftp://chat:chat@" + HOST;
	/**
	 * Begins with "/", the separator XMPP uses before a resource name, so it can be appended
	 * directly to a bare JID.
	 */
	public static final String JID_EXTENSION = "/Smack";

	/**
	 * From here on several fields have constant-style names yet are not final, so any class may
	 * reassign them at run time.
	 */
	public static String ACTION_HOME = "action_home";

	public static String ENCRYPTION_KEY = "";

	public static String JsonAuth = "Msg";

	public static final String TREEVIEW_RPT_MEMID = "TreeViewByMemberID";

	/**
	 * STOCK, MA and PC are upper-case key strings. Being non-final, they are not inlined and are
	 * read from this class on each use.
	 */
	public static String STOCK = "STOCKAVAILABLE";

	public static String MA = "MAXAVAILABLE";

	public static String PC = "PRODUCTCODE";

	public static String UserName = "UserName";

	/**
	 * Accept, ContentType and Content hold HTTP header names and a JSON media type. HTTP matches
	 * header names case-insensitively, so the lower-case "t" in "Content-type" makes no
	 * difference.
	 */
	public static String Accept = "Accept";

	public static String ContentType = "Content-type";

	public static String Content = "application/json";

	/**
	 * Holds only spaces, so it adds width without any visible character.
	 */
	public static String space = "                 ";

	public static String Lessbal = "You have less Balance to purchase";

	/**
	 * Protected rather than public, so only this package and subclasses of Constants can read it
	 * directly.
	 */
	protected static String finalArray = "finalArray";

	/**
	 * Declared long and non-final, so callers can change it at run time; its unit is set by
	 * whoever reads it.
	 */
	public static long timeOutLength = 100000;

	public static final String THAILAND = "https://www.exampleco-shop.example/users/thailand.jpg";

	public static final String BAKU = "https://www.exampleco-shop.example/users/baku.jpg";

	public static final String CHECKMY_CONTESTGBV = "CheckMyContestGBV";

	/**
	 * Starts false on each process start. It is a plain static, not volatile, so a write on one
	 * thread need not be seen at once by another.
	 */
	public static boolean DEVICELOCK = false;

	public static final String NEW_MI_DASHBOARD = "MiDashboard";

	public static final String BAKU_CONTEST_CHECK = "CheckMyBAKUContestGBV";

	public static final String THAILAND_CONTEST_CHECK = "CheckMyThailandContestGBV";

	public static final String CHECK_TRANS_PASSWORD = "CheckTranPassword";

	public static final String REWARD_RANKS = "RewardRanks";

	public static final String GET_NOTIFICATIONS = "GetNotifications";

	public static final String SET_NOTIFICATIONS = "SetNotifications";

	public static final String RANK_INCOME = "RankIncome";

	public static final String MY_ORDERS = "MyOrders";

	public static final String DOWNLINE_ORDERS = "MyDownlineOrders";

	public static final String MAIN_CATEGORY = "MainCategory";

	public static final String SUB_CATEGORY = "SubCategory";

	public static final String CONTACT_FORM = "ContactForm";

	public static final String BVDETAILS_RPT = "BVDetails";

	public static final String ACKNOWLEDGE_DETAILS = "ActivateDetails";

	public static final String ACKNOWLEDGE_COUPONS = "ActivateCoupons";

	public static final String CHANGE_PASSWORD = "ChgPwd";

	public static final String BONUS_SUMMARY_DETAILS = "BonusSummaryDetails";

	public static final String REPURCHASE_BONUS = "RepurchaseBonus";

	public static final String NTCBONUS_DETAILS = "NTCBonusDetails";

	public static final String POPUP_DETAILS = "PopupDetails";

	public static final String DOWNLINE_DETAILS = "DownlineDetails";

	public static final String WEEKLY_ONHOLD = "WeeklyOnHold";

	public static final String WEEKLY_ACKNOWLEDGEMENT = "WeeklyAcknowledgement";

	public static final String WEEKLY_INC_RPT = "WeeklyIncRpt";

	public static final String MONTHLY_INC_RPT = "MonthlyIncRpt";

	public static final String MONTHLY_ACKNOWLEDGEMENT = "MonthlyAcknowledgement";

	public static final String OVERRIDING_BONUS = "OverridingBonus";

	public static final String MY_BUSINESS_STATISTICS = "MyBusinessStatistics";

	public static final String PRESENT_RANK = "PresentRank";

	public static final String DASHBOARD_POSTMTD = "Dashboard";

	public static final String LOGINSTATUS_POSTMTD = "MiAppLogin";

	public static final String ORDERS_PAYOUTEXTENSION = "PayoutExtension";

	public static final String ORDERS_REPORT = "OrdersRpt";

	public static final String SALESTURNOVER_REPORT = "IncRpt";

	public static final String MONTHLY_REPUR_STATUS = "MonthlyRepurStatus";

	public static final String MONTHLY_BONUS = "MonthlyBonus";

	public static final String OTP_SEND = "OTPSend";

	public static final String RECORDS_NOT_FOUND = "No Records Found";

	/**
	 * Ends with "/", so a name appended to it forms a path segment with no extra separator. It is
	 * non-final, so it can be redirected at run time.
	 */
	public static String serverAddress = "https://exampleco-service.example/MobileApp/MiMobileAppService.svc/";

	public static String login = "Login";

	public static String NO_INTERNET = "Please connect to working Internet connection";

	public static final String SERVER_MAINTENANCE = "https://www.exampleco-shop.example/app_offline.html";

	public static final String GETSTATES = "GetStates";


	public static final String NOT_ACKNOWLEDGE = "NotAcknowledged";

	public static String ACK = "Yess!!";

	public static String NACK = "Wrong reply from Server. Retry or inform administrator";

	/**
	 * Has the same text as timeOut further down. They are separate fields, so changing one leaves
	 * the other as it is.
	 */
	public static String TIME_OUT = "No reply from server due to Internet Connection Problem";

	public static String prodQtyNotNull = "Product Quantity cannot be empty";

	public static String forgotPassword = "An SMS has been sent to your mobile number";

	/**
	 * Ends in "Error code: " with a trailing space, ready for a code to be appended.
	 */
	public static String errorLogin = "Login failed , Error code: ";

	public static String pwdNoMatch = "The new passwords do not match. Please type the same passwords in both fields.";

	public static String incorrectUid = "The username is incorrect. Please enter the correct username";

	public static String wrongCred = "Invalid Username password combination";

	public static String getReports = "GetReport";

	/**
	 * The six date-part names form from/to triples: year, month and day for each end of a range.
	 */
	public static String fromYear = "fromYear";
	public static String fromMonth = "fromMonth";
	public static String fromDay = "fromDay";

	public static String toYear = "toYear";
	public static String toMonth = "toMonth";
	public static String toDay = "toDay";

	/**
	 * Success and Fail are upper-case words, distinct from the lowercase status words. A
	 * case-sensitive comparison of "FAILED" against FILE_TRANS_FAILED's "failed" never matches.
	 */
	public static String Success = "SUCCESS";

	public static String Fail = "FAILED";

	public static String TYPE_UPLINE_DOWNLINE = "type_upline_downline";

	public static String PROFILE_PICTURE_CHANGED = "Profile picture changed";

	/**
	 * Evaluated once, when the class initializes, by calling
	 * Environment.getExternalStorageDirectory() and appending a folder name. A later change in
	 * external storage is not reflected.
	 */
	public static String LOCAL_FILE_STORAGE_PATH = Environment
			.getExternalStorageDirectory() + "/ExampleCo";

	/**
	 * Built from LOCAL_FILE_STORAGE_PATH at initialization, so it must be declared after it.
	 * Reassigning the parent later leaves this path unchanged.
	 */
	public static String LOCAL_PROFILE_PICS_PATH = LOCAL_FILE_STORAGE_PATH
			+ "/Profile Pictures";

	public static String MAX_FILE_SIZE_REACHED = "Your file size exceeded the maximum 10Mb";

	public static String timeOut = "No reply from server due to Internet Connection Problem";
	
	public static String NoInternet = "Please enable Internet Connection";

	/**
	 * Four distinct message-kind tags. Each begins with "type_", like TYPE_UPLINE_DOWNLINE, but
	 * all are separate values.
	 */
	public static String TYPE_PHOTO = "type_photo";
	public static String TYPE_VIDEO = "type_video";
	public static String TYPE_TEXT = "type_text";
	public static String TYPE_AUDIO = "type_audio";
	public static String CAM_NOT_SUPPORT = "Sorry! Your device doesn't support camera";

	/** DB Messages */
	public static String MSG_DELETED = "Message deleted";

	/** Alert */
	public static String SURE_MSG_DELETE = "Are you sure you want to delete message?";

	public static String SURE_ALL_MSG_DELETE = "Are you sure you want to clear all conversation?";

	/** FILE TRANSFER */
	public static String FILE_TRANS_COMPLETE = "completed";

	/**
	 * With FILE_TRANS_COMPLETE and FILE_TRANS_FAILED, this forms three distinct lowercase transfer
	 * states.
	 */
	public static String FILE_TRANS_STARTED = "started";

	public static String FILE_TRANS_FAILED = "failed";

	public static String FILE_TRANS_FAILED_MSG = "File Transfer failed due to Internet Connection Problem";

	/**
	 * Request codes 1 to 5, one per media action and distinct among these five, so a result
	 * handler can switch on them.
	 */
	public static final int REQUEST_CHOOSE_PHOTO = 1;
	public static final int REQUEST_CHOOSE_VIDEO = 2;
	public static final int REQUEST_IMAGE_CAPTURE = 3;
	public static final int REQUEST_VIDEO_CAPTURE = 4;
	public static final int REQUEST_RECORD_AUDIO = 5;

	/**
	 * Process-wide lists whose contents stay until cleared or until the process ends. ArrayList is
	 * unsynchronized, so threads that touch them must coordinate.
	 */
	public static ArrayList<String> invoiceJSON = new ArrayList<String>();

	public static ArrayList<String> inccomeJSON = new ArrayList<String>();

	/**
	 * A single shared JSONArray, created empty at class initialization; its contents persist
	 * across screens until replaced or removed.
	 */
	public static JSONArray IncReportJSONArray = new JSONArray();

	public static String INresult = "";

	/**
	 * Every flag from here to BROADCAST_CLOSE starts false and lasts only until the process ends;
	 * nothing in this class resets them.
	 */
	public static boolean MiproductsStarted = false;

	public static boolean OrderpreviewStarted = false;

	public static boolean RegistrationStarted = false;

	public static boolean RegpreviewStarted = false;

	public static boolean fundTransferStarted = false;

	public static boolean fundTransPrevStarted = false;

	public static boolean OTP_SUCCESS = false;

	public static boolean BROADCAST_CLOSE = false;

	public static String LesbalTran = "You have less Balance";

	public static String stocklist = "stockList";

	/**
	 * This flag is separate from inventoryJSON. Setting one does not update the other, so callers
	 * have to keep them in step.
	 */
	public static boolean inventoryJSONFilled = false;

	public static ArrayList<String> inventoryJSON = new ArrayList<String>();

	public static String ProductnotAvailable = "Product not available";

	/**
	 * Ends with "Max is " and a space, ready for a number to be appended.
	 */
	public static String QtynotAvailable = "Quantity is not available, Max is ";

	public static final String GRIEVANCE_CELL = "GrievanceCell";

	public static final String TERMS = "https://www.exampleco-shop.example/PrintInvoice/terms.html";

	public static final String LEGAL_SECTION = "https://www.exampleco-shop.example/printInvoice/Legalsection.htm";

	public static final String PRICE_LIST = "Pricelist";

	public static final String MEETING_VENUE = "Meetingvenue";

	public static final String PAN_CHECKING = "PANchecking";

	public static final String UPDATE_PAN_DETAILS = "AzureUploadPanDetails";

	/**
	 * KYC_PROCESS, KYC_FOR_DOWNLINE and ORDER_DETAILS each end with a query parameter and "=", so
	 * an ID appended to them completes the query string.
	 */
	public static final String KYC_PROCESS = "https://www.exampleco-shop.example/KYCProcess/PrintProfile.aspx?MemberID=";

	public static final String KYC_FOR_DOWNLINE = "https://www.exampleco-shop.example/KYCProcess/KycForDownLine.aspx?Regid=";

	public static final String ORDER_DETAILS = "https://www.exampleco-shop.example/PrintInvoice/PreOrderInvoice.aspx?invoiceID=";

	public static final String PRE_ORDERDETAILS = "PreOrderDetails";

	public static final String GST_DOC_UPLOAD = "GSTDocumentUpload";

	public static final String GST_UPLOAD = "GSTUpload";

	public static final String GST_ACKNOWLEDGE_UPDATE = "GSTAcknowledgementUpdate";

	public static final String GST_HISTORY = "GSTHIstory";

	public static final String MYGOAL_RPT = "MygoalRpt";

}
