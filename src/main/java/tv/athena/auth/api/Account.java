/*
 * Account holds login data that is read only through getters, and AccountBuilder gathers the
 * fields and copies them into a new Account in build(). The builder's defaults and its
 * null-replacing setters mean that name, headUrl, product and token are never null in any account.
 * That holds because the Account constructor is private and the copy constructor only copies
 * values from accounts that were built the same way. To change one field of an account, pass it to
 * AccountBuilder(Account), call one setter, then build.
 */
package tv.athena.auth.api;

import android.net.Uri;

import tv.athena.thirdparty.api.ThirdPartyProduct;

/**
 * A user account: uid, name, head picture, the third party it logged in through, its token and
 * flags. Immutable; {@link AccountBuilder} makes changed copies. An account is valid when its uid
 * is not 0.
 */
public class Account {
    /**
     * A uid of 0 marks "no account": isValid tests for it, and a default builder leaves it at 0.
     */
    private final long uid;
    private final String name;
    private final Uri headUrl;
    private final boolean newUser;
    private final ThirdPartyProduct thirdPartyProduct;
    private final boolean loggedIn;
    private final boolean autoLogin;
    private final String token;

    /**
     * Private, so every Account comes from build(). The fields are copied here, so changing the
     * builder afterwards leaves accounts already built unchanged.
     */
    private Account(AccountBuilder builder) {
        this.uid = builder.uid;
        this.name = builder.name;
        this.headUrl = builder.headUrl;
        this.newUser = builder.newUser;
        this.thirdPartyProduct = builder.product;
        this.loggedIn = builder.loggedIn;
        this.autoLogin = builder.autoLogin;
        this.token = builder.token;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public Uri getHeadUrl() {
        return headUrl;
    }

    /**
     * getNewUser and isNewUser return the same field, as do getThirdPartyProduct and getProduct.
     */
    public boolean getNewUser() {
        return newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public ThirdPartyProduct getThirdPartyProduct() {
        return thirdPartyProduct;
    }

    public ThirdPartyProduct getProduct() {
        return thirdPartyProduct;
    }

    /** Logged in through a third party rather than with the phone. */
    public boolean isThirdParty() {
        // The product defaults to NONE and is never null, so a plain built account counts as not
        // third party.
        return thirdPartyProduct != ThirdPartyProduct.NONE;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    /** Whether the app logs this account in by itself at start. */
    public boolean isAutoLogin() {
        return autoLogin;
    }

    public String getToken() {
        return token;
    }

    public boolean isValid() {
        return uid != 0L;
    }

    @Override
    public String toString() {
        // The token is left out, so logging an account does not print it.
        return "Account{uid=" + uid + ", name=" + name + ", headUrl=" + headUrl + ", newUser=" + newUser
                + ", product=" + thirdPartyProduct + ", loggedIn=" + loggedIn + ", autoLogin=" + autoLogin + "}";
    }

    /** Builds accounts; starts empty or from a copy of an account. */
    public static class AccountBuilder {
        private long uid;
        /**
         * Empty strings, Uri.EMPTY and NONE stand in for missing values, so built accounts never
         * hold null here.
         */
        private String name = "";
        private Uri headUrl = Uri.EMPTY;
        private boolean newUser;
        private ThirdPartyProduct product = ThirdPartyProduct.NONE;
        private boolean loggedIn;
        /**
         * autoLogin starts true, so it stays on unless setAutoLogin(false) is called.
         */
        private boolean autoLogin = true;
        private String token = "";

        public AccountBuilder() {
        }

        /**
         * Example: new AccountBuilder(acc).setName("x").build() gives a new account equal to acc
         * except for its name. acc itself is unchanged.
         */
        public AccountBuilder(Account account) {
            this.uid = account.uid;
            this.name = account.name;
            this.headUrl = account.headUrl;
            this.newUser = account.newUser;
            this.product = account.thirdPartyProduct;
            this.loggedIn = account.loggedIn;
            this.autoLogin = account.autoLogin;
            this.token = account.token;
        }

        /**
         * These return fixed map key names. There is no key method for token or autoLogin.
         */
        public static String uidKey() {
            return "uid";
        }

        public static String nameKey() {
            return "name";
        }

        public static String newUserKey() {
            return "newUser";
        }

        public static String headUrlKey() {
            return "headUrl";
        }

        public static String productKey() {
            return "product";
        }

        public static String loggedInKey() {
            return "loggedIn";
        }

        public AccountBuilder setUid(long uid) {
            this.uid = uid;
            return this;
        }

        /**
         * withUid and uid are aliases of setUid. Each setter family below works the same way and
         * returns this for chaining.
         */
        public AccountBuilder withUid(long uid) {
            return setUid(uid);
        }

        public AccountBuilder uid(long uid) {
            return setUid(uid);
        }

        public AccountBuilder setName(String name) {
            // A null name becomes "". For example, setName(null).getNickname() returns "".
            this.name = name == null ? "" : name;
            return this;
        }

        public AccountBuilder withName(String name) {
            return setName(name);
        }

        public AccountBuilder nickname(String name) {
            return setName(name);
        }

        public String getNickname() {
            return name;
        }

        public AccountBuilder setHeadUrl(Uri headUrl) {
            this.headUrl = headUrl == null ? Uri.EMPTY : headUrl;
            return this;
        }

        public AccountBuilder withHeadUrl(Uri headUrl) {
            return setHeadUrl(headUrl);
        }

        public AccountBuilder headUrl(Uri headUrl) {
            return setHeadUrl(headUrl);
        }

        public Uri getHeadUrl() {
            return headUrl;
        }

        public AccountBuilder setNewUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public AccountBuilder withNewUser(boolean newUser) {
            return setNewUser(newUser);
        }

        public AccountBuilder setThirdPartyProduct(ThirdPartyProduct product) {
            // A null product becomes NONE, which keeps isThirdParty from comparing against null.
            this.product = product == null ? ThirdPartyProduct.NONE : product;
            return this;
        }

        public AccountBuilder product(ThirdPartyProduct product) {
            return setThirdPartyProduct(product);
        }

        public AccountBuilder setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
            return this;
        }

        public AccountBuilder setLogin(boolean loggedIn) {
            return setLoggedIn(loggedIn);
        }

        public AccountBuilder setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        public AccountBuilder token(String token) {
            // A null token becomes "", matching the default.
            this.token = token == null ? "" : token;
            return this;
        }

        /**
         * Each call makes a new Account, so one builder can produce several accounts as it
         * changes.
         */
        public Account build() {
            return new Account(this);
        }
    }
}
