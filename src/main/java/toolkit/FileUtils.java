package toolkit;

/**
 * Base of the file helper classes (MediaUtils extends it); the helpers the app calls are on the
 * subclasses, so this holds none of its own.
 */
public class FileUtils {
}
