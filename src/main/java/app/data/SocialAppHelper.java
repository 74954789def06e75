/*
 * Helps users reach someone's social account. copyAndOpen puts a username on the clipboard,
 * confirms it with a toast and, for two platforms, opens the profile web page. PLATFORMS lists the
 * supported names. getIconResId maps a name, ignoring case, to a drawable resource id and falls
 * back to a default id for unknown names.
 */
package app.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class SocialAppHelper {

    /**
     * Capitalised exactly as copyAndOpen's case labels, which compare case-sensitively.
     */
    public static final String[] PLATFORMS = new String[] {
            "Snapchat", "Kik", "Instagram", "TikTok", "Facebook",
            "Twitter", "Skype", "LinkedIn", "Youtube", "Twitch",
            "Pinterest", "Reddit", "Renren", "Taringa", "VKontakte"
    };

    /**
     * Copying and the toast happen before the platform check, so every platform gets the username
     * copied even when nothing opens. A null platform throws NullPointerException at the switch.
     * For example, "instagram" in lowercase hits the default branch and returns without opening
     * anything.
     */
    public static void copyAndOpen(Context context, String platform, String username) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("username", username);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(
                context,
                "Username '" + username + "' copied to your clipboard.",
                Toast.LENGTH_LONG
        ).show();

        Intent intent;

        // Only Snapchat and Instagram profiles are opened after copying
        switch (platform) {
            case "Snapchat":
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://snapchat.com/add/" + username)
                );

                break;

            case "Instagram":
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.com/" + username)
                );

                break;

            default:
                return;
        }

        // The new-task flag is required when the context is not an Activity, for example the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Lowercases the name before matching, so "Snapchat" and "SNAPCHAT" get the same id, and any
     * name not listed gets the default id.
     */
    public static int getIconResId(String platform) {
        switch (platform.toLowerCase()) {
            case "facebook":
                return 2131165311;

            case "instagram":
                return 2131165313;

            case "kik":
                return 2131165314;

            case "linkedin":
                return 2131165318;

            case "pinterest":
                return 2131165321;

            case "reddit":
                return 2131165331;

            case "renren":
                return 2131165332;

            case "skype":
                return 2131165335;

            case "snapchat":
                return 2131165333;

            case "taringa":
                return 2131165337;

            case "tiktok":
                return 2131165338;

            case "twitch":
                return 2131165339;

            case "twitter":
                return 2131165340;

            case "vkontakte":
                return 2131165342;

            case "youtube":
                return 2131165343;

            default:
                return 2131165307;
        }
    }
}
