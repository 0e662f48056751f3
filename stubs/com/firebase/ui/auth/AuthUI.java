// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Intent that opens the sign-in screen. The Intent has action ACTION_SIGN_IN, the
 * chosen provider ids (in order) as the string-list extra EXTRA_PROVIDERS, and each provider's
 * options as string-list extras (EXTRA_PERMISSIONS for Facebook, EXTRA_WHITELISTED_COUNTRIES
 * for phone). The screen answers through IdpResponse's extras.
 */
public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.PROVIDERS";
    public static final String EXTRA_PERMISSIONS = "com.firebase.ui.auth.PERMISSIONS";
    public static final String EXTRA_WHITELISTED_COUNTRIES = "com.firebase.ui.auth.WHITELISTED_COUNTRIES";

    public static final String PHONE_PROVIDER = "phone";
    public static final String FACEBOOK_PROVIDER = "facebook.com";

    private static final AuthUI sInstance = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return sInstance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * One sign-in provider and its options.
     */
    public static final class IdpConfig {

        private final String mProviderId;
        private final String mOptionExtra;
        private final ArrayList<String> mOptionValues;

        private IdpConfig(String providerId, String optionExtra, List<String> optionValues) {
            mProviderId = providerId;
            mOptionExtra = optionExtra;
            mOptionValues = optionValues == null ? null : new ArrayList<>(optionValues);
        }

        public static final class FacebookBuilder {

            private List<String> mPermissions;

            public FacebookBuilder setPermissions(List<String> permissions) {
                mPermissions = permissions;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(FACEBOOK_PROVIDER, EXTRA_PERMISSIONS, mPermissions);
            }
        }

        public static final class PhoneBuilder {

            private List<String> mWhitelistedCountries;

            /**
             * Two-letter country codes; only numbers from these countries may sign in.
             */
            public PhoneBuilder setWhitelistedCountries(List<String> countries) {
                mWhitelistedCountries = countries;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(PHONE_PROVIDER, EXTRA_WHITELISTED_COUNTRIES, mWhitelistedCountries);
            }
        }
    }

    public final class SignInIntentBuilder {

        private final List<IdpConfig> mProviders = new ArrayList<>();

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            mProviders.clear();
            mProviders.addAll(providers);
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(ACTION_SIGN_IN);
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : mProviders) {
                providerIds.add(config.mProviderId);
                if (config.mOptionValues != null) {
                    intent.putStringArrayListExtra(config.mOptionExtra, config.mOptionValues);
                }
            }
            intent.putStringArrayListExtra(EXTRA_PROVIDERS, providerIds);
            return intent;
        }
    }
}
