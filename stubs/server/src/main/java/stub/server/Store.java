/*
 * The state of the stand-in for the app's backend (see StubServer), kept in memory while it runs:
 * users, codes, tokens, profiles, likes, views, comments, reports, blocks, social accounts and
 * their requests, coins, subscriptions, featuring, uploaded images and feedback. Each public
 * method below does the work of one request of the app; tests may also read and seed the fields
 * directly (lock on the store while doing so).
 */
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    public static final long HOUR = 3600_000L;
    public static final long YEAR = 31536000000L;

    public static class User {
        public String id, login;
        public boolean isEmail;
        public String code = "", pendingTempPassword = "";
        public Set<String> confirmedTempPasswords = new HashSet<>();
        public long createdAt;
    }

    public static class Profile {
        public String id, user, name = "", gender = "", country = "", language = "", bio = "";
        public String imageUrl = "", imageUrlTemp = "", imageUrlVerify = "";
        public int imageGestureNumber, coins;
        public long birthday, featuredUntil, subscriptionExpirationDate, createdAt;
        public boolean autoAcceptRequests, freeTrialUsed;
        public List<String> purchaseTokens = new ArrayList<>();
    }

    /** A like, a view or a block: from one profile to another, at a time. */
    public static class Link {
        public String from, to;
        public long createdAt;
        public Link(String from, String to, long createdAt) { this.from = from; this.to = to; this.createdAt = createdAt; }
    }

    public static class Comment {
        public String id, profile, commenter, comment;
        public long createdAt;
    }

    public static class Account {
        public String id, owner, platform, username;
        public long createdAt;
    }

    public static class AccountRequest {
        public String id, requester, account, status;
        public long createdAt, updatedAt;
    }

    public static class Feedback {
        public String user, type, feedback, star;
        public long createdAt;
    }

    public final Map<String, User> usersByLogin = new LinkedHashMap<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    public final Map<String, Profile> profiles = new LinkedHashMap<>();
    public final List<Link> likes = new ArrayList<>();
    public final List<Link> views = new ArrayList<>();
    public final List<Link> blocks = new ArrayList<>();
    public final List<Link> reports = new ArrayList<>();
    /** Comment reports: from the reporting profile to the comment id. */
    public final List<Link> commentReports = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<AccountRequest> requests = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** Sent with the own profile as appInfo; versionCode above 5 or another package asks for an update. */
    public final Map<String, Object> appInfo = new LinkedHashMap<>();
    /** Coins a new profile starts with. */
    public int startCoins = 0;
    /** When true, a photo is approved as soon as a profile is saved with it; else it waits for approvePhoto. */
    public boolean approvePhotosAtOnce = false;
    private final Random random = new Random();

    public Store() {
        appInfo.put("versionCode", 5);
        appInfo.put("packageName", "com.minovex.app");
        appInfo.put("googlePlayUrl", "https://play.google.com/store/apps/details?id=com.minovex.app");
        appInfo.put("title", "Update available");
        appInfo.put("message", "Please update the app to the latest version.");
        appInfo.put("defaultPlan", "monthly");
        appInfo.put("premiumAccessWithCoins", true);
    }

    public String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // Through Date, as the app reads the time: Robolectric replaces System.currentTimeMillis in the classes it loads.
    static long now() { return new java.util.Date().getTime(); }

    static Map<String, Object> ok(boolean success) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        return m;
    }

    // ---- sign-in and account ----

    /**
     * Sign-in by e-mail or phone (a new login id makes a new user). A password that an earlier code
     * confirmed gives a token at once; otherwise a new code is made and printed, and the reply asks
     * for it with a fresh temporary password that the code will confirm.
     */
    public synchronized Map<String, Object> login(String login, boolean isEmail, String password) {
        Map<String, Object> r = ok(false);
        if (login == null || login.trim().isEmpty()) {
            r.put("message", "Please enter your " + (isEmail ? "e-mail address." : "phone number."));
            return r;
        }
        User u = usersByLogin.computeIfAbsent(login, k -> newUser(k, isEmail));
        r.put("success", true);
        if (password != null && !password.isEmpty() && u.confirmedTempPasswords.contains(password)) {
            r.put("verify", false);
            r.put("tempPassword", "");
            r.put("token", newToken(u));
        } else {
            u.code = String.format("%04d", random.nextInt(10000));
            u.pendingTempPassword = newId();
            System.out.println("code for " + login + ": " + u.code);
            r.put("verify", true);
            r.put("tempPassword", u.pendingTempPassword);
            r.put("token", "");
        }
        r.put("message", "");
        return r;
    }

    public synchronized Map<String, Object> verify(String login, String code) {
        User u = login == null ? null : usersByLogin.get(login);
        if (u == null || u.pendingTempPassword.isEmpty() || !u.code.equals(code == null ? "" : code.trim())) return ok(false);
        u.confirmedTempPasswords.add(u.pendingTempPassword);
        u.pendingTempPassword = "";
        Map<String, Object> r = ok(true);
        r.put("token", newToken(u));
        return r;
    }

    /** The code last made for a login id ("" when none was). */
    public synchronized String code(String login) {
        User u = usersByLogin.get(login);
        return u == null ? "" : u.code;
    }

    User newUser(String login, boolean isEmail) {
        User u = new User();
        u.id = newId();
        u.login = login;
        u.isEmail = isEmail;
        u.createdAt = now();
        return u;
    }

    /** For tests and tries: signs a login id in without a code; its user is made when new. Gives a new token. */
    public synchronized String token(String login) {
        return newToken(usersByLogin.computeIfAbsent(login, k -> newUser(k, k.contains("@"))));
    }

    String newToken(User u) {
        String t = newId() + newId();
        tokens.put(t, u);
        return t;
    }

    public synchronized User user(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized Profile profileOf(User u) {
        if (u == null) return null;
        for (Profile p : profiles.values()) if (p.user.equals(u.id)) return p;
        return null;
    }

    public synchronized Map<String, Object> logout(String token) {
        return ok(token != null && tokens.remove(token) != null);
    }

    /** Deletes the user with every token, profile, like, view, comment, block, account and request of theirs. */
    public synchronized Map<String, Object> deleteUser(User u) {
        if (u == null) return ok(false);
        Profile p = profileOf(u);
        tokens.values().removeIf(x -> x == u);
        usersByLogin.values().remove(u);
        if (p != null) {
            String id = p.id;
            profiles.remove(id);
            Predicate<Link> touches = l -> l.from.equals(id) || l.to.equals(id);
            likes.removeIf(touches);
            views.removeIf(touches);
            blocks.removeIf(touches);
            comments.removeIf(c -> c.profile.equals(id) || c.commenter.equals(id));
            Set<String> own = accounts.stream().filter(a -> a.owner.equals(id)).map(a -> a.id).collect(Collectors.toSet());
            requests.removeIf(q -> q.requester.equals(id) || own.contains(q.account));
            accounts.removeIf(a -> a.owner.equals(id));
        }
        return ok(true);
    }

    // ---- profiles ----

    /** The short profile (P) that lists and the member screen read. */
    public synchronized Map<String, Object> shortProfile(Profile p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", p.id);
        m.put("name", p.name);
        m.put("birthday", p.birthday);
        m.put("gender", p.gender);
        m.put("isFeatured", p.featuredUntil > now());
        m.put("imageUrl", p.imageUrl);
        m.put("country", p.country);
        m.put("language", p.language);
        m.put("bio", p.bio);
        m.put("viewCount", count(views, p.id));
        m.put("autoAcceptRequests", p.autoAcceptRequests);
        m.put("createdAt", p.createdAt);
        return m;
    }

    /** The own profile (PF). */
    public synchronized Map<String, Object> fullProfile(Profile p) {
        Map<String, Object> m = shortProfile(p);
        m.put("user", p.user);
        m.put("imageUrl_temp", p.imageUrlTemp);
        m.put("imageUrl_verify", p.imageUrlVerify);
        m.put("imageGestureNumber", p.imageGestureNumber);
        m.put("likeCount", count(likes, p.id));
        m.put("commentCount", comments.stream().filter(c -> c.profile.equals(p.id)).count());
        m.put("coins", p.coins);
        m.put("accountsCount", accounts.stream().filter(a -> a.owner.equals(p.id)).count());
        m.put("featuredUntil", p.featuredUntil);
        m.put("freeTrialUsed", p.freeTrialUsed);
        m.put("subscriptionExpirationDate", p.subscriptionExpirationDate);
        return m;
    }

    static long count(List<Link> links, String to) {
        return links.stream().filter(l -> l.to.equals(to)).count();
    }

    public synchronized Map<String, Object> getProfile(User u, String profileId) {
        if (u == null) return ok(false);
        Profile p = profileId == null || profileId.equals("me") || profileId.isEmpty() ? profileOf(u) : profiles.get(profileId);
        Map<String, Object> r = ok(true);
        r.put("exist", p != null);
        r.put("appInfo", new LinkedHashMap<>(appInfo));
        if (p != null) r.put("profile", p.user.equals(u.id) ? fullProfile(p) : shortProfile(p));
        return r;
    }

    public synchronized Map<String, Object> createProfile(User u, Map<String, String> f) {
        if (u == null || profileOf(u) != null || f.getOrDefault("name", "").trim().isEmpty()) return ok(false);
        Profile p = new Profile();
        p.id = newId();
        p.user = u.id;
        p.birthday = (long) parseDouble(f.get("birthday"));
        p.gender = f.getOrDefault("gender", "");
        p.coins = startCoins;
        p.createdAt = now();
        setFields(p, f);
        profiles.put(p.id, p);
        return ok(true);
    }

    public synchronized Map<String, Object> updateProfile(User u, Map<String, String> f) {
        Profile p = profileOf(u);
        if (p == null) return ok(false);
        // The approved photo can be kept or removed, not replaced: a new one goes through review.
        String imageUrl = f.getOrDefault("imageUrl", p.imageUrl);
        if (imageUrl.isEmpty()) p.imageUrl = "";
        p.bio = f.getOrDefault("bio", p.bio);
        setFields(p, f);
        return ok(true);
    }

    void setFields(Profile p, Map<String, String> f) {
        p.name = f.getOrDefault("name", p.name).trim();
        p.imageUrlTemp = f.getOrDefault("imageUrl_temp", p.imageUrlTemp);
        p.imageUrlVerify = f.getOrDefault("imageUrl_verify", p.imageUrlVerify);
        p.imageGestureNumber = (int) parseDouble(f.getOrDefault("imageGestureNumber", "" + p.imageGestureNumber));
        p.country = f.getOrDefault("country", p.country);
        p.language = f.getOrDefault("language", p.language);
        if (approvePhotosAtOnce) approvePhoto(p.id);
    }

    /** The review of a new photo: the photo waiting under imageUrl_temp becomes the profile photo. */
    public synchronized boolean approvePhoto(String profileId) {
        Profile p = profiles.get(profileId);
        if (p == null || p.imageUrlTemp.isEmpty()) return false;
        p.imageUrl = p.imageUrlTemp;
        p.imageUrlTemp = "";
        p.imageUrlVerify = "";
        return true;
    }

    static double parseDouble(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean blockedBetween(String a, String b) {
        return blocks.stream().anyMatch(l -> (l.from.equals(a) && l.to.equals(b)) || (l.from.equals(b) && l.to.equals(a)));
    }

    boolean matches(Profile p, Map<String, String> q) {
        String country = q.getOrDefault("country", ""), language = q.getOrDefault("language", ""), gender = q.getOrDefault("gender", "");
        if (!country.isEmpty() && !country.equalsIgnoreCase(p.country)) return false;
        if (!language.isEmpty() && !language.equalsIgnoreCase(p.language)) return false;
        if (!gender.isEmpty() && !gender.equalsIgnoreCase(p.gender)) return false;
        int age = (int) ((now() - p.birthday) / (double) YEAR);
        double from = parseDouble(q.get("ageFrom")), to = parseDouble(q.get("ageTo"));
        return !(from > 0 && age < from) && !(to > 0 && age > to);
    }

    static <T> List<T> page(List<T> list, Map<String, String> q) {
        int skip = (int) parseDouble(q.get("skip")), limit = (int) parseDouble(q.get("limit"));
        if (limit <= 0) limit = 20;
        return list.subList(Math.min(skip, list.size()), Math.min(skip + limit, list.size()));
    }

    /** Members: others, not blocked either way, filtered; featured ones first, then by views (order 1) or newest. */
    public synchronized Map<String, Object> queryProfiles(User u, Map<String, String> q) {
        Profile me = profileOf(u);
        Map<String, Object> r = ok(me != null);
        List<Profile> found = new ArrayList<>();
        if (me != null) {
            for (Profile p : profiles.values())
                if (!p.id.equals(me.id) && !blockedBetween(me.id, p.id) && matches(p, q)) found.add(p);
        }
        long now = now();
        Comparator<Profile> order = Comparator.comparing((Profile p) -> p.featuredUntil > now).reversed();
        order = "1".equals(q.get("order"))
                ? order.thenComparing(Comparator.comparingLong((Profile p) -> count(views, p.id)).reversed())
                : order.thenComparing(Comparator.comparingLong((Profile p) -> p.createdAt).reversed());
        found.sort(order);
        List<Map<String, Object>> out = page(found, q).stream().map(this::shortProfile).collect(Collectors.toList());
        int skip = (int) parseDouble(q.get("skip"));
        r.put("profiles", out);
        r.put("hasNext", skip + out.size() < found.size());
        return r;
    }

    public synchronized Map<String, Object> liked(User u, String id) {
        Profile me = profileOf(u);
        Map<String, Object> r = ok(me != null);
        r.put("liked", me != null && likes.stream().anyMatch(l -> l.from.equals(me.id) && l.to.equals(id)));
        r.put("count", count(likes, id));
        return r;
    }

    public synchronized Map<String, Object> commented(User u, String id) {
        Profile me = profileOf(u);
        Map<String, Object> r = ok(me != null);
        r.put("commented", me != null && comments.stream().anyMatch(c -> c.commenter.equals(me.id) && c.profile.equals(id)));
        r.put("count", comments.stream().filter(c -> c.profile.equals(id)).count());
        return r;
    }

    /** One view per visitor and member; a new visit brings it to the top again. */
    public synchronized Map<String, Object> view(User u, String id) {
        Profile me = profileOf(u);
        if (me == null || !profiles.containsKey(id) || me.id.equals(id)) return ok(false);
        views.removeIf(l -> l.from.equals(me.id) && l.to.equals(id));
        views.add(new Link(me.id, id, now()));
        return ok(true);
    }

    public synchronized Map<String, Object> like(User u, String id, boolean like) {
        Profile me = profileOf(u);
        if (me == null || !profiles.containsKey(id) || me.id.equals(id)) return ok(false);
        likes.removeIf(l -> l.from.equals(me.id) && l.to.equals(id));
        if (like) likes.add(new Link(me.id, id, now()));
        return ok(true);
    }

    /** Reports the member and blocks them. */
    public synchronized Map<String, Object> report(User u, String id) {
        Profile me = profileOf(u);
        if (me == null || !profiles.containsKey(id) || me.id.equals(id)) return ok(false);
        reports.add(new Link(me.id, id, now()));
        blocks.removeIf(l -> l.from.equals(me.id) && l.to.equals(id));
        blocks.add(new Link(me.id, id, now()));
        return ok(true);
    }

    public synchronized Map<String, Object> unblock(User u, String id) {
        Profile me = profileOf(u);
        return ok(me != null && blocks.removeIf(l -> l.from.equals(me.id) && l.to.equals(id)));
    }

    /** Newest first: who liked, who viewed (key names the profile object) or who blocked, as a page. */
    List<Map<String, Object>> linkList(List<Link> links, Predicate<Link> which, boolean byFrom, String key, Map<String, String> q) {
        List<Link> found = links.stream().filter(which).sorted(Comparator.comparingLong((Link l) -> l.createdAt).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Link l : page(found, q)) {
            Profile p = profiles.get(byFrom ? l.from : l.to);
            if (p == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("createdAt", l.createdAt);
            m.put(key, shortProfile(p));
            out.add(m);
        }
        return out;
    }

    String ownOr(Profile me, String id) {
        return id == null || id.isEmpty() ? me.id : id;
    }

    public synchronized List<Map<String, Object>> likesOf(User u, String id, Map<String, String> q) {
        Profile me = profileOf(u);
        if (me == null) return new ArrayList<>();
        String to = ownOr(me, id);
        return linkList(likes, l -> l.to.equals(to), true, "profile", q);
    }

    public synchronized List<Map<String, Object>> viewsOf(User u, String id, Map<String, String> q) {
        Profile me = profileOf(u);
        if (me == null) return new ArrayList<>();
        String to = ownOr(me, id);
        return linkList(views, l -> l.to.equals(to), true, "viewer", q);
    }

    public synchronized List<Map<String, Object>> blocked(User u) {
        Profile me = profileOf(u);
        if (me == null) return new ArrayList<>();
        Map<String, String> all = new LinkedHashMap<>();
        all.put("limit", "" + Integer.MAX_VALUE);
        return linkList(blocks, l -> l.from.equals(me.id), false, "blockedProfile", all);
    }

    // ---- comments ----

    public synchronized List<Map<String, Object>> comments(User u, String id, Map<String, String> q) {
        Profile me = profileOf(u);
        if (me == null) return new ArrayList<>();
        String to = ownOr(me, id);
        List<Comment> found = comments.stream().filter(c -> c.profile.equals(to))
                .sorted(Comparator.comparingLong((Comment c) -> c.createdAt).reversed()).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : page(found, q)) {
            Profile p = profiles.get(c.commenter);
            if (p == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", c.id);
            m.put("comment", c.comment);
            m.put("createdAt", c.createdAt);
            m.put("commenterProfile", shortProfile(p));
            out.add(m);
        }
        return out;
    }

    public synchronized Map<String, Object> comment(User u, String id, String text) {
        Profile me = profileOf(u);
        if (me == null || !profiles.containsKey(id) || text == null || text.trim().isEmpty()) return ok(false);
        Comment c = new Comment();
        c.id = newId();
        c.profile = id;
        c.commenter = me.id;
        c.comment = text.trim();
        c.createdAt = now();
        comments.add(c);
        Map<String, Object> r = ok(true);
        r.put("_id", c.id);
        return r;
    }

    /** The commenter, or the member the comment is on, may delete it. */
    public synchronized Map<String, Object> deleteComment(User u, String commentId) {
        Profile me = profileOf(u);
        return ok(me != null && comments.removeIf(c -> c.id.equals(commentId) && (c.commenter.equals(me.id) || c.profile.equals(me.id))));
    }

    public synchronized Map<String, Object> reportComment(User u, String commentId) {
        Profile me = profileOf(u);
        if (me == null || comments.stream().noneMatch(c -> c.id.equals(commentId))) return ok(false);
        commentReports.add(new Link(me.id, commentId, now()));
        return ok(true);
    }

    // ---- social accounts and requests ----

    AccountRequest requestOf(String requester, String account) {
        for (AccountRequest q : requests) if (q.requester.equals(requester) && q.account.equals(account)) return q;
        return null;
    }

    Account account(String id) {
        for (Account a : accounts) if (a.id.equals(id)) return a;
        return null;
    }

    /** The accounts of a member (own ones when id is empty), each with my request's state. */
    public synchronized List<Map<String, Object>> accounts(User u, String id) {
        Profile me = profileOf(u);
        List<Map<String, Object>> out = new ArrayList<>();
        if (me == null) return out;
        String owner = ownOr(me, id);
        for (Account a : accounts) {
            if (!a.owner.equals(owner)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", a.id);
            m.put("platform", a.platform);
            m.put("username", a.username);
            m.put("createdAt", a.createdAt);
            AccountRequest q = requestOf(me.id, a.id);
            m.put("requested", q != null);
            m.put("status", q == null ? "" : q.status);
            out.add(m);
        }
        return out;
    }

    public synchronized Map<String, Object> addAccount(User u, String platform, String username) {
        Profile me = profileOf(u);
        if (me == null || platform == null || platform.trim().isEmpty() || username == null || username.trim().isEmpty()) return ok(false);
        Account a = new Account();
        a.id = newId();
        a.owner = me.id;
        a.platform = platform.trim();
        a.username = username.trim().replace("@", "");
        a.createdAt = now();
        accounts.add(a);
        Map<String, Object> r = ok(true);
        r.put("_id", a.id);
        return r;
    }

    public synchronized Map<String, Object> removeAccount(User u, String accountId) {
        Profile me = profileOf(u);
        Account a = account(accountId);
        if (me == null || a == null || !a.owner.equals(me.id)) return ok(false);
        accounts.remove(a);
        requests.removeIf(q -> q.account.equals(accountId));
        return ok(true);
    }

    public synchronized Map<String, Object> setAutoAccept(User u, boolean autoAccept) {
        Profile me = profileOf(u);
        if (me == null) return ok(false);
        me.autoAcceptRequests = autoAccept;
        return ok(true);
    }

    /** A request for a member's account: Pending, or Accepted at once when its owner auto-accepts. */
    public synchronized Map<String, Object> requestAccount(User u, String accountId) {
        Profile me = profileOf(u);
        Account a = account(accountId);
        if (me == null || a == null || a.owner.equals(me.id) || blockedBetween(me.id, a.owner)) return ok(false);
        AccountRequest q = requestOf(me.id, a.id);
        if (q == null) {
            q = new AccountRequest();
            q.id = newId();
            q.requester = me.id;
            q.account = a.id;
            q.createdAt = now();
            requests.add(q);
        } else if (!q.status.equals("Declined")) {
            return ok(true);
        }
        q.status = profiles.get(a.owner).autoAcceptRequests ? "Accepted" : "Pending";
        q.updatedAt = now();
        Map<String, Object> r = ok(true);
        r.put("status", q.status);
        return r;
    }

    /** Requests I received (type 1, filtered by the other party and status), sent (2) or both (3), newest (order 1) or oldest first. */
    public synchronized List<Map<String, Object>> queryRequests(User u, Map<String, String> q) {
        Profile me = profileOf(u);
        List<Map<String, Object>> out = new ArrayList<>();
        if (me == null) return out;
        int type = (int) parseDouble(q.getOrDefault("type", "3"));
        String status = q.getOrDefault("status", "");
        List<AccountRequest> found = new ArrayList<>();
        for (AccountRequest r : requests) {
            Account a = account(r.account);
            boolean received = a != null && a.owner.equals(me.id), sent = r.requester.equals(me.id);
            if (a == null || !((received && type != 2) || (sent && type != 1))) continue;
            Profile other = profiles.get(received ? r.requester : a.owner);
            if (other == null || (type == 1 && ((!status.isEmpty() && !status.equalsIgnoreCase(r.status)) || !matches(other, q)))) continue;
            found.add(r);
        }
        Comparator<AccountRequest> byTime = Comparator.comparingLong(r -> r.createdAt);
        found.sort("2".equals(q.get("order")) ? byTime : byTime.reversed());
        for (AccountRequest r : page(found, q)) {
            Account a = account(r.account);
            boolean received = a.owner.equals(me.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", r.id);
            m.put("platform", a.platform);
            m.put("username", a.username);
            m.put("status", r.status);
            m.put("createdAt", r.createdAt);
            m.put("updatedAt", r.updatedAt);
            m.put("received", received);
            m.put("profile", shortProfile(profiles.get(received ? r.requester : a.owner)));
            out.add(m);
        }
        return out;
    }

    /** The number of received requests still Pending. */
    public synchronized Map<String, Object> requestCount(User u) {
        Profile me = profileOf(u);
        Map<String, Object> r = ok(me != null);
        r.put("count", me == null ? 0 : requests.stream().filter(q -> q.status.equals("Pending")
                && account(q.account) != null && account(q.account).owner.equals(me.id)).count());
        return r;
    }

    /** accept / decline by the account's owner; delete by either side. */
    public synchronized Map<String, Object> answerRequest(User u, String requestId, String action) {
        Profile me = profileOf(u);
        AccountRequest q = null;
        for (AccountRequest r : requests) if (r.id.equals(requestId)) q = r;
        Account a = q == null ? null : account(q.account);
        if (me == null || a == null) return ok(false);
        boolean owner = a.owner.equals(me.id);
        if (action.equals("delete") && (owner || q.requester.equals(me.id))) {
            requests.remove(q);
            return ok(true);
        }
        if (!owner || action.equals("delete")) return ok(false);
        q.status = action.equals("accept") ? "Accepted" : "Declined";
        q.updatedAt = now();
        return ok(true);
    }

    // ---- coins, subscription, featuring, feedback ----

    public synchronized Map<String, Object> creditCoins(User u, int coins) {
        Profile me = profileOf(u);
        if (me == null || coins <= 0) return ok(false);
        me.coins += coins;
        return ok(true);
    }

    public synchronized Map<String, Object> spendCoins(User u, int coins) {
        Profile me = profileOf(u);
        if (me == null || coins <= 0 || me.coins < coins) return ok(false);
        me.coins -= coins;
        return ok(true);
    }

    public synchronized Map<String, Object> subscription(User u, long expiration, String purchaseToken) {
        Profile me = profileOf(u);
        if (me == null || expiration <= 0) return ok(false);
        me.subscriptionExpirationDate = expiration;
        me.freeTrialUsed = true;
        if (purchaseToken != null && !purchaseToken.isEmpty()) me.purchaseTokens.add(purchaseToken);
        return ok(true);
    }

    /** 200 coins buy an hour on top of the member lists. */
    public synchronized Map<String, Object> feature(User u) {
        Profile me = profileOf(u);
        if (me == null || me.coins < 200) return ok(false);
        me.coins -= 200;
        me.featuredUntil = Math.max(me.featuredUntil, now()) + HOUR;
        return ok(true);
    }

    public synchronized Map<String, Object> feedback(User u, Map<String, String> f) {
        if (u == null) return ok(false);
        Feedback fb = new Feedback();
        fb.user = u.id;
        fb.type = f.getOrDefault("type", "");
        fb.feedback = f.getOrDefault("feedback", "");
        fb.star = f.getOrDefault("star", "");
        fb.createdAt = now();
        feedback.add(fb);
        return ok(true);
    }

    // ---- images ----

    /** Stores an uploaded photo and gives its name, relative to the server's root. */
    public synchronized Map<String, Object> upload(User u, byte[] image, boolean verify) {
        if (u == null || image == null || image.length == 0) return ok(false);
        String name = (verify ? "images/verify/" : "images/") + newId() + ".jpg";
        images.put(name, image);
        Map<String, Object> r = ok(true);
        r.put("imageName", name);
        return r;
    }
}
