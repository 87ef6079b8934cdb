/*
 * Contract for a source of a bolts task whose result is carrier information.
 */
package app.vpn;

public interface TaskProvider {

    bolts.Task<CarrierInfo> getTask();

}
