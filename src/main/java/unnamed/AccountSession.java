package unnamed;

/**
 * The account the client is signed in with, as ResourceIndex reads it to pick a resource pack:
 * profile is the account's entry and slot the pack it chose. Nothing sets them yet; while profile
 * is null ResourceIndex takes its fallback, the last pack.
 */
public final class AccountSession {
    public AccountEntry profile;
    public int slot;
}
