package d8;

/**
 * Supplies one value on request.
 */
public interface t2_2 {
    Object zza_2();
}
