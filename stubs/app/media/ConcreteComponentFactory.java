package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a factory of one of its Dagger components.
 */
public interface ConcreteComponentFactory extends ComponentFactory {
    @Override
    Component create();
}
