/*
 * Rating prompt flow. init uses a counter stored through PSettings to decide whether to open a
 * five-star dialog. Stars one to three open a text prompt whose non-empty answer is POSTed as a
 * form to feedbackUrl along with the star count. Stars four and five open url, or, when url is
 * empty, post the bare rating right away. report opens the same text prompt with rating 0 and a
 * caller-given type. Requests run asynchronously on OkHttp, and a 2xx reply shows a confirmation
 * alert on the UI thread unless the activity is finishing.
 */
package com.minovex.app.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.app.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class PRateUs {
    public static void init(Activity activity,
                            String url,
                            String feedbackUrl,
                            String title,
                            String feedbackTitle,
                            String feedbackMessage,
                            String feedbackHint,
                            String ok,
                            String cancel,
                            String authorization,
                            int appearanceCount,
                            String feedbackReceivedTitle,
                            String feedbackReceivedBody) {
        // With appearanceCount 0 the dialog opens on every call and the counter is never read or
        // changed.
        if (appearanceCount == 0) {
            show(activity,
                    url,
                    feedbackUrl,
                    title,
                    feedbackTitle,
                    feedbackMessage,
                    feedbackHint,
                    ok,
                    cancel,
                    authorization,
                    feedbackReceivedTitle,
                    feedbackReceivedBody);
        } else {
            // Shows the dialog when the stored counter is a multiple of appearanceCount. With 3,
            // for example, counters 0, 3 and 6 show it, while 1, 2, 4 and 5 do not, so the very
            // first call always shows it.
            if (PSettings.getRateUsCounter(activity) % appearanceCount == 0) {
                show(activity,
                        url,
                        feedbackUrl,
                        title,
                        feedbackTitle,
                        feedbackMessage,
                        feedbackHint,
                        ok,
                        cancel,
                        authorization,
                        feedbackReceivedTitle,
                        feedbackReceivedBody);
            }
            // The counter is incremented after the decision on every non-zero call, even when the
            // dialog was not shown or show returned early.
            PSettings.setRateUsCounter(activity, PSettings.getRateUsCounter(activity) + 1);
        }
    }

    private static void gotoGooglePlay(Activity context, String url) {
        PWeb.openURL(context, url);
    }

    /**
     * Handler for star one. It closes the rating dialog if it is still open and then opens the
     * feedback prompt with rating 1. The url parameter receives the feedback endpoint from the
     * caller, and v is not read.
     */
    public static void onRatingStarClicked(Dialog dialog,
                                           Activity activity,
                                           String url,
                                           String title,
                                           String feedbackMessage,
                                           String feedbackHint,
                                           String ok,
                                           String cancel,
                                           String authorization,
                                           String feedbackReceivedTitle,
                                           String feedbackReceivedBody,
                                           View v) {
        // The isShowing check avoids closing a dialog that is already gone before the prompt
        // opens.
        if (dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }

        sendUsFeedback(activity,
                1,
                url,
                title,
                feedbackMessage,
                feedbackHint,
                ok,
                cancel,
                authorization,
                feedbackReceivedTitle,
                feedbackReceivedBody);
    }

    /**
     * Opens the feedback prompt directly, without the rating dialog, sending rating 0 together
     * with the caller's type.
     */
    public static void report(String type,
                              Activity activity,
                              String url,
                              String title,
                              String feedbackMessage,
                              String feedbackHint,
                              String ok,
                              String cancel,
                              String authorization,
                              String feedbackReceivedTitle,
                              String feedbackReceivedBody) {
        sendUsFeedback(type,
                activity,
                0,
                url,
                title,
                feedbackMessage,
                feedbackHint,
                ok,
                cancel,
                authorization,
                feedbackReceivedTitle,
                feedbackReceivedBody);
    }

    /**
     * POSTs the form in the background and returns at once, so the caller never learns whether the
     * send succeeded.
     */
    private static void sendFeedback(String type,
                                     Activity context,
                                     String feedback,
                                     int rate,
                                     String url,
                                     String authorization,
                                     String feedbackReceivedTitle,
                                     String feedbackReceivedBody) {
        // An empty url drops the feedback without any request or message.
        if (url.equals("")) {
            return;
        }


        // A new OkHttpClient is created for each send.
        OkHttpClient httpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        // The three form fields are type, feedback and star, with the rating sent as decimal text,
        // for example 3 becomes "3".
        builder.add("type", type);
        builder.add("feedback", feedback);
        builder.add("star", Integer.toString(rate));

        FormBody formBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // The Authorization value is sent exactly as passed, with no scheme prefix added.
        requestBuilder.addHeader("Authorization", authorization);
        requestBuilder.post(formBody);

        Request request = requestBuilder.build();

        Call call = httpClient.newCall(request);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the stack trace is only printed, and the user sees nothing.
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status codes 200 through 299 count as success, so 204 shows the
                // confirmation while 302 or 500 do not.
                boolean feedbackIsSent = (200 <= response.code() && 299 >= response.code());

                // The response is closed without reading its body, which releases the connection.
                response.close();

                if (feedbackIsSent) {
                    // OkHttp calls back on a background thread, so showing the dialog is posted to
                    // the activity's UI thread.
                    context.runOnUiThread(() -> showFeedbackAlert(context, feedbackReceivedTitle, feedbackReceivedBody));
                }
            }

            /**
             * Shows the feedback confirmation unless the activity is finishing.
             */
            public void showFeedbackAlert(Activity context, final String title, final String message) {
                PAlert mAlert = new PAlert(context);
                // Checked at display time, because the activity may have started finishing while
                // the request was in flight.
                if (context.isFinishing()) return;
                mAlert.show(title, message);
            }
        };

        // enqueue runs the call asynchronously and delivers its result to the callback above.
        call.enqueue(callback);
    }

    private static void sendUsFeedback(Activity activity,
                                       int rate,
                                       String url,
                                       String title,
                                       String feedbackMessage,
                                       String feedbackHint,
                                       String ok,
                                       String cancel,
                                       String authorization,
                                       String feedbackReceivedTitle,
                                       String feedbackReceivedBody) {
        // Rating feedback is sent with an empty type; only report supplies a non-empty one.
        sendUsFeedback("", activity, rate, url, title, feedbackMessage, feedbackHint, ok, cancel, authorization, feedbackReceivedTitle, feedbackReceivedBody);
    }

    private static void sendUsFeedback(String type,
                                       Activity activity,
                                       int rate,
                                       String url,
                                       String title,
                                       String feedbackMessage,
                                       String feedbackHint,
                                       String ok,
                                       String cancel,
                                       String authorization,
                                       String feedbackReceivedTitle,
                                       String feedbackReceivedBody) {
        PAlert alert = new PAlert(activity);
        // The listener sends only non-empty text, so an empty submission sends nothing, while
        // whitespace-only text is still sent.
        alert.setOnTextEntered(feedback -> {
            if (!feedback.equals("")) {
                sendFeedback(
                        type,
                        activity,
                        feedback,
                        rate,
                        url,
                        authorization,
                        feedbackReceivedTitle,
                        feedbackReceivedBody);
            }
        });

        // If the activity is finishing, no prompt appears and the listener is never called.
        if (activity.isFinishing()) return;
        alert.showWithEditText(title,
                feedbackHint,
                feedbackMessage,
                ok,
                cancel);
    }


    /**
     * Builds the rating dialog: one to three stars go to the feedback form at feedbackUrl, and four
     * and five stars open url, or post a bare rating when url is empty.
     */
    private static void show(final Activity activity,
                             final String url,
                             final String feedbackUrl,
                             String title,
                             String feedbackTitle,
                             String feedbackMessage,
                             String feedbackHint,
                             String ok,
                             String cancel,
                             String authorization,
                             String feedbackReceivedTitle,
                             String feedbackReceivedBody) {

        // Converts dp sizes to pixels. At a density of 2.625, for example, 300 dp becomes
        // (int)(787.5 + 0.5), which is 788 px.
        final float scale = activity.getResources().getDisplayMetrics().density;

        final Dialog dialog = new Dialog(activity);

        // Without a window, the method returns without showing anything, and init still advances
        // its counter.
        if (dialog.getWindow() == null) {
            return;
        }

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background);
        // requestWindowFeature has to run before addContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LayoutInflater li = LayoutInflater.from(activity);
        View rootView = li.inflate(R.layout.rate_us_dialog, null);

        // A fixed box of 300 by 110 dp, rounded to the nearest pixel by the added 0.5.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (300 * scale + .5f), (int) (110 * scale + .5f));

        dialog.addContentView(rootView, params);
        // Clears the default dimming of the activity behind the dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ((TextView) rootView.findViewById(R.id.txt_title)).setText(title);

        ((ImageView) rootView.findViewById(R.id.btn_rate_star_1)).setOnClickListener(v -> onRatingStarClicked(dialog, activity, feedbackUrl, feedbackTitle, feedbackMessage, feedbackHint, ok, cancel, authorization, feedbackReceivedTitle, feedbackReceivedBody, v));
        ((ImageView) rootView.findViewById(R.id.btn_rate_star_2)).setOnClickListener(v -> {
            // Stars two and three repeat the star-one path inline, using ratings 2 and 3 and the
            // feedback endpoint.
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }

            sendUsFeedback(activity,
                    2,
                    feedbackUrl,
                    feedbackTitle,
                    feedbackMessage,
                    feedbackHint,
                    ok,
                    cancel,
                    authorization,
                    feedbackReceivedTitle,
                    feedbackReceivedBody);
        });
        ((ImageView) rootView.findViewById(R.id.btn_rate_star_3)).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }

            sendUsFeedback(activity,
                    3,
                    feedbackUrl,
                    feedbackTitle,
                    feedbackMessage,
                    feedbackHint,
                    ok,
                    cancel,
                    authorization,
                    feedbackReceivedTitle,
                    feedbackReceivedBody);
        });
        ((ImageView) rootView.findViewById(R.id.btn_rate_star_4)).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }

            // With no store url, stars four and five post the rating at once with empty feedback
            // and type and show no prompt. If feedbackUrl is also empty, sendFeedback does
            // nothing.
            if (url.equals("")) {
                sendFeedback(
                        "",
                        activity,
                        "",
                        4,
                        feedbackUrl,
                        authorization,
                        feedbackReceivedTitle,
                        feedbackReceivedBody);
            } else {
                // A non-empty url is handed to the store opener, and no rating is sent.
                gotoGooglePlay(activity, url);
            }
        });
        ((ImageView) rootView.findViewById(R.id.btn_rate_star_5)).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }

            if (url.equals("")) {
                sendFeedback(
                        "",
                        activity,
                        "",
                        5,
                        feedbackUrl,
                        authorization,
                        feedbackReceivedTitle,
                        feedbackReceivedBody);
            } else {
                gotoGooglePlay(activity, url);
            }
        });
        // Guards against calling show on an already visible dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
