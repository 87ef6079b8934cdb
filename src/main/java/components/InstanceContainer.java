package components;

/**
 * The container a component's instance is created from.
 */
public interface InstanceContainer {
}
