// Stand-in for the Facebook SDK (not available here): the login button, signing in through FacebookStandIn.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookStandIn;
import com.facebook.login.LoginResult;

import java.util.List;

/** A click signs in this device's Facebook account and reports to the registered callback. */
public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
    }

    /** Changes nothing: every account's data is readable here. */
    public void setReadPermissions(List<String> permissions) {
    }

    /** The callback is told directly; the manager takes no part, as login needs no other activity. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        // The callback runs inside the click, unlike the SDK, which reports after login through
        // the CallbackManager.
        super.performClick();
        AccessToken accessToken = FacebookStandIn.logInOnThisDevice();
        if (callback != null) {
            if (accessToken == null) {
                callback.onError(new FacebookException("No Facebook account signs in on this device"));
            } else {
                callback.onSuccess(new LoginResult(accessToken));
            }
        }
        return true;
    }
}
