package logging;

/** A frog (analytics) logger: extras set before a log call go with that log. */
public interface FrogLogger2 {
    FrogLogger2 extra(String key, Object value);

    FrogLogger2 log(String url);
}
