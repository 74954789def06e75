package app.network;

import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;

/**
 * Holds one listener per request type; each slot keeps only its latest assignment.
 */
public class ProfileCallbacks {
	public ListCallback listCallback;
	public AccountListCallback accountListCallback;
	public LoadCallbacks loadCallbacks;
	public ProfileActionCallbacks profileActionCallbacks;
	public ProfileCallback profileCallback;
	public ProfileViewTask profileViewTask;
	public ProfileLoadCallback profileLoadCallback;
	public ActivityCallbacks activityCallbacks;
	public UpdateProfileCallbacks updateProfileCallbacks;
	public LikeListHolder likeListHolder;
	public ViewCallbacks viewCallbacks;
	public CommentListener commentListener;
	public FlagListener flagListener;
	public FlagCallback flagCallback;
	public RemoveListener removeListener;
	/**
	 * Both member fragments assign this slot, so whichever loads last receives results.
	 */
	public ProfilesCallback profilesCallback;
	public BlockedListHolder blockedListHolder;
	public DeleteListener deleteListener;
	public DeclineListener declineListener;
	public AcceptListener acceptListener;
	public ResultCallback2 resultCallback2;
	public UserListener userListener;
	public UserCallback userCallback;
	public FollowListener followListener;
	public ReportListener reportListener;
	public ShareCallback shareCallback;
	public UpdateCallback updateCallback;
	public ResultCallback resultCallback;
	public BooleanCallback booleanCallback;
	public AccountRequestsCallbacks accountRequestsCallback;
	public SubscriptionCallback subscriptionCallback;
	public SettingsListener settingsListener;
	
	/**
	 * Marker interfaces with no methods; callers cast them to concrete listener classes.
	 */
	public interface AcceptListener {}

	public interface AccountListCallback {
		void onLoaded(ArrayList<Account> o);
		void onError();
	}
	
	public interface AccountRequestsCallbacks {}
	
	public interface ActivityCallbacks {}
	
	public interface BlockedListHolder {}

	public interface BooleanCallback {
		void onResult(boolean result);
	}

	public interface CommentListener {}
	
	public interface DeclineListener {}
	
	public interface DeleteListener {}
	
	public interface FlagCallback {}
	
	public interface FlagListener {}
	
	public interface FollowListener {}
	
	public interface LikeListHolder {}
	
	public interface ListCallback {}
	
	public interface LoadCallbacks {}
	
	public interface ProfileActionCallbacks {
		void onResult(Boolean result);
	}
	
	public interface ProfileCallback {}
	
	public interface ProfileLoadCallback {
		/**
		 * Delivers request state, the profile and config in one call.
		 */
		void onLoaded(Boolean requestMade,Boolean requestAccepted, Profile profile, Config config);
	}
	
	public interface ProfilesCallback {
		/**
		 * The second flag is passed through unchanged to page runnables.
		 */
		void onLoaded(ArrayList<Profile> profiles, boolean checkAgain);
		void onError();
	}

	public interface ProfileViewTask {}

	public interface ReportListener {}

	public interface RemoveListener {}

	public interface ResultCallback {
		void onResult(boolean result);
	}
	
	public interface ResultCallback2 {}
	
	public interface SettingsListener {}
	
	public interface ShareCallback {}
	
	public interface SubscriptionCallback {
		void onResult(boolean result);
	}
	
	public interface UpdateCallback {
		/**
		 * On failure the result string is empty.
		 */
		void onUpdate(Boolean success, String result);
	}
	
	public interface UpdateProfileCallbacks {}
	
	public interface UserCallback {}
	
	public interface UserListener {}
	
	public interface ViewCallbacks {}
}
