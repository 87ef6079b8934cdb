/*
 * ValueSource that chooses by kind: kind 0 returns a new Checks on each call, and every other kind
 * returns the secondary field of the owner.
 */
package app.media;

public final class ObjectProvider implements ValueSource
{
    public final Object owner;
    public final int kind;

    public ObjectProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                return new Checks();
            default:
                // The owner is cast to ModuleValues only here, so it must be one whenever the kind
                // is not 0.
                return ((ModuleValues) this.owner).secondary;
        }
    }
}
