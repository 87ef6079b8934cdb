/*
 * ValueSource that chooses by kind: 0 returns the registry's primaryService, 1 its
 * secondaryService, and any other kind the primary field of the owner. Each value is read at call
 * time and never cached.
 */
package app.media;

import app.core.Registry;

public final class SwitchProvider implements ValueSource {

    public final Object owner;
    public final int kind;

    public SwitchProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                return Registry.INSTANCE.primaryService;
            case 1:
                return Registry.INSTANCE.secondaryService;
            default:
                // The owner is cast to ModuleValues only here, so it must be one for kinds other
                // than 0 and 1.
                return ((ModuleValues) this.owner).primary;
        }
    }
}
