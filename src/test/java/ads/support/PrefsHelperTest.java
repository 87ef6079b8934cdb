/*
 * Checks that hasValue is true only for a stored non-empty string: an empty string and a key never
 * written both count as absent.
 */
package ads.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    @Test
    public void emptyAndMissingValuesCountAsNone() {
        PrefsHelper helper = new PrefsHelper(RuntimeEnvironment.getApplication());
        // apply() updates the in-memory preferences at once, so the checks below see both values.
        helper.prefs.edit().putString("country", "in").putString("city", "").apply();
        assertTrue(helper.hasValue("country"));
        assertFalse(helper.hasValue("city"));
        assertFalse(helper.hasValue("state"));
    }
}
