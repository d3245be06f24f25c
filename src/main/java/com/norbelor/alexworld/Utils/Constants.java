/*
 * Holds shared app-wide values: the short method names passed with network calls, full page URLs,
 * request codes and static flags. JsonParser compares its methodName argument with seven of these
 * names (UPLOAD_PHOTO, UPLOAD_BANK_SUBMIT, UPLOAD_PAN, AADHAR_UPLOAD, ADD_GRIEVANCE,
 * ADS_BACC_CREDITREQUEST and UPLOAD_SELFASSIT_DOCUMENT_SBT) to decide whether a body is sent as
 * plain JSON or encrypted. Renaming any of these seven changes how its requests are sent.
 */
package com.norbelor.alexworld.Utils;

public class Constants {

    /**
     * These two are not final, so any class may reassign them at run time and every later reader
     * sees the new value.
     */
    public static String RECORDS_NOT_FOUND = "No Record Found";
    public static String ANNIVERSARY_ENTRYPASS ="EntryPassData";

    public static final String BANK_REPORT = "BanksReport";
    public static final String STORELOCATIONS = "StoreLocations";
    public static final String SEND_OTP = "SendOTP";
    public static final String FORGOT_PASSWORD = "ForgotPassword";

    public static final String SHOW_PROFILE = "ShowProfile";
    public static final String UPDATE_PROFILE = "UpdateProfile";
    /**
     * UPLOAD_PHOTO is one of the seven names whose bodies JsonParser sends as plain JSON.
     */
    public static final String UPLOAD_PHOTO = "Photoupload";
    public static final String PHOTO_REQCHECK = "PhotoReqCheck";

    public static final String UPLOAD_NEFT_CHECK = "KYCCheck";
    public static final String UPLOAD_BANK_SUBMIT = "KYCUpload";
    public static final String AADHAR_UPLOAD = "AadharUpload";
    public static final String AADHAR_CHECK = "AadharCheck";
    public static final String UPLOAD_SELFASSIT_DOCUMENT_SBT = "UploadSelfAttDoc";
    public static final String CHECKSELFASSISTDOCUMENT= "SelfAttDocCheck";

    public static final String TERMCONDITION_SIGNUP="https://shop.example/TermsAndCondition_Mob.html";

    public static final String EVENT_RPT = "EventsData";
    /**
     * The URL ends with an empty regid= parameter, so the id has to be appended to it before use.
     */
    public static final String IDCARD ="https://www.shop.example/IDCard_Mob.html?regid=";
    /**
     * Both stock URLs end with refno=, so a reference number has to be appended to them.
     */
    public static final String STOCKINWARD_ORDERNO_URL ="https://www.shop.example/StockOrderReceipt_Mob.html?action=Franchise_StockOrder&refno=";
    public static final String STOCKINWARD_INVOICE_URL ="https://www.shop.example/StockOrderInvoice_Mob.html?action=Franchise_StockOrder&refno=";

    public static final String ONHOLD_RPT = "OnHoldReport";
    public static final String MY_INCENTIVES = "MyIncentives";
    public static final String MY_INCENTIVES_RPT = "MyIncentiveRpt";
    public static final String INCENTIVE_URL="https://www.shop.example/MonthlyIncentive_Mob.html?regid=";

    public static final String DOWNLINE_SEARCH = "BusinessRpt";
    public static final String DOWNLINE_CHECK = "DownlineCheck";

    public static final String CHANGE_PASSWORD="ChangePasswords";
    public static final String FEEDBACK_POST = "FeedbackPost";


    public static final String DIRECTARREORT = "DirectARrpt";
    public static final String MYPURCHASES_RPT ="MyPurchasesRpt";
    public static final String ACC_STMT_RPT = "AccStatementRpt";

    /**
     * These codes must stay different from each other so that each result can be matched to the
     * request that produced it.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 1, REQUEST_IMAGE_CAPTURE = 3;
    public static final int PERMISSIONS_REQUEST_READSMS_STATE = 300, PERMISSIONS_REQUEST_RECIVESMS_STATE = 600;
    public static final String DOWNLOADS ="DownloadReport";
    public static final String CLOSE_PERIODS = "ClosePeriods";
    public static final String ICICDEBITCARD_DATA = "CardData";

    // EVENTS..
    public static final String ADD_EVENT = "AddEvent";
    /**
     * Holds the same string as EVENT_RPT, so the two compare equal.
     */
    public static String EVENTS_RPT = "EventsData";
    /**
     * Static flags such as this one start as false, are shared by the whole process and are lost
     * when the process ends.
     */
    public static boolean EVENT_UPDATE;

    public static String TOPID_GENEALOGY ="TopIdGenealogy";

    // GRIEVANCE
    public static final String GRIEVENCE_REPORT ="GrievanceRpt";
    public static final String ADD_GRIEVANCE = "AddGrievance";
    public static final String GETID_INC="GetIDEnc";
    /**
     * INVOICE_URL and ARSALESRPT_INVOICE_URL hold identical strings.
     */
    public static final String INVOICE_URL="https://www.shop.example/SalesOrderInvoice-Mob.html?action=RP_Invoice&refno=";
    public static final String ARSALESRPT_INVOICE_URL="https://www.shop.example/SalesOrderInvoice-Mob.html?action=RP_Invoice&refno=";

    /**
     * Unlike the final constants above, these are plain static fields that any class can reassign
     * at run time. CATEGORIES_PACKAGE holds the same value as ADS_GETPRODUCT_REQORD further down.
     */
    public static String HOME="home", SERVER_ADDRESS = "https://www.shop.example/MobileAPI/api/MobileApp/",
            ENCRYPTION_KEY = "YOUR_16_CHAR_KEY", DASHBOARD = "DashBoard",
            EWALLET_BALANCE="EwalletBalance", SUCCESS= "SUCCESS",
            ACTION_HOME = "action_home", LOGIN_MEMBER = "MemberLoginNew", MEMBER_ADDRESS = "MemberAddress", SALESINVOICE_PACKAGE= "SalesInvoicePackage",
            UPLOAD_PAN_CHECK="PANCheck", UPLOAD_PAN="UploadPAN", STATETODISTLOCATOR="StatesToDistLocator", GETSTATES="GetStates", GETDIST="StatesToDist",
            REG_SPSR_CHECK="RegSprCheckingLatest", REG_AADHAR_CHECK="AadharChecking", REG_MOBILE_CHECK="MobileCheck",
            REG_IDNO_CHECK="IdnoChecking", CATEGORY_PERSONALCARE = "https://www.shop.example/index.html#/personalcare",
            CATEGORY_HEALTHCARE = "https://www.shop.example/index.html#/healthcare", CATEGORIES_PACKAGE="GetProductsRequestOrders";

    public static String REGSTRATION = "RegistrationLatest", ADS_EVENTS="Events", REFERRAL_CHECK = "ReferralCheck";

    // OPEN SITE EVENTS
    public static String EVENT_EDITUPDATEVENUE ="UpdateEventVenue", OPENSITE_EVENTS= "EventCatData", EVENTS= "Events" ;


    // SALES ENTRY
    public static boolean ORDERPAGE;

    public static boolean Downline_KYC;

    // Downline Visual Genealogy
    public static String Down_VISUAL_GENEALOGY = "VisualGenealogy";
    public static boolean back_exist;


    // AD'S MODULE
    public static String ADS_DASHBOARD ="ADSDashBoard", ADS_MYPROFILE = "ADSprofile", ADS_FORGOT_PWD = "ADSForgotPassword",
            ADS_KITREQUEST_ORD_RPT="StockTransfer", ADS_CREDIT_SMMRY_POPUPString="ADSCreditReqDetails", ADS_ACCOUNT_SMMARY_REPORT="ADSAccountSummary",
            ADS_ACCO_CREDITREQ_REPORT="ADSCreditReqRpt", ADS_CHANGE_PWD="ADSChangePasswords", ADS_LOGIN_MEMBER="ADSMemberLoginNew", ADS_PACKAGESTOCKLEVEL="KitStockLevelReport",
            ADS_SALES_ENTRY_ALLCATOGIRES = "Categories", ADS_DASHBOARD_CLICK="ADSDashBoardDetailed", ADS_ARPACKAGESALES_RPT="ADSMyPurchasesRpt", ADS_BACC_CREDITREQUEST="CreditRequest";

    /**
     * Like the other boolean flags here, these start as false and keep whatever was last assigned
     * until the process ends.
     */
    public static boolean ADS_ORDERMANAGER, ADS_SLSENTRY_ORD, ADS_SESSION_ORD, ADS_CREDITREQUEST, ADS_SLSENTRYBACk_ORD;

    //SALES REPORTS
    public static String ADS_ARSALES_REPORT="ADSMyPurchasesRpt", ADS_MIS_SALESREPORT="ADSSalesRpt", ADS_MIS_ITEMWISEPURCHASE_REPORT="ADSItemwisePurchaseRpt",
            ADS_ITEMSWISESALESREPORT="ADSItemwiseSalesRpt";

    // REQUEST ORDERS
    public static String ADS_REQORDERS_FINALORDER = "ADSReqOrder",ADS_REQORDERS_GETPRODUCTS="ADSproducts",
            ADS_ORDER_REQ="ADSReqOrdersRpt", ADS_STOCKLEVEL="ADSStockLVLRpt",ADS_KITORDER_REQUEST="PackageStockOrder";

    //PRODUCT LIST REPORT
    public static String ADS_PRODUCTLIST_REPORT="ProductsList", ADS_PURCHASES_REPORT="ADSPurchaseRpt";

    public static String ADS_BALANCE_BANK="ADSBalanceAndBanks";

    //SALES ENTRY
    public static String ADS_SALES_ENTRY_CHECKING="SalesEntryChecking", ADS_SALES_GETPRODUCTS="ADSSalesProducts", ADS_SALESENTRY_ORDER="ADSSalesOrder",ADS_SALES_ADDDEL="InsertUpdateADSSalesProducts";

    //CHECK USERID AND GET PRODUCTS REQUEST ORDERS WAY
    public static String ADS_CHECK_USERID="CheckUserID", ADS_GETPRODUCT_REQORD="GetProductsRequestOrders";

}
