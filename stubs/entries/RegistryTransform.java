package entries;

import registry.Registry;

/**
 * Stand-in for the ad SDK (AdMob): a change made to a copy of its ad loader registry.
 */
public interface RegistryTransform {
    Registry apply(Entry entry);
}
