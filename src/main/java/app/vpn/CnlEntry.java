package app.vpn;

/**
 * One entry of a CNL list, as a repository loads it.
 */
public class CnlEntry {
}
