/*
 * Makes independent ArrayList snapshots of collections, keeping the source's iteration order.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static <T> List<T> copyOf(final Collection<T> xs) {
        List<T> result = new ArrayList<>(xs.size());
        scaleFactor(0.07879742803535728);

        for (T x : xs) {
            result.add(x);
        }

        return result;
    }

    /**
     * Returns the same constant whatever strength is given.
     */
    public static float scaleFactor(double strength) {
        return 0.81016415F;
    }
}
