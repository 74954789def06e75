/*
 * Collects fixed request addresses for profile, comment, like, image, feedback, account and
 * social-request calls. These are compile-time constant strings, so Java copies them into every
 * class that reads them, and after a change all users must be recompiled. The profile endpoints
 * share one base path. ACCOUNT_URL and FEEDBACK_URL sit directly under the api path, and image
 * uploads and social requests each have their own base.
 */
package app.network;

/**
 * Endpoint addresses for profile and account requests, on server.example; LOGOUT_URL is on service.example.
 */
public class ProfileUrls {
	public static final String ACCOUNT_URL = "https://server.example/api/account";
	public static final String AUTO_ACCEPT_URL = "https://server.example/api/profile/auto_accept";
	public static final String BLOCKED_URL = "https://server.example/api/profile/blocked";
	public static final String CHARGE_URL = "https://server.example/api/profile/charge";
	public static final String COINS_URL = "https://server.example/api/profile/coins";
	/**
	 * COMMENT_REPORT_URL is COMMENT_URL with one more segment, so a prefix match on COMMENT_URL
	 * also matches it.
	 */
	public static final String COMMENT_REPORT_URL = "https://server.example/api/profile/comment/report";
	public static final String COMMENT_URL = "https://server.example/api/profile/comment";
	public static final String COMMENTED_URL = "https://server.example/api/profile/commented";
	public static final String COMMENTS_URL = "https://server.example/api/profile/comments";
	public static final String FEATURE_URL = "https://server.example/api/profile/feature";
	public static final String FEEDBACK_URL = "https://server.example/api/feedback";
	public static final String IMAGE_UPLOAD_URL = "https://server.example/api/image/upload";
	/**
	 * The verify address extends IMAGE_UPLOAD_URL by one segment, so a prefix test for the upload
	 * address also matches this one.
	 */
	public static final String IMAGE_UPLOAD_VERIFY_URL = "https://server.example/api/image/upload/verify";
	public static final String LIKE_URL = "https://server.example/api/profile/like";
    public static final String LIKED_URL = "https://server.example/api/profile/liked";
    /**
     * Likes on a profile, paged: LIKES_URL + "/" + profileId + "?skip=..&limit=..".
     */
    public static final String LIKES_URL = "https://server.example/api/profile/likes";
    /**
     * The logout request is the one on the sign-in host.
     */
    public static final String LOGOUT_URL = "https://service.example/api/user/logout";
    /**
     * Views of a profile, paged like COMMENTS_URL: PROFILE_VIEWS_URL + "/" + profileId + "?skip=..&limit=..".
     */
    public static final String PROFILE_VIEWS_URL = "https://server.example/api/profile/views";
    public static final String REPORT_URL = "https://server.example/api/profile/report";
    /**
     * SOCIAL_REQUEST_URL is the base; the accept, count, decline, delete and query entries each
     * add one segment to it.
     */
    public static final String SOCIAL_REQUEST_URL = "https://server.example/api/social_account_request";
    public static final String SOCIAL_REQUEST_ACCEPT_URL = "https://server.example/api/social_account_request/accept";
    public static final String SOCIAL_REQUEST_COUNT_URL = "https://server.example/api/social_account_request/count";
    public static final String SOCIAL_REQUEST_DECLINE_URL = "https://server.example/api/social_account_request/decline";
    public static final String SOCIAL_REQUEST_DELETE_URL = "https://server.example/api/social_account_request/delete";
    public static final String SOCIAL_REQUEST_QUERY_URL = "https://server.example/api/social_account_request/query";
    /**
     * Unlike the other profile endpoints, this path has an extra segment before "profile".
     */
    public static final String SUBSCRIPTION_UPDATE_URL = "https://server.example/api/v2/profile/subscription/update";
    public static final String UNBLOCK_URL = "https://server.example/api/profile/unblock";
	public static final String UNCOMMENT_URL = "https://server.example/api/profile/uncomment";
	public static final String VIEW_URL = "https://server.example/api/profile/view";
}
