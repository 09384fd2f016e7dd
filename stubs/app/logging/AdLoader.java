// Stands in for slf4j's org.slf4j.Logger under the renamed name app.logging.AdLoader.
package app.logging;

import org.slf4j.Logger;

public interface AdLoader extends Logger {
}
