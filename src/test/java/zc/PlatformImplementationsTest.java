package zc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PlatformImplementationsTest {
    @Test
    public void addsSuppressedThroughReflectionAndGivesAWorkingRandom() {
        a_2 platform = new a_2();
        Exception first = new Exception("first");
        Exception second = new IllegalStateException("second");
        platform.a(first, second);
        assertArrayEquals(new Throwable[]{second}, first.getSuppressed());

        kotlin.random.Random random = platform.b();
        assertNotEquals(random.nextLong(), random.nextLong());
    }
}
