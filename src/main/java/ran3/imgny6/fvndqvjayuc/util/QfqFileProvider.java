/*
 * Extends the androidx FileProvider without changing any of its behaviour.
 */
package ran3.imgny6.fvndqvjayuc.util;

import androidx.core.content.FileProvider;

public class QfqFileProvider extends FileProvider {

}
