package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the reader of the SDK's preferences a value provider is given. */
public class PreferencesReader {
}
