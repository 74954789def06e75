/*
 * Holds the listener slots that ApiClient reply callbacks read through owner.listeners, together
 * with the interfaces that type them. A screen stores its listener in a slot before sending a
 * request. The callback reads the slot only when the reply arrives, so a slot reassigned in
 * between sends that reply to the newer listener. Many interfaces here declare no methods, and the
 * callbacks cast those slots to a concrete class, so a slot holding any other implementation fails
 * with a ClassCastException at reply time.
 */
package app.network;

import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;

public class ProfileCallbacks {
	public ListCallback listCallback;
	public AccountsListener accountsListener;
	public LoadCallbacks loadCallbacks;
	public ProfileActionCallbacks profileActionCallbacks;
	public ProfileCallback profileCallback;
	public ProfileViewTask profileViewTask;
	public ProfileLoadCallback profileLoad;
	public ActivityCallbacks activityCallbacks;
	public UpdateProfileCallbacks updateProfileCallbacks;
	public LikeListHolder likeListHolder;
	public EmptyCallbackHolder emptyCallbackHolder;
	public CommentListener commentListener;
	public FlagListener flagListener;
	public FlagCallback flagCallback;
	/**
	 * SocialRequestCountCallback casts this slot to NoOpAcceptCallback and only checks that it is
	 * non-null.
	 */
	public RemoveListener removeListener;
	public NewAccountListener newAccountListener;
	/**
	 * MembersFragment and FilteredMembersFragment assign a new listener here before each profile
	 * query. Each fragment creates its own ApiClient, so they do not overwrite each other's slot.
	 */
	public ProfilesCallback queryListener;
	public StartupCallback coinCountListener;
	public BlockedListHolder blockedListHolder;
	public DeleteListener deleteListener;
	public DeclineListener declineListener;
	public AcceptListener acceptListener;
	public UserResultCallback userListener;
	public UserListener userActivityListener;
	public UserCallback userCallback;
	public FollowListener followListener;
	public UserCallbackHolder userCallbackHolder;
	public ShareCallback shareCallback;
	/**
	 * ImageUploadCallback reports here, with the uploaded image name on success or an empty string
	 * on failure.
	 */
	public UpdateCallback updateCallback;
	public ResultCallback resultCallback;
	/** Result of the coins credit (COINS_URL) after a coin purchase. */
	public BooleanCallback consumeListener;
	/**
	 * AccountRequestsCallback casts this slot to AccountRequestsFragment.Owner on both its failure
	 * and response paths.
	 */
	public AccountRequestsCallbacks accountRequestsCallback;
	/** Result of the subscription update (SUBSCRIPTION_UPDATE_URL) after a subscription purchase. */
	public SubscriptionCallback subscriptionListener;
	public SettingsListener settingsListener;
	public UserListenerHolder userListenerHolder;
	public BooleanCallback likeListener;
	public LoginListener loginListener;
	public VerifyListener verifyListener;
	public EmptyListenerHolder emptyListenerHolder;
	
	public interface AcceptListener {}

	public interface AccountsListener {
		void onAccounts(ArrayList<Account> o);
		void onError();
	}
	
	public interface AccountRequestsCallbacks {}
	
	public interface ActivityCallbacks {}
	
	public interface BlockedListHolder {}

	public interface BooleanCallback {
		void onResult(boolean result);
	}

	public interface CommentListener {}
	
	public interface DeclineListener {
		void ondecline(Boolean success, String status, String message);
	}
	
	public interface DeleteListener {
		void ondelete(Boolean success);
	}
	
	public interface EmptyListenerHolder {}

	public interface FlagCallback {}
	
	public interface FlagListener {}
	
	public interface FollowListener {}
	
	public interface LikeListHolder {}
	
	public interface ListCallback {}
	
	public interface LoadCallbacks {}

	public interface LoginListener {
		void onLoginResult(Boolean success, Boolean verify, String message, String tempPassword, String token);
	}
	
	public interface NewAccountListener {
		void onSuccess();
		void onFailure();
	}

	public interface ProfileActionCallbacks {
		void onResult(Boolean result);
	}
	
	public interface ProfileCallback {}
	
	public interface ProfileLoadCallback {
		void onProfileLoaded(Boolean requestMade,Boolean requestAccepted, Profile profile, Config config);
	}
	
	public interface ProfilesCallback {
		/**
		 * The second argument tells the receiver whether more pages may follow; the member
		 * fragments pass it on to their page runnables as hasMore.
		 */
		void onLoaded(ArrayList<Profile> profiles, boolean checkAgain);
		void onError();
	}

	public interface ProfileViewTask {}

	public interface UserCallbackHolder {}

	public interface RemoveListener {}

	public interface ResultCallback {
		void onResult(boolean result);
	}
	
	public interface UserResultCallback {
		void onResult(Boolean result);
	}
	
	public interface SettingsListener {}
	
	public interface ShareCallback {}
	
	public interface StartupCallback {}
	
	public interface SubscriptionCallback {
		void onResult(boolean result);
	}
	
	public interface UpdateCallback {
		void onUpdate(Boolean success, String result);
	}
	
	public interface UpdateProfileCallbacks {}
	
	public interface UserCallback {}
	
	public interface UserListener {}

	public interface UserListenerHolder {}
	
	public interface VerifyListener {
		void onVerifyResult(Boolean success, String token);
	}

	public interface EmptyCallbackHolder {}
}
