/*
 * Holds the app's fixed shared values: request and result codes, delays, key names under which
 * values are stored or passed, campaign parameter names, field-selection lists for server
 * requests, analytics event names and group names, and fixed web addresses. The class has no
 * methods and keeps no state of its own. Nearly every member is a public static final String, int,
 * long or boolean with a literal initializer, so the compiler copies its value into each class
 * that reads it, and a class compiled against an old value keeps it until rebuilt. Only
 * GA_EVENTS_MAP, the seven category pairs and the campaign-key array are built when the class
 * loads.
 */
package com.veltaren.android.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Constants used in different places in the project are fetched from here
 */
public class Constants {

	/**
	 * PRODUCTION is a compile-time constant, so the compiler folds any if on it and leaves the
	 * untaken branch out of the built class; changing it takes a rebuild of every class that tests
	 * it.
	 */
	public static final boolean PRODUCTION = true;

	public static final String UDEMY_NAME = "Udemy";

	/**
	 * The two base addresses differ only in scheme, http here and https in UDEMY_PROD_URL; nothing
	 * in this class chooses between them.
	 */
	public static final String UDEMY_URL = "http://www.veltaren.com/";
	public static final String UDEMY_PROD_URL = "https://www.veltaren.com/";

	/**
	 * The deep-link delay below is 1000 less than this one in the same unit (1600 - 600 = 1000).
	 */
	public static final int SPLASH_SCREEN_TIME_OUT = 1600;
	/**
	 * Equal to DOUBLE_CLICK_TIME_DELTA but a separate constant, so changing one leaves the other
	 * as it is.
	 */
	public static final int SPLASH_SCREEN_TIME_OUT_DEEPLINK = 600;

	/**
	 * Declared long so it can be compared with a difference of two long time values without a
	 * cast.
	 */
	public static final long DOUBLE_CLICK_TIME_DELTA = 600;//milliseconds

	/**
	 * The utm_ names are the usual campaign query parameter names; UTM_CONSTANTS_ARRAY at the end
	 * gathers seven of them in its own order.
	 */
	public static final String UTM_SOURCE = "utm_source";
	public static final String UTM_MEDIUM = "utm_medium";
	public static final String UTM_TERM = "utm_term";
	public static final String UTM_NAME = "utm_name";
	/**
	 * Unlike its neighbours this value has no utm_ prefix, and it is the one UTM_ constant left
	 * out of UTM_CONSTANTS_ARRAY.
	 */
	public static final String UTM_REMOTE_PUSH = "remote_push";

    public static final String UTM_ID = "utm_id";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_MATCH_TYPE = "utm_matchtype";
	/**
	 * The UM_EVENT codes are Strings, not ints, so they must be compared with equals; across this
	 * class the eight codes 7000 to 7007 are each used exactly once, this one as 7006, so a new
	 * code that must stay distinct cannot reuse any of them.
	 */
	public static final String UM_EVENT_DEVICE_TOKEN = "7006";

	/**
	 * Every DL_ value starts with deeplink_, which keeps these keys apart from the shorter
	 * notification keys below, for example deeplink_course_id here against courseId in
	 * NOTIFICATION_COURSE_ID.
	 */
	public static final String DL_UFB_ORG_NAME = "deeplink_ufb_org_name";
	public static final String DL_UFB_DOMAIN_NAME = "deeplink_ufb_domain_name";
	public static final String DL_COURSE_ID_PARAMETER = "deeplink_course_id";
	public static final String DL_CATEGORY_ID_PARAMETER = "deeplink_category_id";
	public static final String DL_CATEGORY_TITLE_PARAMETER = "deeplink_category_title";
	public static final String DL_SEARCH_QUERY_PARAMETER = "deeplink_search_query";
	public static final String DL_DISCOVER_UNIT_ID = "deeplink_discover_unit_id";
	public static final String DL_LECTURE_ID = "deeplink_lecture_id";
	public static final String DL_URL = "deeplink_url";
	public static final String DL_NEEDS_LOGGED_IN_USER = "deeplink_needs_logged_in_user";
	public static final String DL_NEEDS_LOGGED_IN_USER_MESSAGE = "deeplink_needs_logged_in_user_message";
	public static final String DL_MINI_BANNER = "deeplink_mini_banner";
	public static final String DL_MINI_DISCUSSION_TAB = "deeplink_mini_discussion_tab";
	public static final String DL_MINI_ANNOUNCEMENT_TAB = "deeplink_mini_announcement_tab";
	public static final String DL_USER_EMAIL = "deeplink_user_email";
	public static final String DL_USER_IMAGE = "deeplink_user_image";
	public static final String DL_USER_TITLE = "deeplink_user_title";
	public static final String DL_MINI_LAST_LECTURE = "deeplink_mini_last_lecture";
	public static final String DL_ANNOUNCEMENT_ID = "deeplink_announcement_id";
	public static final String DL_DISCUSSION_ID = "deeplink_discussion_id";

	/**
	 * Channel names are capitalized words, unlike the hyphenated lowercase stage names that
	 * follow.
	 */
	public static final String BM_CHANNEL_UFB_APP = "UfbApp";
	public static final String BM_CHANNEL_MAIN_APP = "Flagship";
	public static final String BM_CHANNEL_MINI_APP = "MiniApp";

	/**
	 * BM_STAGE_GENERAL is the one stage name in capitals and is also used as a key in
	 * GA_EVENTS_MAP, so changing its value renames that analytics group as well.
	 */
	public static final String BM_STAGE_MINI_APP_BANNER = "mini-app-banner";
	public static final String BM_STAGE_COURSE_LANDING = "course-landing";
	public static final String BM_STAGE_COURSE_DASHBOARD = "course-dashboard";
	public static final String BM_STAGE_GENERAL = "General";

	public static final String BM_USER_REGISTRATION_EVENT = "registration";

	/**
	 * These keys mix snake_case and camelCase; key lookups are exact, so courseId and course_id
	 * count as two different keys and each spelling must stay as written.
	 */
	public static final String NOTIFICATION_DEEPLINK_URL = "p_dl";
	public static final String NOTIFICATION_IMAGE_URL = "img_url";
	public static final String NOTIFICATION_REDIRECT_MAIN_APP = "redirect_main_app";
	public static final String NOTIFICATION_REDIRECT_URL = "redirect_url";
	public static final int NOTIFICATION_ID = 7021983;
	public static final String NOTIFICATION_MESSAGE = "notification_message";
	public static final String NOTIFICATION_MINI_APP_MESSAGE = "mini_app_notification_message";
	public static final String NOTIFICATION_GROUP_NAME = "UDEMY_NOTIFICATIONS";
	public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY = "needsLoggedInUser";
	public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_MESSAGE_KEY = "needsLoggedInUserReason";
	public static final String NOTIFICATION_COURSE_ID = "courseId";
	public static final String NOTIFICATION_DISCOVER_UNIT_ID = "discoverUnitId";
	public static final String NOTIFICATION_OPEN_COURSE_ID = "openCourseId";
	public static final String NOTIFICATION_OPEN_MINI_DISCUSSIONS = "openCourseDiscussion";
	public static final String NOTIFICATION_OPEN_MINI_ANNOUNCEMENTS = "openAnnouncements";
	public static final String NOTIFICATION_OPEN_MINI_APP_BANNER = "openInstallMainAppBanner";
	public static final String NOTIFICATION_OPEN_MINI_LAST_LECTURE = "openLastLecture";
	public static final String NOTIFICATION_OPEN_SEARCH_KEY = "openSearch";
	public static final String NOTIFICATION_SEARCH_QUERY = "searchQuery";
	public static final String NOTIFICATION_OPEN_CATEGORY_ID = "openCategoryId";
	public static final String NOTIFICATION_OPEN_CATEGORY_TITLE = "openCategoryTitle";
	public static final String NOTIFICATION_OPEN_DISCOVER_INDEX = "open_index";
	public static final String NOTIFICATION_UFB_DOMAIN_NAME = "ufbDomain";
	public static final String NOTIFICATION_UFB_ORGANIZATION_NAME = "organizationName";
	public static final String NOTIFICATION_USER_EMAIL = "userEmail";
	public static final String NOTIFICATION_USER_IMAGE = "userImage";
	public static final String NOTIFICATION_USER_TITLE = "userTitle";

	/**
	 * The last page of my courses that a sync loads: six for owned courses, two for archived ones.
	 */
	public static final int MY_COURSES_PAGE_LIMIT = 6;
	public static final int MY_ARCHIVED_COURSES_PAGE_LIMIT = 2;

	/* Category refresh constants */
	public static final String NEW_COURSES_ENDPOINT = "new";
	/**
	 * Paired with ON_SALE_COURSES_ENDPOINT_ID and NEW_COURSES_ENDPOINT_ID below: on-sale goes with
	 * 0 and new with 1.
	 */
	public static final String ON_SALE_COURSES_ENDPOINT = "on-sale";

	/**
	 * The ids are declared in the opposite order to the endpoint strings above, so match them by
	 * name, not by position.
	 */
	public static final int ON_SALE_COURSES_ENDPOINT_ID = 0;
	public static final int NEW_COURSES_ENDPOINT_ID = 1;

	/* Asset refresh time */
	public static final long ASSET_REFRESH_IN_MILLIS = 3600000; // 1 hour

	/**
	 * The stored text, enrolled_course_id, does not follow the constant's name, so search for the
	 * string value as well as the name when tracing its use.
	 */
	public static final String COURSE_ID_TO_OPEN_DATA = "enrolled_course_id";
	/**
	 * The long keys all share the prefix "com.veltaren.android.sa.financialRatios.". Each string is
	 * the identity of its stored entry, so editing one reads a different entry from the one
	 * written under the old text.
	 */
	public static final String LECTURE_ORIENTATION = "com.veltaren.android.sa.financialRatios.user.lecture_orientation";

	public static final String ASSET_FIELDS = "@default,-streamUrl,-viewHTML,-description,-contextInfo,-remainingProcessingTime,-status";
	public static final String ASSET_PROMO_VIDEO_FIELDS = "@default,-streamUrl,-viewHTML,-thumbnailUrl,-description,-contextInfo,-data,-remainingProcessingTime,-status";

	/**
	 * The extended list is the minimal list with description added at the end.
	 */
	public static final String USER_EXTENDED_FIELDS = "title,jobTitle,images,description";
	public static final String USER_MINIMAL_FIELDS = "title,jobTitle,images";
	/**
	 * The _20 lists spell fields in snake_case, such as job_title, where the older lists use
	 * camelCase, such as jobTitle; keep to the style of the list being edited.
	 */
	public static final String USER_MINIMAL_FIELDS_20 = "title,job_title,image_100x100";
	public static final String COURSE_OWNED_FIELDS = "title,headline,url,sortOrder,progress,hasCertificate,numLectures,visibleInstructors,images,favoriteTime";
	/**
	 * Both owned-course lists have ten entries, but archive_time here has no counterpart in
	 * COURSE_OWNED_FIELDS, and that list's sortOrder has none here.
	 */
	public static final String COURSE_OWNED_FIELDS_20 = "title,headline,url,completion_ratio,has_certificate,num_lectures,visible_instructors,image_480x270,favorite_time,archive_time";
	public static final String LECTURE_MINIMAL_FIELDS = "title,assetType,lectureIndex,contextInfo,courseId,url,isFree,chapterIndex,sortOrder,hasCaption";
	public static final String FEEDBACK_RESULT_FIELDS_20 = "id,score,comment,num_completed_lectures";
	/**
	 * Each piece but the last ends with a comma, so numLectures, plus numSubscribers joins to
	 * numLectures,numSubscribers; dropping a trailing comma would fuse two names into one. Being
	 * all literals, the concatenation is a constant expression and is joined at compile time.
	 */
	public static final String COURSE_DISCOVER_FIELDS = "title,headline,description,url,hasCertificate,numLectures,"
			+ "numSubscribers,contentInfo,numOfReviews,avgRating,price,isPaid,faq,whatYouWillLearnData,requirementsData,whoShouldAttendData,"
			+ "isGoogleInAppPurchaseEnabled,googleInAppPurchasePriceText,originalPriceText,visibleInstructors,images,promoAsset,isUserSubscribed";
	public static final String COURSE_DASHBOARD_FIELDS = "description,curriculum";
	/**
	 * The visit cookie name is the visitor name without its final r, so a startsWith test against
	 * the shorter name also matches the longer one.
	 */
	public static final String UDEMY_VISITOR_COOKIE_VALUE = "__udmyvstr";
	public static final String UDEMY_VISIT_COOKIE_VALUE = "__udmyvst";

	public static final String USER_INFO_PREF_STR = "UserInfo";
	public static final String ID_KEY = "_id";
	public static final String TEXT_KEY = "text";
	/**
	 * The visit key is a prefix of both the visitor key and the visit refresh key, so a prefix
	 * match on it catches all three, for example financialRatios.visit_refresh_timer starts with
	 * financialRatios.visit.
	 */
	public static final String VISITOR_TOKEN_KEY = "com.veltaren.android.sa.financialRatios.visitor";
	public static final String VISIT_TOKEN_KEY = "com.veltaren.android.sa.financialRatios.visit";
	public static final String VISIT_REFRESH_TOKEN_KEY = "com.veltaren.android.sa.financialRatios.visit_refresh_timer";
	public static final String COMPLETED = "completed";

	public static final String DISCOVER_UNIT_KEY = "com.veltaren.android.sa.financialRatios.discover_unit";
	public static final String USER_COUNTRY_KEY = "com.veltaren.android.sa.financialRatios.country";

	public static final String LOGGED_IN_USER_CAN_BUY_COURSES = "com.veltaren.android.sa.financialRatios.can_buy_courses";
	/**
	 * The .user. segment appears in this key, the logged-user email, subtitle and SSO keys,
	 * LECTURE_ORIENTATION and BEARER_TOKEN, but not in LOGGED_IN_USER_CAN_BUY_COURSES above.
	 */
	public static final String LOGGED_IN_USER_ID = "com.veltaren.android.sa.financialRatios.user.id";
	public static final String UDEMY_LOGGED_USER_EMAIL = "com.veltaren.android.sa.financialRatios.user.logged_in_user_email";
	public static final String UDEMY_LOGGED_USER_SUBTITLE_ENABLED = "com.veltaren.android.sa.financialRatios.user.logged_in_user_subtitle_enabled";
	public static final String UDEMY_LOGGED_USER_SUBTITLE_LOCALE = "com.veltaren.android.sa.financialRatios.user.logged_in_user_subtitle_locale";
	public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_MULTIPASS = "com.veltaren.android.sa.financialRatios.user.logged_in_user_support_sso_multipass";
	public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_SIGNATURE = "com.veltaren.android.sa.financialRatios.user.logged_in_user_support_sso_signature";

	/**
	 * Ends in an underscore, as a prefix would; joining the number 42 to it, for example, gives
	 * the key nps_submitted_key_42.
	 */
	public static final String UDEMY_LOGGED_USER_NPS_KEY = "nps_submitted_key_";
	public static final String UDEMY_LOGGED_USER_NPS_SUBMITTED = "submitted";

	public static final String NPS_COURSE_TAG = "nps_course";
	public static final String NPS_COURSE_COMMENT_TAG = "nps_course_comment";

	public static final String DB_NAME = "com.veltaren.android.sa.financialRatios.dao.udemy_db.sqlite3";
	public static final String DB_UPGRADE_OFFLINE_READY_COURSE_IDS = "com.veltaren.android.sa.financialRatios.offline_ready";
	public static final int FILTERLENGTH = 48;

	public static final String DEVICE_TOKEN_KEY = "com.veltaren.android.sa.financialRatios.device_token";

	public static final int DOWNLOAD_NOTIFICATION_INTERVAL = 1;
	public static final int DOWNLOAD_NOTIFICATION_ID = 7021983;

	/**
	 * Together with COURSE_LANDING_REQUEST_CODE and SETTINGS_LOGOUT_CODE these take the four
	 * distinct values 1001, 1002, 1010 and 9001, so code that compares a returned code against
	 * them can tell each one apart; a new code should differ from all four.
	 */
	public static final int RESULT_LOGIN_COMPLETE = 1002;
	public static final int LOGIN_OTHER_EVENTS = 1001;

	public static final int MINPSWDCHARS = 6;
	public static final int MINNAMECHARS = 4;
	public static final int COURSE_LANDING_REQUEST_CODE = 1010;

	public static final String UM_EVENT_USER_SIGNUP = "7002";

	public static final String SEARCH_TYPE = "search_log";

	/* LeanPlum */
	public static final String LEANPLUM_APP_ID = "YOUR_LEANPLUM_APP_ID";
	/**
	 * Separate values for the production and development builds; nothing in this class picks one
	 * of the two.
	 */
	public static final String LEANPLUM_APP_PROD_KEY = "YOUR_LEANPLUM_PROD_KEY";
	public static final String LEANPLUM_APP_DEV_KEY = "YOUR_LEANPLUM_DEV_KEY";

	/* Open app count */
	public static final String IS_NOTIFICATION = "is_notification";
	public static final String OPEN_COUNT = "open_count";
	public static final String CHROMECAST_LAST_LECTURE_ID = "last_chromecasted_lecture_id";
	public static final String SIGN_IN_CALLED_COURSE_ID = "signin_called";

	//UFB related information
	public static final String UFB_IS_SSO = "ufb_sso_flag";
	/**
	 * These keys and UFB_IS_SSO above all end in _flag, while the organization keys that follow do
	 * not.
	 */
	public static final String UFB_IS_MESSAGING_ALLOWED = "ufb_messaging_flag";
	public static final String UFB_IS_DISCUSSION_ALLOWED = "ufb_discussion_flag";
	public static final String UFB_IS_FEED_COMMENTING_ALLOWED = "ufb_feed_commenting_flag";
	public static final String UFB_IS_STUDENTLIST_AT_COURSETAKING_ALLOWED = "ufb_student_crs_taking_flag";
	public static final String UFB_IS_ADD_REVIEWS_ALLOWED = "ufb_add_reviews_flag";
	public static final String UFB_IS_SHARING_ALLOWED = "ufb_sharing_flag";
	public static final String UFB_ORGANIZATION_ID = "ufb_organization_id";
	public static final String UFB_ORGANIZATION_ENDPOINT = "ufb_organization_endpoint";
	public static final String UFB_ORGANIZATION_IDENTIFIER = "ufb_organization_identifier";
	/**
	 * Starts with a slash, so it is a path to join onto a host, and ends with client_id=, so
	 * whatever text is appended becomes that parameter's value.
	 */
	public static final String UFB_SSO_DEEPLINK_URL = "/organization/init-sso-login?redirect_url=udemyufb://www.veltaren.com/deeplink-ufb?client_id=";

	/*Miscellaneous*/
	public static final String FALSE_FLAG = "false";
	/**
	 * These match what Boolean.toString produces, and Boolean.parseBoolean(TRUE_FLAG) gives true
	 * while Boolean.parseBoolean(FALSE_FLAG) gives false.
	 */
	public static final String TRUE_FLAG = "true";

	public static final String UDEMY_FAQ_PAGE_URL = "https://support.veltaren.com/customer/portal/topics/635279-using-the-mobile-app/articles?b_id=3149";
	public static final String UDEMY_FAQ_PAGE_SSO_URL = "https://support.veltaren.com/customer/authentication/multipass/callback";
	public static final String UDEMY_FORGOT_PASSWORD_URL = "https://www.veltaren.com/user/forgot-password/";
	public static final String UDEMY_TERMS_URL = "https://www.veltaren.com/terms/?display_type=embed ";
	public static final String UDEMY_PRIVACY_URL = "https://www.veltaren.com/terms/privacy/?display_type=embed ";
	public static final String GOOGLE_MARKET_URL = "market://details?id=com.veltaren.android";
	/**
	 * Despite its name this holds the key under which the token is kept, not a token, and it
	 * shares the long key prefix described above.
	 */
	public static final String BEARER_TOKEN = "com.veltaren.android.sa.financialRatios.user.bearer_token";

	//App Urls
	public static final String BASE_APP_URI = "android-app://com.veltaren.android/https/www.veltaren.com/deeplink?courseId=";
	/**
	 * BASE_APP_URI is this value followed by /deeplink?courseId=, so appending a course id to
	 * BASE_APP_URI gives a full course link under the same base.
	 */
	public static final String BASE_APP_URI_SPLASH = "android-app://com.veltaren.android/https/www.veltaren.com";

	//In-app Billing
	public static final String IAB_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhkQtfEokpVEdhlLVMpGOvCaWNWZVJjM5qGZq2SafmQuTSSAhDoyVlseToqdBVtkQabnTj2LmYwQhlX0jRW7dagYxLfvGc8gFXzs3eQIzMkoz6/I4SgQlHggxeC/Jk/BpT7Ydo/ce8nvGoa0PlKnb0g27ahEC2FMBK/D3/nZUy9Q6jcs7PtVsjP3S0dzUZ+viR/rrFxDUrLfs8IPDYwHquHI0HV1bvx+E2T9IdM+QEiKVZNWqRmV8Ml+ONlcPCHmgXoibwNgou52lpN2z1nPOxnNfyEmAuMVuQmEgAgFkRBd2WZaUmrXQK3cBVXYQNGCpFUsR2qZk46GJRstllPT82wIDAQAB";
	/**
	 * Distinct from the request and result codes at 1001, 1002 and 1010.
	 */
	public static final int SETTINGS_LOGOUT_CODE = 9001;

	//Analytics
	public static final String UM_EVENT_APP_INSTALLED = "7000";
	public static final String UM_EVENT_USER_LOGIN = "7001";
	public static final String UM_EVENT_APP_LAUNCH = "7003";
	public static final String UM_EVENT_APP_RESUME = "7004";
	public static final String UM_EVENT_APP_REJECT_TO_RATE = "7005";
	public static final String UM_EVENT_COURSE_LANDING_VISIT = "7007";

	/*GOOGLE ANALYTICS START*/
	public static final Map<String, List<String>> GA_EVENTS_MAP;

	//EVENTS
	public static final String ANALYTICS_INSTALL = "Install";
	public static final String ANALYTICS_ADD_REVIEW = "Add review";

	public static final String ANALYTICS_SHARE_COURSE = "Share course";
	public static final String ANALYTICS_TAKE_COURSE = "Take course";
	public static final String ANALYTICS_VIEW_COURSE_DASHBOARD = "View course dashboard";
	/**
	 * Its value, Login, is the same text as the GA_EVENTS_MAP group key, but the key is written
	 * there as a literal, so editing this value does not rename the group.
	 */
	public static final String ANALYTICS_LOGIN = "Login";
	public static final String ANALYTICS_SIGNUP = "Signup";
	public static final String ANALYTICS_OPEN_APPLICATION = "Open application";
	public static final String ANALYTICS_VIEW_SETTINGS_PAGE = "View settings page";
	public static final String ANALYTICS_UFB_SSO_LOGIN = "Sso Login";

	public static final String ANALYTICS_VIEW_FEATURED = "View featured page";
	public static final String ANALYTICS_VIEW_NEW_NOTEWORTHY = "View new and noteworthy page";
	public static final String ANALYTICS_VIEW_ON_SALE = "View on sale page";
	public static final String ANALYTICS_VIEW_CATEGORY = "View category page";
	public static final String ANALYTICS_VIEW_SEARCH = "View search page";
	public static final String ANALYTICS_VIEW_WISHLIST = "View wishlist page";
	public static final String ANALYTICS_VIEW_SEE_MORE = "View see more page";

	public static final String ANALYTICS_VIEW_COURSE_CARD = "View course card";
	public static final String ANALYTICS_VIEW_COURSE_CARD_WATCH_PROMO = "View course card watch promo";
	public static final String ANALYTICS_VIEW_COURSE_CARD_CURRICULUM = "View course card curriculum tab";
	public static final String ANALYTICS_VIEW_COURSE_CARD_FREE_LECTURE = "View course card free lecture view";
	public static final String ANALYTICS_VIEW_COURSE_CARD_REVIEW_TAB = "View course card review tab";

	public static final String ANALYTICS_CLICK_ADD_TO_WISHLIST_WEB_EXCLUSIVE = "Web exclusive add to wishlist clicked";
	public static final String ANALYTICS_ALl_COURSES_ARE_WEB_EXCLUSIVE = "All courses are web exclusive";
	public static final String ANALYTICS_SOME_COURSES_ARE_INAPP_PURCHASABLE = "At least one course is in-app purchasable";

	public static final String ANALYTICS_CLICK_CHECKOUT_BUTTON = "Click checkout button";
	public static final String ANALYTICS_CHECKOUT_NOT_SUCCESSFUL = "Checkout response not successful";
	public static final String ANALYTICS_CLICK_TAKE_BUTTON = "Click take button";

	public static final String ANALYTICS_VIEW_PURCHASE_REVIEW = "View purchase review screen";
	public static final String ANALYTICS_LECTURE_STARTED_TO_DOWNLOAD = "Lecture started to download";
	public static final String ANALYTICS_LECTURE_DOWNLOADED = "Lecture downloaded";
	public static final String ANALYTICS_LECTURE_MARKED_AS_COMPLETE = "Lecture marked as complete";
	public static final String ANALYTICS_LECTURE_COMPLETED = "Lecture completed";
	public static final String ANALYTICS_VIEW_LECTURE_PAGE = "View lecture page";

	public static final String ANALYTICS_CLICK_CONTINUE_LECTURE_BUTTON = "Click continue lecture button";
	public static final String ANALYTICS_SUPPORT_CLICKED = "Support button clicked";

	public static final String ANALYTICS_UPDATE_DISCUSSION_POSTED = "Update discussion (Posted)";
	public static final String ANALYTICS_VIEW_SIMILAR_COURSES = "View miniApps similar courses page";
	public static final String ANALYTICS_CLICK_MORE_COURSE_ITEM = "Click more course button";

	public static final String ANALYTICS_WRITE_DISCUSSION_LECTURE_OPEN = "Write new discussion (Lecture)(Open)";
	public static final String ANALYTICS_WRITE_DISCUSSION_LECTURE_POSTED = "Write new discussion (Lecture)(Posted)";
	public static final String ANALYTICS_WRITE_DISCUSSION_COURSE_OPEN = "Write new discussion (Course)(Open)";
	public static final String ANALYTICS_WRITE_DISCUSSION_COURSE_POSTED = "Write new discussion (Course)(Posted)";

	public static final String ANALYTICS_VIEW_DISCUSSION_DETAIL_LECTURE = "View discussion detail (Lecture)";
	public static final String ANALYTICS_VIEW_DISCUSSION_DETAIL_COURSE = "View discussion detail (Course)";

	public static final String ANALYTICS_SEND_DISCUSSION_REPLY_LECTURE = "Send Discussion Reply (Lecture)";
	public static final String ANALYTICS_SEND_DISCUSSION_REPLY_COURSE = "Send Discussion Reply (Course)";

	/**
	 * All seven Lecture Video names below are listed in the Course Taking group of GA_EVENTS_MAP.
	 */
	public static final String ANALYTICS_LECTURE_PLAY = "Lecture Video Play";
	public static final String ANALYTICS_LECTURE_PAUSE = "Lecture Video Pause";
	public static final String ANALYTICS_LECTURE_SEEK = "Lecture Video Seek";
	public static final String ANALYTICS_LECTURE_FAST_FORWARD = "Lecture Video Fast Forward Click";
	public static final String ANALYTICS_LECTURE_FAST_REVERSE = "Lecture Video Fast Reverse Click";
	public static final String ANALYTICS_LECTURE_CHROMECAST = "Lecture Video Chromecast Click";
	public static final String ANALYTICS_LECTURE_CLOSE_CAPTION = "Lecture Video Close Caption Click";

	static {
		// A HashMap gives no set iteration order, so code walking GA_EVENTS_MAP cannot rely on
		// groups coming out in the order they are put here.
		Map<String, List<String>> map = new HashMap<>();
		//Place new analytics root key here with it's childrens
		map.put(BM_STAGE_GENERAL, Arrays.asList(ANALYTICS_INSTALL,
		                                        ANALYTICS_OPEN_APPLICATION,
		                                        ANALYTICS_SUPPORT_CLICKED));
		// An event constant joins a group only by being listed in one of these calls; declaring a
		// new ANALYTICS_ constant alone does not add it to any group.
		map.put("Login", Arrays.asList(ANALYTICS_LOGIN,
		                               ANALYTICS_SIGNUP,
		                               ANALYTICS_VIEW_SETTINGS_PAGE,
		                               ANALYTICS_UFB_SSO_LOGIN));
		map.put("Course Taking", Arrays.asList(ANALYTICS_LECTURE_DOWNLOADED,
		                                       ANALYTICS_LECTURE_MARKED_AS_COMPLETE,
		                                       ANALYTICS_LECTURE_STARTED_TO_DOWNLOAD,
		                                       ANALYTICS_LECTURE_COMPLETED,
		                                       ANALYTICS_VIEW_COURSE_DASHBOARD,
		                                       ANALYTICS_VIEW_LECTURE_PAGE,
		                                       ANALYTICS_CLICK_CONTINUE_LECTURE_BUTTON,
		                                       ANALYTICS_WRITE_DISCUSSION_COURSE_OPEN,
		                                       ANALYTICS_WRITE_DISCUSSION_COURSE_POSTED,
		                                       ANALYTICS_WRITE_DISCUSSION_LECTURE_OPEN,
		                                       ANALYTICS_WRITE_DISCUSSION_LECTURE_POSTED,
		                                       ANALYTICS_VIEW_DISCUSSION_DETAIL_COURSE,
		                                       ANALYTICS_VIEW_DISCUSSION_DETAIL_LECTURE,
		                                       ANALYTICS_SEND_DISCUSSION_REPLY_LECTURE,
		                                       ANALYTICS_SEND_DISCUSSION_REPLY_COURSE,
		                                       ANALYTICS_LECTURE_FAST_FORWARD,
		                                       ANALYTICS_LECTURE_FAST_REVERSE,
		                                       ANALYTICS_LECTURE_PLAY,
		                                       ANALYTICS_LECTURE_PAUSE,
		                                       ANALYTICS_LECTURE_SEEK,
		                                       ANALYTICS_LECTURE_CHROMECAST,
		                                       ANALYTICS_LECTURE_CLOSE_CAPTION
		));
		// This group name is the same text as the value of LP_ANALYTICS_EVENT_CATEGORY_DISCOVERY,
		// though the two are written separately.
		map.put("Discover", Arrays.asList(ANALYTICS_VIEW_COURSE_CARD,
		                                  ANALYTICS_SHARE_COURSE,
		                                  ANALYTICS_CLICK_CHECKOUT_BUTTON,
		                                  ANALYTICS_TAKE_COURSE,
		                                  ANALYTICS_CLICK_TAKE_BUTTON,
		                                  ANALYTICS_CHECKOUT_NOT_SUCCESSFUL,
		                                  ANALYTICS_VIEW_FEATURED,
		                                  ANALYTICS_VIEW_SEARCH,
		                                  ANALYTICS_VIEW_WISHLIST,
		                                  ANALYTICS_VIEW_CATEGORY,
		                                  ANALYTICS_VIEW_COURSE_CARD_WATCH_PROMO,
		                                  ANALYTICS_VIEW_COURSE_CARD_CURRICULUM,
		                                  ANALYTICS_VIEW_COURSE_CARD_REVIEW_TAB,
		                                  ANALYTICS_VIEW_NEW_NOTEWORTHY
		));
		// Arrays.asList with one argument gives a list of exactly one element.
		map.put("Mini apps", Arrays.asList(ANALYTICS_CLICK_MORE_COURSE_ITEM));
		// The map is a local variable, so only the unmodifiable view is reachable from other code;
		// put or remove through it throws UnsupportedOperationException, and each Arrays.asList
		// value is fixed-size, so add or remove on a group list throws as well.
		GA_EVENTS_MAP = Collections.unmodifiableMap(map);
	}
	/*GOOGLE ANALYTICS END*/

	/*Leanplum Events */
	public static final String LP_ANALYTICS_CLICKED_ON_BACK_BUTTON = "Clicked on Back Button";
	public static final String LP_ANALYTICS_CLICKED_ON_FORGOT_PASSWORD = "Clicked on Forgot Password";
	public static final String LP_ANALYTICS_CLICKED_ON_WHY = "Clicked on why";
	public static final String LP_ANALYTICS_CLICKED_ADD_TO_WISHLIST = "Clicked on Add to Wishlist";

	public static final String LP_ANALYTICS_USER_LOGGED_IN = "User Logged In";

	/* Leanplum Event Supported Values */
	public static final String LP_ANALYTICS_EVENT_CATEGORY = "Event Category";
	/**
	 * Parameter names contain spaces and capitals, so they must be used exactly as written.
	 */
	public static final String LP_ANALYTICS_EVENT_PARAM_UNIT_ID = "Unit Id";
	public static final String LP_ANALYTICS_EVENT_PARAM_COURSE_ID = "Course Id";
	public static final String LP_ANALYTICS_EVENT_PARAM_LECTURE_ID = "Lecture Id";
	public static final String LP_ANALYTICS_EVENT_PARAM_SEARCH = "Search";
	public static final String LP_ANALYTICS_EVENT_PARAM_INSTRUCTOR_ID = "Instructor Id";
	public static final String LP_ANALYTICS_EVENT_PARAM_CATEGORY_ID = "Category Id";


	//Other Event Param Values
	public static final String LP_ANALYTICS_VIEWED_ABOUT = "Viewed About";
	public static final String LP_ANALYTICS_VIEWED_INSTRUCTOR = "Viewed Instructor";
	public static final String LP_ANALYTICS_PREVIEWED_LECTURES = "Previewed Lectures";
	public static final String LP_ANALYTICS_NEXT_LECTURE = "Next Lecture";
	public static final String LP_ANALYTICS_PREVIOUS_LECTURE = "Previous Lecture";

	// Event Category Values
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_DISCOVERY = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Discover");
	/**
	 * All seven category pairs share the name Event Category and differ only in value; they are
	 * created when the class loads, and the name they use is a compile-time constant, so it is
	 * available before any of them is built.
	 */
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_OTHER = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Other");
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_PURCHASE = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Purchase");
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_LECTURES = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Lectures");
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_DISCUSSIONS = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Discussions");
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_LOGIN = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Login");
	public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_REGISTER = new BasicNameValuePair(LP_ANALYTICS_EVENT_CATEGORY, "Register");

	//Recommendations subcontexts
	public static final String SUBCONTEXT_ENROLL_RECOMMENDATION =  "enroll-recommendation";
	/**
	 * Subcontext values are lowercase and hyphen-separated, like enroll-recommendation above.
	 */
	public static final String SUBCONTEXT_BEST_SELLER = "best-seller";
	public static final String SUBCONTEXT_WISHLIST = "wishlist";
	public static final String SUBCONTEXT_VIEWED_RECOMMENDATION = "viewed-recommendation";
	public static final String SUBCONTEXT_POPULAR_WITH_RECOMMENDATION = "popular-with-recommendation";
	public static final String SUBCONTEXT_SEARCH_RECOMMENDATION = "search-recommendation";
	public static final String SUBCONTEXT_HARD_CODED = "hard-coded";
	public static final String SUBCONTEXT_STUDENTS_ARE_VIEWING = "students-are-viewing";
	public static final String SUBCONTEXT_RECENTLY_VIEWED = "recently-viewed";
	public static final String SUBCONTEXT_NEW_AND_NOTEWORTHY = "new-and-noteworthy";

	/**
	 * Built at class load from the UTM_ constants in the order id, source, term, medium, content,
	 * name, match type, which differs from their declaration order; any loop over it visits them
	 * in this order.
	 */
	public static final String[] UTM_CONSTANTS_ARRAY = {UTM_ID, UTM_SOURCE, UTM_TERM, UTM_MEDIUM, UTM_CONTENT, UTM_NAME, UTM_MATCH_TYPE};
}
