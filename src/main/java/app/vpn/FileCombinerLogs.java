/*
 * Shares one logger tagged FileCombiner through an interface constant.
 */
package app.vpn;

public interface FileCombinerLogs {
    TaggedLogger logger = new TaggedLogger("FileCombiner");
}
