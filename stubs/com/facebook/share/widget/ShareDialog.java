/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC
    }

    public static final int REQUEST_CODE = 64207;
    public static final String ACTION_SHARE = "com.facebook.sdk.SHARE";
    public static final String EXTRA_CONTENT_URL = "content_url";
    /** What the share activity returns: the id of the new post. */
    public static final String EXTRA_POST_ID = "post_id";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Links can always be shared, through the web dialog when the Facebook app is absent. */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra(EXTRA_POST_ID)));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * The mode is ignored here; the real dialog uses it to choose between the Facebook app and the
     * web dialog.
     */
    public void show(ShareLinkContent content, Mode mode) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_CONTENT_URL, String.valueOf(content.getContentUrl()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
