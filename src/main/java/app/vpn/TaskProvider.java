package app.vpn;

/**
 * Supplies a task that yields carrier info.
 */
public interface TaskProvider {

    a4.k_2<CarrierInfo> getTask();

}
