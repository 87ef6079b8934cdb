/*
 * Checks the small providers that each return one value picked by an index or taken from a module,
 * and the builder that puts a MediaComponent together. Some providers return the Registry's shared
 * services. Others return the ModuleValues strings, and the null-rejecting providers throw on a
 * null.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Registry;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @Test
    public void providersReturnWhatTheyName() {
        ModuleValues values = new ModuleValues("first", "second");
        // ObjectProvider picks by index: index 0 makes a Checks instance, and index 1 returns the
        // second stored value.
        assertTrue(new ObjectProvider(values, 0).provide() instanceof Checks);
        assertEquals("second", new ObjectProvider(values, 1).provide());
        // SwitchProvider returns the two Registry services at indexes 0 and 1 and the first stored
        // value at index 2.
        assertSame(Registry.INSTANCE.primaryService, new SwitchProvider(values, 0).provide());
        assertSame(Registry.INSTANCE.secondaryService, new SwitchProvider(values, 1).provide());
        assertEquals("first", new SwitchProvider(values, 2).provide());
        assertEquals("id", new StringProvider(() -> "id").provide());
        // A null from the supplier is rejected with a NullPointerException and is not passed on.
        assertThrows(NullPointerException.class, () -> new StringProvider(() -> null).provide());
        View view = new View(RuntimeEnvironment.getApplication());
        assertSame(view, new ViewProvider(new ViewModule(view)).provide());
        // A module holding a null view makes the provider throw as well.
        assertThrows(NullPointerException.class, () -> new ViewProvider(new ViewModule(null)).provide());
    }

    @Test
    public void componentBuilderBuildsAMediaComponentOnceItsModulesAreSet() {
        ComponentBuilder builder = new ComponentBuilder(new RootComponent());
        ViewSpec viewSpec = new ViewSpec();
        MediaSpec mediaSpec = new MediaSpec();
        builder.withViewConfig(viewSpec).withMediaConfig(mediaSpec);
        // build refuses with an IllegalStateException while values and listenerModule are unset,
        // even with both specs given.
        assertThrows(IllegalStateException.class, builder::build);
        builder.values = new ModuleValues(null, null);
        builder.listenerModule = new ListenerModule();
        MediaComponent component = (MediaComponent) builder.build();
        // The component holds the builder's own references, as the assertSame checks show.
        assertSame(builder.module, component.root);
        assertSame(builder.values, component.values);
        assertSame(viewSpec, component.viewSpec);
        assertSame(mediaSpec, component.mediaSpec);
    }
}
