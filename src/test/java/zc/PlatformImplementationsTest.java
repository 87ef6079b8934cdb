/*
 * Checks that the platform helper attaches one exception to another as suppressed and returns a
 * random generator whose two consecutive longs differ.
 */
package zc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PlatformImplementationsTest {
    @Test
    public void addsSuppressedThroughReflectionAndGivesAWorkingRandom() {
        PlatformImplementations platform = new PlatformImplementations();
        Exception first = new Exception("first");
        Exception second = new IllegalStateException("second");
        platform.addSuppressed(first, second);
        assertArrayEquals(new Throwable[]{second}, first.getSuppressed());

        kotlin.random.Random random = platform.defaultPlatformRandom();
        // The test fails only if two 64-bit draws come out equal.
        assertNotEquals(random.nextLong(), random.nextLong());
    }
}
