// Stand-in for Facebook's servers and login (not reachable here): accounts kept in memory for this process.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Facebook's side of the app: the accounts, which one this device signs in as, and who is signed
 * in now. Nothing is built in; whoever plays Facebook (a test, the app's start) fills it with
 * {@link #addAccount}. Friendship goes both ways, as on Facebook.
 */
public final class FacebookStandIn {

    private record Account(String id, String firstName, String lastName, String email, String token,
                           List<String> friendIds) {
        String name() {
            return firstName + " " + lastName;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static String deviceAccountId;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    private FacebookStandIn() {
    }

    /**
     * Adds an account, or replaces the one with this id (keeping its token). Friends are the ids of
     * other accounts, which may be added later; ids that never get an account are not listed.
     */
    public static synchronized void addAccount(String id, String firstName, String lastName, String email,
                                               boolean signsInOnThisDevice, String... friendIds) {
        Account old = accounts.get(id);
        String token = old != null ? old.token() : "stand-in-token-" + UUID.randomUUID();
        accounts.put(id, new Account(id, firstName, lastName, email, token, List.of(friendIds)));
        if (signsInOnThisDevice) {
            deviceAccountId = id;
        } else if (id.equals(deviceAccountId)) {
            deviceAccountId = null;
        }
    }

    /** Forgets every account and who is signed in. */
    public static synchronized void reset() {
        accounts.clear();
        deviceAccountId = null;
        currentAccessToken = null;
        currentProfile = null;
    }

    /**
     * Signs in this device's account, as a click on the login button does: its access token and
     * profile become the current ones. Returns the token, or null when no account signs in here.
     */
    public static synchronized AccessToken logInOnThisDevice() {
        Account account = deviceAccountId == null ? null : accounts.get(deviceAccountId);
        if (account == null) {
            return null;
        }
        currentAccessToken = new AccessToken(account.id(), account.token());
        currentProfile = new Profile(account.firstName(), account.lastName());
        return currentAccessToken;
    }

    static synchronized AccessToken currentAccessToken() {
        return currentAccessToken;
    }

    static synchronized Profile currentProfile() {
        return currentProfile;
    }

    /**
     * The Graph API's answer to GET {@code graphPath} with {@code accessToken}: for "/me" and
     * "/me/friends"; null for any other path and for a token no account has.
     */
    static synchronized JSONObject answer(AccessToken accessToken, String graphPath) {
        Account me = accessToken == null ? null : withToken(accessToken.getToken());
        if (me == null || graphPath == null) {
            return null;
        }
        try {
            switch (graphPath.replaceAll("^/+|/+$", "")) {
                case "me":
                    // Email is included without being asked for; the Graph API gives only id and
                    // name unless fields are requested.
                    return new JSONObject().put("id", me.id()).put("name", me.name()).put("email", me.email());
                // This lists every friend account, whereas the Graph API lists only friends who
                // also use the app.
                case "me/friends":
                    JSONArray data = new JSONArray();
                    for (Account friend : friendsOf(me)) {
                        data.put(new JSONObject().put("id", friend.id()).put("name", friend.name()));
                    }
                    return new JSONObject().put("data", data);
                default:
                    return null;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Account withToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token().equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** The accounts {@code me} names as friends, then those naming {@code me}, each once. */
    private static List<Account> friendsOf(Account me) {
        Set<String> ids = new LinkedHashSet<>(me.friendIds());
        for (Account account : accounts.values()) {
            if (account.friendIds().contains(me.id())) {
                ids.add(account.id());
            }
        }
        ids.remove(me.id());
        List<Account> friends = new ArrayList<>();
        for (String id : ids) {
            Account friend = accounts.get(id);
            if (friend != null) {
                friends.add(friend);
            }
        }
        return friends;
    }
}
